/*
 * A dialog click listener whose onClick ignores every click, whatever the dialog or button index.
 */
package net.weltetia.pdfdownloader;

import android.content.DialogInterface;

final class NoOpDialogClickListener
implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    
    NoOpDialogClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
