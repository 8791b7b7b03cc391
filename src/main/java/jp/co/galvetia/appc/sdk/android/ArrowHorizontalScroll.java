package jp.co.galvetia.appc.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jp.co.galvetia.appc.sdk.android.background.BgService;
import jp.co.galvetia.appc.sdk.android.data.RankingStore;

/**
 * 左右の矢印でモードを切り替えるランキング表示ビュー
 */
final class ArrowHorizontalScroll extends LinearLayout implements View.OnClickListener {
	/** リストのキャッシュ時間（ミリ秒） */
	static final long CACHE_TIME = 10 * 60 * 1000L;
	/** モードの並び */
	private static final String[] MODES = { "Random", "PR", "HotApps", "Recommends", "StaffReview", "GameRanking" };

	/** 親アクティビティ */
	final Activity activity;
	/** 選択中のモード */
	String currentMode = "Random";
	/** モード毎のランキングリスト */
	List<HashMap<String, String>> randomList, prList, hotAppsList, recommendsList, staffReviewList, gameRankingList;
	/** モード毎のリスト更新時刻 */
	long randomUpdatedAt, prUpdatedAt, hotAppsUpdatedAt, recommendsUpdatedAt, staffReviewUpdatedAt, gameRankingUpdatedAt;
	/** Randomリストのタイトル */
	String listTitle;
	/** 読み込み中フラグ */
	volatile boolean loading;
	/** ランキングの取得・保存 */
	final RankingStore rankingStore;
	/** 読み込み開始リスナー */
	private final ScrollClickListener listener;
	/** 左矢印 */
	private final Button leftArrow;
	/** タイトル表示 */
	private final TextView titleView;
	/** アプリの並び */
	private final LinearLayout appRow;

	/**
	 * コンストラクタ. 選択中モードの読み込みを開始する.
	 * 
	 * @param activity 親アクティビティ。
	 */
	ArrowHorizontalScroll(Activity activity) {
		super(activity);
		this.activity = activity;
		this.rankingStore = new RankingStore(activity);
		this.listener = new ScrollClickListener(this);
		leftArrow = new Button(activity);
		leftArrow.setText("<");
		leftArrow.setOnClickListener(this);
		Button rightArrow = new Button(activity);
		rightArrow.setText(">");
		rightArrow.setOnClickListener(this);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(VERTICAL);
		titleView = new TextView(activity);
		column.addView(titleView);
		HorizontalScrollView scroll = new HorizontalScrollView(activity);
		appRow = new LinearLayout(activity);
		scroll.addView(appRow);
		column.addView(scroll);
		addView(leftArrow);
		addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(rightArrow);
		listener.onClick(this);
	}

	/**
	 * 矢印のクリック. 読み込み中でなければ前後のモードに切り替えて読み込む.
	 */
	@Override
	public void onClick(View v) {
		if (loading) {
			return;
		}
		int index = Arrays.asList(MODES).indexOf(currentMode) + (v == leftArrow ? MODES.length - 1 : 1);
		currentMode = MODES[index % MODES.length];
		listener.onClick(v);
	}

	/**
	 * 選択中モードのリストを返す.
	 */
	private List<HashMap<String, String>> currentList() {
		if (currentMode.equals("PR")) {
			return prList;
		} else if (currentMode.equals("HotApps")) {
			return hotAppsList;
		} else if (currentMode.equals("Recommends")) {
			return recommendsList;
		} else if (currentMode.equals("StaffReview")) {
			return staffReviewList;
		} else if (currentMode.equals("GameRanking")) {
			return gameRankingList;
		}
		return randomList;
	}

	/**
	 * キャッシュ時間を過ぎたリストを破棄する.
	 */
	static void dropExpiredLists(ArrowHorizontalScroll s) {
		long limit = System.currentTimeMillis() - CACHE_TIME;
		if (s.randomUpdatedAt < limit) s.randomList = null;
		if (s.prUpdatedAt < limit) s.prList = null;
		if (s.hotAppsUpdatedAt < limit) s.hotAppsList = null;
		if (s.recommendsUpdatedAt < limit) s.recommendsList = null;
		if (s.staffReviewUpdatedAt < limit) s.staffReviewList = null;
		if (s.gameRankingUpdatedAt < limit) s.gameRankingList = null;
	}

	/**
	 * 読み込んだリストのad_apps_idをBgServiceで送信する.
	 */
	static void sendAdAppsIds(ArrowHorizontalScroll s) {
		ArrayList<String> ids = new ArrayList<String>();
		for (HashMap<String, String> app : s.currentList()) {
			ids.add(app.get("ad_apps_id"));
		}
		Intent intent = new Intent(s.activity, BgService.class);
		intent.putStringArrayListExtra("ad_apps_id", ids);
		s.activity.startService(intent);
	}

	/**
	 * 選択中モードのタイトルとリストを表示する（メインスレッド）.
	 */
	static void showCurrentList(ArrowHorizontalScroll s) {
		s.titleView.setText(!s.currentMode.equals("Random") || s.listTitle == null || s.listTitle.equals("") ? s.currentMode : s.listTitle);
		s.appRow.removeAllViews();
		for (HashMap<String, String> app : s.currentList()) {
			TextView item = new TextView(s.activity);
			item.setText(app.get("rank") + ". " + app.get("title"));
			item.setPadding(16, 8, 16, 8);
			s.appRow.addView(item);
		}
	}
}
