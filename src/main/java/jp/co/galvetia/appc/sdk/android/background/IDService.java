package jp.co.galvetia.appc.sdk.android.background;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import jp.co.galvetia.appc.sdk.android.data.RankingStore;

/**
 * Refreshes the stored rankings in the background.
 */
public class IDService extends Service {
    public int onStartCommand(Intent intent, int flags, int startId) {
        new LongDelayStopThread(this, new RankingStore(this)).start();
        return START_NOT_STICKY;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }
}
