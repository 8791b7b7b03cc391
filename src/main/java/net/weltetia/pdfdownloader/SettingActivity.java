/*
 * Preference screen whose directory entry shows the chosen save folder as its summary and opens a
 * folder picker on click. showDirectoryPicker lists a folder's subdirectories in an alert, and
 * FolderPickerClickListener receives the path, context and item array. The stored value uses the
 * same key that getTargetFile in PdfDownloader reads, with the external storage root as the
 * fallback. The change listener is registered in onResume and removed in onPause, so it is active
 * only while the screen is in front.
 */
package net.weltetia.pdfdownloader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SettingActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Evaluated once at class load; the trailing "/" matches getTargetFile, which appends the file
     * name straight onto the stored directory.
     */
    static final String defaultDirectory = Environment.getExternalStorageDirectory().getPath() + "/";
    Preference directoryPreference;

    /**
     * Lists the subdirectories of path by name, after two fixed entries at positions 0 and 1.
     * FolderPickerClickListener gets this same array. If listing fails, for example listFiles
     * returns null for an unreadable path, the dialog shows only the cancel button.
     */
    final void showDirectoryPicker(Context context, String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(path);
        // Back and outside touches do not close it, so the cancel button or an item is the only
        // way out.
        builder.setCancelable(false);
        builder.setNegativeButton("cancel", new NoOpDialogClickListener(this));
        try {
            File[] listFiles = new File(path).listFiles();
            ArrayList<String> arrayList = new ArrayList();
            for (File file : listFiles) {
                if (file.isDirectory()) {
                    arrayList.add(file.getName());
                }
            }
            // Sorting before the two inserts keeps the fixed entries first; String order is
            // case-sensitive, so "Music" sorts before "apps".
            Collections.sort(arrayList);
            arrayList.add(0, "Select this.");
            arrayList.add(1, "../");
            // The array given to the listener matches the displayed items index for index.
            String[] list = arrayList.toArray(new String[0]);
            builder.setItems(list, new FolderPickerClickListener(this, path, context, list));
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.create().show();
    }

    /**
     * Opens the folder picker on the stored directory, or on defaultDirectory when none is stored.
     */
    static void handlePreferenceClick(SettingActivity activity) {
        String directory = PreferenceManager.getDefaultSharedPreferences(activity).getString(activity.getString(R.string.setting_key_directory), "");
        activity.showDirectoryPicker(activity, directory.equals("") ? defaultDirectory : directory);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference);
        CharSequence text = getText(R.string.setting_key_directory);
        this.directoryPreference = findPreference(text);
        // Reads the same key through the preference's own SharedPreferences; an empty value means
        // nothing is chosen yet.
        String directory = this.directoryPreference.getSharedPreferences().getString((String) text, "");
        String summary;
        if (directory.equals("")) {
            // The summary fallback uses the absolute path, while defaultDirectory uses getPath;
            // both end in "/".
            summary = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        } else {
            summary = directory;
        }
        this.directoryPreference.setSummary(summary);
        this.directoryPreference.setOnPreferenceClickListener(new ActivityPreferenceClickListener(this));
    }

    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the listener does not stay registered after
        // the screen leaves the foreground.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
