package jp.co.galvetia.appc.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import jp.co.galvetia.appc.sdk.android.background.IDService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.RankingServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private RankingServer server;

	@Before
	public void start() throws Exception {
		server = new RankingServer();
		System.setProperty("appc.api.url", server.url("/AppC/"));
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("appc.api.url");
	}

	private String storedXml(String mode) {
		SQLiteDatabase db = new AppDatabaseHelper(app).getReadableDatabase();
		Cursor cursor = db.query("appc_regist_xml", new String[] { "xml" }, "mode = ?", new String[] { mode }, null, null, null);
		String xml = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		db.close();
		return xml;
	}

	@Test
	public void idServiceRefreshesStoredRankings() {
		SQLiteDatabase db = new AppDatabaseHelper(app).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("mode", "ha");
		values.put("xml", "<result/>");
		db.insert("appc_regist_xml", null, values);
		db.close();
		Robolectric.buildService(IDService.class).create().startCommand(0, 1);
		FloatContentsTest.waitFor(() -> String.valueOf(storedXml("ha")).contains("<app_name>Camera</app_name>"));
	}

	@Test
	public void remoteCommandStartsActionOnTargetPackage() {
		app.sendBroadcast(new Intent("net.weltetia.pdfdownloader.REMOTE_COMMAND")
				.putExtra("intent_name", Intent.ACTION_DELETE).putExtra("target_package", "com.example.maze"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, started.getAction());
		assertEquals(Uri.parse("package:com.example.maze"), started.getData());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void appCTestHandsParsedDefaultListToCallbackOnMainThread() {
		final ResultHolder holder = new ResultHolder();
		final Thread[] handledOn = new Thread[1];
		new AppCTest(app, new AppCTest.ResultCallback() {
			public ResultHolder getHolder() {
				return holder;
			}

			public void handleHolder(ResultHolder result) {
				handledOn[0] = Thread.currentThread();
			}
		}).start();
		FloatContentsTest.waitFor(() -> handledOn[0] != null);
		assertSame(Looper.getMainLooper().getThread(), handledOn[0]);
		assertEquals(2, holder.apps.size());
		assertEquals("Notes", holder.apps.get(0).getAppName());
		assertEquals("Clock", holder.apps.get(1).getAppName());
	}
}
