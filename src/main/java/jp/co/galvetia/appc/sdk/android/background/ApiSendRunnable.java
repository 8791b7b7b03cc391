/*
 * Runnable that, once run, creates an ApiClient from the service's application context,
 * ApiClient.apiUrl() and the entries list given at construction, then calls send on it.
 */
package jp.co.galvetia.appc.sdk.android.background;

import java.util.List;

import jp.co.galvetia.appc.sdk.android.http.ApiClient;

final class ApiSendRunnable implements Runnable {
    final BgService service;
    private final List entries;

    ApiSendRunnable(BgService service, List entries) {
        this.service = service;
        this.entries = entries;
    }

    public final void run() {
        new ApiClient(this.service.getApplicationContext(), ApiClient.apiUrl(), this.entries).send();
    }
}
