/*
 * Handles taps on the promo app list by fetching the AppEntry at the tapped position from the
 * adapter and starting a VIEW intent on its URL from the activity.
 */
package net.weltetia.pdfdownloader;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class AppItemClickListener implements AdapterView.OnItemClickListener {
    final PdfDownloader activity;

    AppItemClickListener(PdfDownloader pdfDownloader) {
        this.activity = pdfDownloader;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The cast needs the list's adapter to hold AppEntry items, as AppListAdapter does.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((AppEntry) adapterView.getItemAtPosition(i)).getUrl()));
        this.activity.startActivity(intent);
    }
}
