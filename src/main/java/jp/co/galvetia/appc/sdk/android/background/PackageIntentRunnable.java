/*
 * Runnable that points the given intent at a package URI built from packageName, then passes the
 * context and that intent to a new PackageCommandHandler.
 */
package jp.co.galvetia.appc.sdk.android.background;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class PackageIntentRunnable implements Runnable {
    final BgAppRemoteCommandReceiver receiver;
    private final Context context;
    private final Intent intent;
    private final String packageName;

    PackageIntentRunnable(BgAppRemoteCommandReceiver receiver, String packageName, Intent intent, Context context) {
        this.receiver = receiver;
        this.packageName = packageName;
        this.intent = intent;
        this.context = context;
    }

    public final void run() {
        // Uri.fromParts("package", "com.example.app", null) gives package:com.example.app; the
        // caller's intent object itself is changed.
        this.intent.setData(Uri.fromParts("package", this.packageName, null));
        new PackageCommandHandler().handle(this.context, this.intent);
    }
}
