package net.weltetia.pdfdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jp.co.galvetia.appc.sdk.android.FloatContentsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.PdfService;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static final byte[] PDF = "%PDF-1.4\n1 0 obj << >> endobj\ntrailer << >>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
    private PdfService service;

    @Before
    public void startService() throws Exception {
        service = new PdfService();
        service.server.createContext("/files/doc.pdf", exchange -> StubServer.answer(exchange, 200, PDF));
        System.setProperty("pdfdownloader.service.url", service.url("/android/get_pdf.php"));
    }

    @After
    public void stopService() {
        service.stop();
        System.clearProperty("pdfdownloader.service.url");
    }

    private static PdfDownloader download(String url) {
        PdfDownloader activity = Robolectric.buildActivity(PdfDownloader.class).setup().get();
        ((EditText) activity.findViewById(R.id.EditText_main)).setText(url);
        activity.findViewById(R.id.Button_main).performClick();
        FloatContentsTest.waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void downloadsPdfAndOpensIt() throws Exception {
        PdfDownloader activity = download(service.url("/files/doc.pdf"));
        File saved = activity.getTargetFile("doc.pdf");
        assertArrayEquals(PDF, Files.readAllBytes(saved.toPath()));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(saved), view.getData());
        assertEquals("application/pdf", view.getType());
        assertEquals("doc.pdf is Saved complete.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAnswerIsAnError() {
        PdfDownloader activity = download(service.url("/files/missing.pdf"));
        assertEquals("Error! File was not saved.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nonPdfUrlIsRefused() {
        PdfDownloader activity = download(service.url("/files/doc.txt"));
        assertEquals("It is not PDF file URL.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedTextFillsUrlOrCloses() {
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "http://example.com/a.pdf");
        PdfDownloader activity = Robolectric.buildActivity(PdfDownloader.class, share).setup().get();
        assertEquals("http://example.com/a.pdf", ((EditText) activity.findViewById(R.id.EditText_main)).getText().toString());

        share.putExtra(Intent.EXTRA_TEXT, "hello");
        activity = Robolectric.buildActivity(PdfDownloader.class, share).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("This is not pdf file. ", ShadowToast.getTextOfLatestToast());
    }
}
