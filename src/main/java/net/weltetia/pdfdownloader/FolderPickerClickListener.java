/*
 * Handles a choice in SettingActivity's directory-picker dialog, where paths carry a trailing
 * slash. Index 0 saves the path being shown. Index 1 moves up one level. Any other index descends
 * into the matching entry of folderNames. Every choice except saving reopens the picker through
 * showDirectoryPicker.
 */
package net.weltetia.pdfdownloader;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

final class FolderPickerClickListener
implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    private final String currentPath;
    private final Context context;
    private final String[] folderNames;

    FolderPickerClickListener(SettingActivity activity, String currentPath, Context context, String[] folderNames) {
        this.activity = activity;
        this.currentPath = currentPath;
        this.context = context;
        this.folderNames = folderNames;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int selected) {
    	switch (selected) {
    	case 0:
    		// Choosing the current folder shows it as the summary and stores it under the
    		// directory setting key; commit writes synchronously.
    		activity.directoryPreference.setSummary(currentPath);
	        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
	        editor.putString(this.activity.getString(R.string.setting_key_directory), currentPath);
	        editor.commit();
	        break;
    	case 1:
    		// At the default directory the picker refuses to go higher and reopens on the same
    		// path.
    		if (currentPath.equals(SettingActivity.defaultDirectory)) {
    			Toast.makeText(context, "Can't move.", Toast.LENGTH_SHORT).show();
    			activity.showDirectoryPicker(context, currentPath);
    		} else {
    			// Drops the trailing slash, then cuts after the last remaining slash: /sdcard/a/b/
    			// becomes /sdcard/a/b and then /sdcard/a/.
    			String trimmedPath = currentPath.substring(0, currentPath.length() - 1);
    			String parentPath = trimmedPath.substring(0, trimmedPath.lastIndexOf("/") + 1);
    			activity.showDirectoryPicker(context, parentPath);
    		}
    		break;
    	default:
    		// Appends the chosen name and a slash, so /sdcard/a/ with docs becomes
    		// /sdcard/a/docs/.
    		activity.showDirectoryPicker(context, currentPath + this.folderNames[selected] + "/");
    	}
    }
}
