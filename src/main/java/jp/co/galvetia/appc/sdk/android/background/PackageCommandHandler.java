package jp.co.galvetia.appc.sdk.android.background;

import android.content.Context;
import android.content.Intent;

/**
 * Starts a package command intent as a new task.
 */
final class PackageCommandHandler {
    final void handle(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
