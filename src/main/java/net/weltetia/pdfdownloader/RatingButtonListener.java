/*
 * Rating-dialog button handler that records the rating as checked through the stored activity,
 * then dismisses the dialog through the view's context.
 */
package net.weltetia.pdfdownloader;

import android.view.View;

final class RatingButtonListener implements View.OnClickListener {
    final PdfDownloader activity;

    RatingButtonListener(PdfDownloader pdfDownloader) {
        this.activity = pdfDownloader;
    }

    public final void onClick(View view) {
        this.activity.markRatingChecked();
        ((PdfDownloader) view.getContext()).updateDialog.dismiss();
    }
}
