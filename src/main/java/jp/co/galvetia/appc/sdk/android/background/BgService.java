package jp.co.galvetia.appc.sdk.android.background;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Reports the ad_apps_id values of its start intent to the ranking server, then stops itself.
 */
public class BgService extends Service {
    List<NameValuePair> entries;

    /**
     * Each start reports only its own ids.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        entries = new ArrayList<NameValuePair>();
        for (String id : intent.getStringArrayListExtra("ad_apps_id")) {
            entries.add(new BasicNameValuePair("ad_apps_id", id));
        }
        new DelayedStopThread(this).start();
        return START_NOT_STICKY;
    }

    /**
     * Sends the entries on the calling thread.
     */
    static void sendEntries(BgService service) {
        new ApiSendRunnable(service, service.entries).run();
    }

    public IBinder onBind(Intent intent) {
        return null;
    }
}
