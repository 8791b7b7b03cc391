package jp.co.galvetia.appc.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.galvetia.appc.sdk.android.background.BgService;
import jp.co.galvetia.appc.sdk.android.background.IDService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import stubs.RankingServer;

@RunWith(RobolectricTestRunner.class)
public class FloatContentsTest {
	private RankingServer server;
	private FloatContents activity;
	private ArrowHorizontalScroll scroll;
	/** 起動直後は背景が未変更 */
	private boolean undimmedAtStart;

	@Before
	public void open() throws Exception {
		server = new RankingServer();
		System.setProperty("appc.api.url", server.url("/AppC/"));
		activity = Robolectric.buildActivity(FloatContents.class).setup().get();
		undimmedAtStart = host().getBackground() == null;
		scroll = (ArrowHorizontalScroll) host().getChildAt(0);
		waitFor(() -> shown().equals("Random apps: 1. Maze, 2. Chess"));
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("appc.api.url");
	}

	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	private ArrowScrollHost host() {
		return (ArrowScrollHost) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private Intent started(Class<?> service) {
		for (Intent intent : shadowOf(activity).getAllStartedServices()) {
			if (intent.getComponent().getClassName().equals(service.getName())) {
				return intent;
			}
		}
		return null;
	}

	/** タイトルと表示中のアプリ */
	private String shown() {
		ViewGroup column = (ViewGroup) scroll.getChildAt(1);
		ViewGroup row = (ViewGroup) ((ViewGroup) column.getChildAt(1)).getChildAt(0);
		StringBuilder text = new StringBuilder(((TextView) column.getChildAt(0)).getText()).append(":");
		for (int i = 0; i < row.getChildCount(); i++) {
			text.append(i == 0 ? " " : ", ").append(((TextView) row.getChildAt(i)).getText());
		}
		return text.toString();
	}

	@Test
	public void showsRankingAndMovesToNextMode() {
		assertTrue(undimmedAtStart);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0xCC999999, ((ColorDrawable) host().getBackground()).getColor());
		assertNotNull(started(IDService.class));

		scroll.getChildAt(2).performClick();
		scroll.getChildAt(2).performClick(); // 読み込み中は無視される
		waitFor(() -> shown().equals("PR: 1. Radio"));
		assertEquals("PR", scroll.currentMode);
		SQLiteDatabase db = new AppDatabaseHelper(activity).getReadableDatabase();
		Cursor cursor = db.query("appc_regist_xml", new String[] { "xml" }, "mode = ?", new String[] { "pr" }, null, null, null);
		assertTrue(cursor.moveToFirst());
		assertTrue(cursor.getString(0).contains("<app_name>Radio</app_name>"));
		cursor.close();
		db.close();

		scroll.getChildAt(0).performClick();
		waitFor(() -> shown().equals("Random apps: 1. Maze, 2. Chess"));
		scroll.getChildAt(0).performClick();
		waitFor(() -> shown().equals("GameRanking: 1. Racer"));
	}

	@Test
	public void failedLoadShowsNoApps() {
		server.stop();
		scroll.getChildAt(2).performClick();
		waitFor(() -> shown().startsWith("PR"));
		assertEquals("PR:", shown());
	}

	@Test
	public void shownListIsReportedThenServiceStops() {
		ServiceController<BgService> service = Robolectric.buildService(BgService.class, started(BgService.class)).create().startCommand(0, 1);
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		assertEquals(Arrays.asList("101", "102"), server.reportedIds);
	}

	@Test
	public void cachedListIsReusedUntilDropped() {
		List cached = scroll.randomList;
		RankingLoader loader = new RankingLoader(new ScrollClickListener(scroll));
		loader.run();
		assertSame(cached, scroll.randomList);

		scroll.randomUpdatedAt -= ArrowHorizontalScroll.CACHE_TIME + 1;
		ArrowHorizontalScroll.dropExpiredLists(scroll);
		assertNull(scroll.randomList);
		loader.run();
		assertNotSame(cached, scroll.randomList);
		assertEquals(cached, scroll.randomList);
	}
}
