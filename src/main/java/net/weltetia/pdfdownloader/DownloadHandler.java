/*
 * Takes download results on the thread the handler was created on: it always dismisses the
 * progress dialog first, then for what 0 opens the File in message.obj and toasts its name, for 1
 * or 2 toasts an error, and in the end finishes the activity.
 */
package net.weltetia.pdfdownloader;

import android.os.Handler;
import android.os.Message;

import java.io.File;

final class DownloadHandler extends Handler {
    final PdfDownloader activity;

    DownloadHandler(PdfDownloader pdfDownloader) {
        this.activity = pdfDownloader;
    }

    public final void handleMessage(Message message) {
        this.activity.progressDialog.dismiss();
        switch (message.what) {
            case 0:
                File file = (File) message.obj;
                this.activity.openPdf(file);
                this.activity.showToast(file.getName() + " is Saved complete.");
                break;
            case 1:
            case 2:
                this.activity.showToast("Error! File was not saved.");
                break;
        }
        this.activity.finish();
    }
}
