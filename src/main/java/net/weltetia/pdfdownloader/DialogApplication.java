/*
 * Application subclass with a static helper that builds and shows an alert with the update title,
 * message and warning icon, whose OK button only dismisses it; PdfDownloader calls it when the
 * installed version is 1.3.
 */
package net.weltetia.pdfdownloader;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;

public class DialogApplication extends Application {
    public static void showUpdateDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.update_dialog_title);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(R.string.update_dialog_message);
        builder.setPositiveButton("OK", new DismissClickListener());
        builder.show();
    }
}
