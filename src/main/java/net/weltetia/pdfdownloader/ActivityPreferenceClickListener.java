/*
 * Forwards a preference click to SettingActivity.handlePreferenceClick, passing the activity given
 * at construction.
 */
package net.weltetia.pdfdownloader;

import android.preference.Preference;

final class ActivityPreferenceClickListener 
implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;
    
    ActivityPreferenceClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingActivity.handlePreferenceClick(this.activity);
        // Returning false reports the click as not handled, so the preference's default click
        // behaviour still runs.
        return false;
    }
}
