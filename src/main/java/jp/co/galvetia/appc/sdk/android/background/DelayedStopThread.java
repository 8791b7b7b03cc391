/*
 * Does the send and the stop on a worker thread, so the one-second pause never blocks the caller
 * that starts it.
 */
package jp.co.galvetia.appc.sdk.android.background;

/**
 * Calls BgService.sendEntries, waits one second, then stops the service.
 */
final class DelayedStopThread extends Thread {
    final BgService service;

    DelayedStopThread(BgService service) {
        this.service = service;
    }

    public final void run() {
        BgService.sendEntries(this.service);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short; stopSelf still runs after the trace is
            // printed.
            e.printStackTrace();
        }
        this.service.stopSelf();
    }
}
