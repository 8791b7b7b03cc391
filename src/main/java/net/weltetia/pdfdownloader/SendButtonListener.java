/*
 * Rating-dialog button handler that opens the store listing, records the rating as checked, then
 * dismisses the dialog through the clicked view's context.
 */
package net.weltetia.pdfdownloader;

import android.view.View;

final class SendButtonListener implements View.OnClickListener {
    final PdfDownloader activity;

    SendButtonListener(PdfDownloader pdfDownloader) {
        this.activity = pdfDownloader;
    }

    public final void onClick(View view) {
        this.activity.openStoreListing();
        this.activity.markRatingChecked();
        ((PdfDownloader) view.getContext()).updateDialog.dismiss();
    }
}
