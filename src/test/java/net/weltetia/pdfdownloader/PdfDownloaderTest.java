/*
 * Robolectric tests of the PdfDownloader activity: each test starts the activity with launch(),
 * then checks its views, the rows of the promo list, the intents it starts and the dialogs it
 * shows. Tests that depend on the promo list set the default locale before launching, and
 * restoreLocale resets it after every test. Preferences written during a test are read back by
 * later launches in the same test.
 */
package net.weltetia.pdfdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Locale;

import mediba.ad.sdk.android.openx.MasAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PdfDownloaderTest {
    /**
     * Read when JUnit creates the instance for a test, before that test changes the default, so
     * one test's US or JAPAN choice cannot pick another test's promo list.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * setup() runs create, start, resume and the rest of startup, so the views, the ad view and
     * any first-launch dialogs exist when the activity is returned.
     */
    private static PdfDownloader launch() {
        return Robolectric.buildActivity(PdfDownloader.class).setup().get();
    }

    /**
     * Rows are zero-based, and the cast to AppEntry fails with a ClassCastException if the adapter
     * holds other items.
     */
    private static String titleAt(PdfDownloader activity, int row) {
        return ((AppEntry) ((ListView) activity.findViewById(R.id.promoAppList)).getItemAtPosition(row)).getTitle();
    }

    @Test
    public void startsWithFieldsAdAndPromoList() {
        Locale.setDefault(Locale.US);
        PdfDownloader activity = launch();
        assertTrue(activity.findViewById(R.id.EditText_main) instanceof EditText);
        assertTrue(activity.findViewById(R.id.EditText_main_pass) instanceof EditText);
        assertTrue(activity.findViewById(R.id.EditText_main_pdfname) instanceof EditText);
        assertTrue(activity.findViewById(R.id.Button_main).hasOnClickListeners());
        // Only the ad view's position as the first child of adlinear is checked, since it is built
        // from the stub MasAdView.
        assertTrue(((LinearLayout) activity.findViewById(R.id.adlinear)).getChildAt(0) instanceof MasAdView);
        ListView list = activity.findViewById(R.id.promoAppList);
        assertEquals(3, list.getCount());
        assertEquals("Viva Baseball", titleAt(activity, 0));
        assertEquals("Viva Comic", titleAt(activity, 2));

        // The locale must be set before launch(), because the activity picks its list at startup:
        // the JAPAN list has 5 rows and the US list has 3.
        Locale.setDefault(Locale.JAPAN);
        activity = launch();
        assertEquals(5, ((ListView) activity.findViewById(R.id.promoAppList)).getCount());
        assertEquals("Dococo Widget", titleAt(activity, 0));
        assertEquals("BB Score Live", titleAt(activity, 2));
        assertEquals("Tennis Rand Pro", titleAt(activity, 3));
    }

    @Test
    public void tappingPromoRowOpensItsUrl() {
        Locale.setDefault(Locale.US);
        PdfDownloader activity = launch();
        ListView list = activity.findViewById(R.id.promoAppList);
        // Row 1 of the US list should open the TennisRandPro store page. getNextStartedActivity
        // removes the intent it returns from the queue.
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=net.weltetia.TennisRandPro", intent.getDataString());
    }

    @Test
    public void firstLaunchShowsUpdateAndRatingDialogsOnce() {
        PdfDownloader activity = launch();
        // Dialogs are recorded in the order they are shown, so the update dialog must be the first
        // of the two.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals("Updated to version 1.3", shadowOf(ShadowDialog.getShownDialogs().get(0)).getTitle());
        assertTrue(activity.updateDialog.isShowing());

        activity.updateDialog.findViewById(R.id.Button01).performClick();
        assertEquals("https://market.android.com/details?id=net.weltetia.pdfdownloader",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_check_rating", false));
        assertFalse(activity.updateDialog.isShowing());

        // reset clears only the record of shown dialogs. The preferences stored by the first
        // launch remain, so the second launch shows no dialog and leaves updateDialog null.
        ShadowDialog.reset();
        assertNull(launch().updateDialog);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void laterClosesAndNeverMarksRatingAfterVersionChange() {
        PdfDownloader activity = launch();
        activity.updateDialog.findViewById(R.id.Button02).performClick();
        assertFalse(activity.updateDialog.isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_check_rating", false));

        // an older version was stored: the dialog shows again
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("key_ver", "1.2").commit();
        activity = launch();
        // Button03 dismisses the dialog and sets key_check_rating. The null next intent shows that
        // neither Button02 nor Button03 started an activity in this test.
        activity.updateDialog.findViewById(R.id.Button03).performClick();
        assertFalse(activity.updateDialog.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_check_rating", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuOpensSettingsAndRanking() {
        PdfDownloader activity = launch();
        // Only the started component's class name is compared for the items with ids 1 and 2.
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals("net.weltetia.pdfdownloader.SettingActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        assertEquals("jp.co.galvetia.appc.sdk.android.FloatContents", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
