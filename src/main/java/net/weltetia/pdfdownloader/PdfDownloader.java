/*
 * Main screen for fetching a PDF by URL. onCreate wires the views, fills the promo app list, adds
 * a banner ad, accepts a URL shared through a SEND intent, and on first launch or version change
 * shows a rating dialog whose button listeners call back into openStoreListing, markRatingChecked
 * and updateDialog. A valid click stores the URL, path and file name fields, shows progressDialog
 * and starts a DownloadTask thread with this activity; DownloadHandler, bound to the main thread,
 * dismisses the dialog, calls openPdf and showToast, and finishes the activity. getTargetFile
 * turns a URL into a save path using the directory chosen in SettingActivity.
 */
package net.weltetia.pdfdownloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import mediba.ad.sdk.android.openx.MasAdView;

/**
 * Also the click listener for its own download button; the rating dialog's buttons use separate
 * listener classes that call back in.
 */
public class PdfDownloader extends Activity implements View.OnClickListener {
    /**
     * Promo entries built in onCreate and rendered by AppListAdapter, which indexes this same
     * list.
     */
    ArrayList<AppEntry> apps;
    private Button dlbtn = null;
    /**
     * dlpath, dlurl and filename are read from the three text fields on each click, just before
     * the URL check and the download thread start.
     */
    String dlpath;
    String dlurl;
    private EditText edit = null;
    private EditText editp = null;
    private EditText editpdf = null;
    String filename;
    /**
     * Created during construction on the main thread, so DownloadHandler handles its messages
     * there and can touch dialogs and the activity.
     */
    Handler handler = new DownloadHandler(this);
    private MasAdView mediba_adview = null;
    /**
     * Shown in onClick and dismissed by DownloadHandler when a result arrives.
     */
    ProgressDialog progressDialog;
    /**
     * Assigned only when onCreate shows the rating dialog; all three dialog listeners dismiss it
     * through the activity.
     */
    AlertDialog updateDialog;
    private AlertDialog.Builder updateDialogBuilder;

    /**
     * Called by SendButtonListener before it marks the rating as checked.
     */
    protected final void openStoreListing() {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://market.android.com/details?id=net.weltetia.pdfdownloader")));
    }

    /**
     * Any failure to start a viewer, such as no app handling application/pdf, is only printed.
     */
    protected final void openPdf(File file) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short toast centered on screen, used for download results and URL errors.
     */
    protected final void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds the save path from the last path segment of url. With no stored directory, the file
     * goes under the external storage root. Otherwise the file name is appended directly, so the
     * stored value needs a trailing separator. Example: "a/b/doc.pdf" with "/sdcard/Download/"
     * gives "/sdcard/Download/doc.pdf". Returns null if anything throws.
     */
    protected final File getTargetFile(String url) {
        File file = null;
        try {
            String name = new File(url).getName();
            String path = Environment.getExternalStorageDirectory() + "/" + name;
            String directory = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.setting_key_directory), "");
            if (!directory.equals("")) {
                path = directory + name;
            }
            File file2 = new File(path);
            // Creates at most one missing directory level. A stored directory of "x" gives the
            // path "xdoc.pdf", which has no parent, so this throws and the catch turns it into a
            // null return.
            file2.getParentFile().mkdir();
            file = file2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Stores key_check_rating as true; both the send and the rating buttons of the dialog call
     * this.
     */
    protected final void markRatingChecked() {
        try {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("key_check_rating", true).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        // Only the download button is handled; other views passed here are ignored.
        if (view.getId() == R.id.Button_main) {
            try {
                // Only the URL is trimmed; the path and file name fields are taken as typed.
                this.dlurl = this.edit.getText().toString().trim();
                this.dlpath = this.editp.getText().toString();
                this.filename = this.editpdf.getText().toString();
                if (this.dlurl.startsWith("http") && this.dlurl.endsWith(".pdf")) {
                    // Reuses a dialog that is still showing, so repeated clicks do not stack
                    // progress dialogs.
                    if (this.progressDialog == null || !this.progressDialog.isShowing()) {
                        this.progressDialog = ProgressDialog.show(this, "", "Wait for a while.", true);
                    }
                    // Returning here skips the error toast and the finish call below.
                    new Thread(new DownloadTask(this)).start();
                    return;
                }
                // A rejected URL closes the activity after the toast.
                showToast("It is not PDF file URL.");
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                showToast("It is not PDF file URL.");
                finish();
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // requestWindowFeature has to come before setContentView, and setFeatureDrawableResource
        // after it; Android rejects a feature request once content is set.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.main);
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);
        this.apps = new ArrayList();
        // Locale.JAPAN is ja_JP and Locale.JAPANESE is plain ja, so other Japanese variants see
        // only the three entries added for every locale.
        if (Locale.getDefault().equals(Locale.JAPAN) || Locale.getDefault().equals(Locale.JAPANESE)) {
            this.apps.add(new AppEntry(getString(R.string.cosplay_title), getString(R.string.cosplay_message), R.drawable.appc004, "https://play.google.com/store/apps/details?id=net.weltetia.DococoWidget"));
        }
        // List order is display order: five rows for a matching Japanese locale, three otherwise.
        this.apps.add(new AppEntry(getString(R.string.viva_baseball_title), getString(R.string.viva_baseball_message), R.drawable.appc002, "https://play.google.com/store/apps/details?id=net.weltetia.vivaBaseball"));
        if (Locale.getDefault().equals(Locale.JAPAN) || Locale.getDefault().equals(Locale.JAPANESE)) {
            this.apps.add(new AppEntry(getString(R.string.bbscore_title), getString(R.string.bbscore_message), R.drawable.appc005, "https://play.google.com/store/apps/details?id=net.weltetia.bbscorelive"));
        }
        this.apps.add(new AppEntry(getString(R.string.tennis_title), getString(R.string.tennis_message), R.drawable.appc006, "https://play.google.com/store/apps/details?id=net.weltetia.TennisRandPro"));
        this.apps.add(new AppEntry(getString(R.string.viva_comic_title), getString(R.string.viva_comic_message), R.drawable.appc003, "https://play.google.com/store/apps/details?id=net.weltetia.auone.vivaComicFree"));
        ArrayAdapter appListAdapter = new AppListAdapter(this, this.apps);
        ListView listView = (ListView) findViewById(R.id.promoAppList);
        listView.setAdapter(appListAdapter);
        listView.setOnItemClickListener(new AppItemClickListener(this));
        this.dlbtn = (Button) findViewById(R.id.Button_main);
        this.dlbtn.setOnClickListener(this);
        this.edit = (EditText) findViewById(R.id.EditText_main);
        this.editp = (EditText) findViewById(R.id.EditText_main_pass);
        this.editpdf = (EditText) findViewById(R.id.EditText_main_pdfname);
        if ("android.intent.action.SEND".equals(getIntent().getAction())) {
            CharSequence charSequence = getIntent().getExtras().getCharSequence("android.intent.extra.TEXT");
            if (charSequence.toString().matches("http.+\\.pdf")) {
                this.edit.setText(charSequence);
            } else {
                Toast.makeText(this, "This is not pdf file. ", Toast.LENGTH_LONG).show();
                finish();
            }
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adlinear);
        this.mediba_adview = new MasAdView(this);
        this.mediba_adview.setAuid("YOUR_MEDIBA_AUID");
        this.mediba_adview.start();
        linearLayout.addView(this.mediba_adview);
        // With nothing stored, isFirst is true, so a fresh install enters the rating branch below.
        boolean isFirst = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_is_first", true);
        // The stored version defaults to "1.2" and is compared with the installed versionName to
        // detect an update.
        String savedVersion = PreferenceManager.getDefaultSharedPreferences(this).getString("key_ver", "1.2");
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo("net.weltetia.pdfdownloader", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // On first launch or after a version change, remember the version and show the rating dialog
        if (isFirst || !savedVersion.equals(packageInfo.versionName)) {
            // On version 1.3 the update alert is shown on top of the rating dialog built below.
            if (packageInfo.versionName.equals("1.3")) {
                DialogApplication.showUpdateDialog(this);
            }
            // Storing the flag and version keeps later launches of the same version out of this
            // branch.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit.putBoolean("key_is_first", false);
            edit.putString("key_ver", packageInfo.versionName);
            edit.commit();
            View inflate = getLayoutInflater().inflate(R.layout.update_dialog_layout, (ViewGroup) findViewById(R.id.layout_root));
            ((Button) inflate.findViewById(R.id.Button01)).setOnClickListener(new SendButtonListener(this));
            ((Button) inflate.findViewById(R.id.Button02)).setOnClickListener(new CancelButtonListener(this));
            ((Button) inflate.findViewById(R.id.Button03)).setOnClickListener(new RatingButtonListener(this));
            this.updateDialogBuilder = new AlertDialog.Builder(this);
            this.updateDialogBuilder.setView(inflate);
            // Back can close the dialog; updateDialog is assigned before show, so the button
            // listeners can always dismiss it.
            this.updateDialogBuilder.setCancelable(true);
            this.updateDialog = this.updateDialogBuilder.create();
            this.updateDialog.show();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item ids 1 and 2 are the cases handled in onOptionsItemSelected.
        menu.add(0, 1, 1, getString(R.string.menu_settings)).setIcon(android.R.drawable.ic_menu_preferences);
        menu.add(0, 2, 2, getString(R.string.AppC_menu)).setIcon(android.R.drawable.ic_menu_search);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent;
        switch (menuItem.getItemId()) {
            case 1:
                intent = new Intent();
                // Explicit class names start a specific activity inside this app's package; the
                // second one lives under the SDK package.
                intent.setClassName("net.weltetia.pdfdownloader", "net.weltetia.pdfdownloader.SettingActivity");
                startActivity(intent);
                break;
            case 2:
                intent = new Intent();
                intent.setClassName("net.weltetia.pdfdownloader", "jp.co.galvetia.appc.sdk.android.FloatContents");
                startActivity(intent);
                break;
            default:
                // Unknown ids go to the platform default handling.
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Returning true keeps the menu displayed.
        return true;
    }
}
