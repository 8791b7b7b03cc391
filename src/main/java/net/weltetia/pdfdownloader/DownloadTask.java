/*
 * When run, posts a PDF URL with optional credentials as a form to the download service and saves
 * the reply to a file. It reads dlurl, dlpath and filename from the shared PdfDownloader. It
 * reports the outcome by sending one Message to that downloader's handler, so the receiving side
 * handles the result on the handler's thread.
 */
package net.weltetia.pdfdownloader;

import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class DownloadTask
implements Runnable {
    final PdfDownloader downloader;
    
    DownloadTask(PdfDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        FileDownloader fileDownloader = new FileDownloader("android", "YOUR_SERVICE_PASSWORD");
        try {
            List<NameValuePair> list = new ArrayList<NameValuePair>();
            // Every request carries the URL under the key pdf_url.
            list.add(new BasicNameValuePair("pdf_url", this.downloader.dlurl));
            // "pass" is sent only together with "user"; an empty pass field sends neither.
            if (this.downloader.dlpath.length() > 0) {
                // Note that dlpath is sent under the key user and filename under the key pass.
                list.add(new BasicNameValuePair("user", this.downloader.dlpath));
                if (this.downloader.filename.length() > 0) {
                    list.add(new BasicNameValuePair("pass", this.downloader.filename));
                }
            }
            // The downloader derives the target file from the URL before the request, so a success
            // message can hand back that same File.
            File file = this.downloader.getTargetFile(this.downloader.dlurl);
            // what: 0 = downloaded, 1 = download failed, 2 = I/O error
            if (fileDownloader.postFormToFile(System.getProperty("pdfdownloader.service.url", "https://pdf-service.example/android/get_pdf.php"), list, file)) {
                Message message = new Message();
                message.what = 0;
                message.obj = file;
                this.downloader.handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 1;
                message.obj = null;
                this.downloader.handler.sendMessage(message);
            }
        }
        catch (IOException e) {
            Message message = new Message();
            message.what = 2;
            // Here obj holds the exception text instead of a File, so the receiver must check what
            // before casting obj.
            message.obj = e.getMessage();
            this.downloader.handler.sendMessage(message);
        }
    }
}
