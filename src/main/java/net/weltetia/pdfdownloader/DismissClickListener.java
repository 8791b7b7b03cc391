/*
 * Dialog button listener that closes its dialog whatever button index is passed.
 */
package net.weltetia.pdfdownloader;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
