/*
 * Worker thread that runs store.sync(), waits thirty seconds, then stops the IDService, all off
 * the thread that started it.
 */
package jp.co.galvetia.appc.sdk.android.background;

import jp.co.galvetia.appc.sdk.android.data.RankingStore;

final class LongDelayStopThread extends Thread {
    final IDService service;
    private final RankingStore store;

    LongDelayStopThread(IDService service, RankingStore store) {
        this.service = service;
        this.store = store;
    }

    public final void run() {
        this.store.sync();
        try {
            Thread.sleep(30000);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early; stopSelf still follows.
            e.printStackTrace();
        }
        this.service.stopSelf();
    }
}
