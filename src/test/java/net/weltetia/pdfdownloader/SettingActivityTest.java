/*
 * Robolectric test of SettingActivity's folder picker. openPicker fires the directory preference's
 * click listener, which shows an AlertDialog listing "Select this.", then "../", then the
 * subfolders of the current folder. Each choice shows a new dialog, so picker() always reads the
 * latest one. Real folders are created under defaultDirectory, and the test checks the summary,
 * the stored setting_key_directory, and how PdfDownloader uses it.
 */
package net.weltetia.pdfdownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.PreferenceManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Titles and stored paths are built as ROOT plus a folder name and "/", so ROOT is expected to
     * end with a slash.
     */
    private static final String ROOT = SettingActivity.defaultDirectory;

    private static AlertDialog picker() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void choose(int item) {
        shadowOf(picker()).clickOnItem(item);
    }

    private static SettingActivity openPicker() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Preference preference = activity.directoryPreference;
        // The listener is called directly, so setup must already have set it on
        // directoryPreference.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        return activity;
    }

    @Test
    public void selectedFolderBecomesDownloadDirectory() {
        new File(ROOT, "books/old").mkdirs();
        new File(ROOT, "music").mkdirs();
        SettingActivity activity = openPicker();
        // getAbsolutePath drops a trailing slash, so one is added back to match the summary shown
        // before any folder is chosen.
        assertEquals(new File(ROOT).getAbsolutePath() + "/", activity.directoryPreference.getSummary().toString());
        assertEquals(ROOT, shadowOf(picker()).getTitle());
        choose(2); // "books", after "Select this." and "../"
        assertEquals(ROOT + "books/", shadowOf(picker()).getTitle());
        // Item 0, "Select this.", commits the folder currently shown as the new directory.
        choose(0);
        assertEquals(ROOT + "books/", activity.directoryPreference.getSummary());
        assertEquals(ROOT + "books/", PreferenceManager.getDefaultSharedPreferences(activity).getString("setting_key_directory", ""));

        PdfDownloader downloader = Robolectric.buildActivity(PdfDownloader.class).setup().get();
        assertEquals(new File(ROOT + "books/a.pdf"), downloader.getTargetFile("http://example.com/x/a.pdf"));

        // reopened on the stored directory; "../" goes to the parent, and at the top can't move
        openPicker();
        assertEquals(ROOT + "books/", shadowOf(picker()).getTitle());
        choose(2);
        assertEquals(ROOT + "books/old/", shadowOf(picker()).getTitle());
        // Two "../" steps go from books/old/ to books/ and then to ROOT, the highest folder the
        // picker allows.
        choose(1);
        choose(1);
        assertEquals(ROOT, shadowOf(picker()).getTitle());
        choose(1);
        assertEquals("Can't move.", ShadowToast.getTextOfLatestToast());
        assertEquals(ROOT, shadowOf(picker()).getTitle());
    }
}
