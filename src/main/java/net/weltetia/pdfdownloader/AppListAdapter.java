/*
 * Adapter that renders each AppEntry as a row with a bold title, a description and an icon,
 * reusing recycled rows and inflating a new one only when none is passed in.
 */
package net.weltetia.pdfdownloader;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class AppListAdapter extends ArrayAdapter<AppEntry> {
    private ArrayList<AppEntry> entries;
    private LayoutInflater inflater;

    public AppListAdapter(Context context, ArrayList<AppEntry> arrayList) {
        // Rows come from getView below, not from the resource id passed here; the list is kept as
        // well so getView can index it.
        super(context, 2131034123, arrayList);
        this.entries = arrayList;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means there is nothing to recycle; the background is set only on fresh rows,
        // since recycled ones already carry it.
        if (view == null) {
            view = this.inflater.inflate(R.layout.promo_app_list_item_w_icon, null);
            view.setBackgroundResource(R.drawable.add_category);
        }
        // The ListView position indexes the same list that was given to the super constructor.
        AppEntry appEntry = this.entries.get(i);
        // A null element leaves the row as inflated, or with whatever a recycled row last showed.
        if (appEntry != null) {
            TextView textView = (TextView) view.findViewById(R.id.promo_app_text_title);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            TextView textView2 = (TextView) view.findViewById(R.id.promo_app_text_description);
            if (textView != null) {
                textView.setText(appEntry.getTitle());
            }
            if (textView2 != null) {
                textView2.setText(appEntry.getDescription());
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.promo_app_icon);
            // The icon is set only when the row layout has that view.
            if (imageView != null) {
                imageView.setImageResource(appEntry.getIconResId());
            }
        }
        return view;
    }
}
