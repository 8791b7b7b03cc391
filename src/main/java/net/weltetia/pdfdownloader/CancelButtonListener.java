/*
 * Click handler that dismisses the rating dialog, reaching updateDialog through the clicked view's
 * context cast to PdfDownloader rather than through the stored activity.
 */
package net.weltetia.pdfdownloader;

import android.view.View;

final class CancelButtonListener implements View.OnClickListener {
    final PdfDownloader activity;

    CancelButtonListener(PdfDownloader pdfDownloader) {
        this.activity = pdfDownloader;
    }

    public final void onClick(View view) {
        ((PdfDownloader) view.getContext()).updateDialog.dismiss();
    }
}
