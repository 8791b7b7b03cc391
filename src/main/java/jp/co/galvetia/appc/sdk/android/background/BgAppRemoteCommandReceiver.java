package jp.co.galvetia.appc.sdk.android.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the action named by intent_name on the package named by target_package.
 */
public class BgAppRemoteCommandReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        Intent command = new Intent(intent.getStringExtra("intent_name"));
        new PackageIntentRunnable(this, intent.getStringExtra("target_package"), command, context).run();
    }
}
