package jp.co.galvetia.appc.sdk.android;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 選択中モードのランキングリストを読み込むクラス
 */
final class RankingLoader implements Runnable {
	
	/** 呼び出し元のScrollClickListener */
	final ScrollClickListener parent;
	
	/**
	 * コンストラクタ
	 * @param parent	呼び出し元のリスナー。
	 */
	RankingLoader(ScrollClickListener parent){
		this.parent = parent;
	}

	@Override
	public final void run() {
		List<HashMap<String, String>> lst = new ArrayList<HashMap<String, String>>();
		// A non-empty cached list for the current mode is reused. An unknown mode leaves lst as an
		// empty list, which still goes through the reload path with no "m" parameter.
		if (parent.scroll.currentMode.equals("Random")) {
			lst = parent.scroll.randomList;
		} else if (parent.scroll.currentMode.equals("PR")) {
			lst = parent.scroll.prList;
		} else if (parent.scroll.currentMode.equals("HotApps")) {
			lst = parent.scroll.hotAppsList;
		} else if (parent.scroll.currentMode.equals("Recommends")) {
			lst = parent.scroll.recommendsList;
		} else if (parent.scroll.currentMode.equals("StaffReview")) {
			lst = parent.scroll.staffReviewList;
		} else if (parent.scroll.currentMode.equals("GameRanking")) {
			lst = parent.scroll.gameRankingList;
		}
		int count = lst == null ? 0 : lst.size();
		// A null or empty cache triggers a reload through rankingStore.
		if (lst == null || count == 0) {
			HashMap<String, String> param = new HashMap<String, String>();
			// Each mode maps to a short m code, e.g. "HotApps" to "ha".
			if (parent.scroll.currentMode.equals("Random")) {
				param.put("m", "rand");
			} else if (parent.scroll.currentMode.equals("PR")) {
				param.put("m", "pr");
			} else if (parent.scroll.currentMode.equals("HotApps")) {
				param.put("m", "ha");
			} else if (parent.scroll.currentMode.equals("Recommends")) {
				param.put("m", "rcm");
			} else if (parent.scroll.currentMode.equals("StaffReview")) {
				param.put("m", "sr");
			} else if (parent.scroll.currentMode.equals("GameRanking")) {
				param.put("m", "gm");
			}
			try {
				// Stored rows for this mode are deleted before loading; any database failure is
				// ignored and the load still runs.
				AppDatabaseHelper mydb = new AppDatabaseHelper(parent.scroll.activity);
				SQLiteDatabase db = mydb.getWritableDatabase();
				
				db.delete("appc_regist_xml", "mode =  ? ", new String[] { param.get("m") });
				db.close();
			} catch (Exception ex) {
			}
			parent.scroll.rankingStore.load(param);
			// The parser holds only its last parse; when load got no data this is an empty list.
			lst = parent.scroll.rankingStore.parser.getRankingList();

		}
		// The result is stored even when empty, so an empty list makes the next click reload
		// again.
		if (parent.scroll.currentMode.equals("Random")) {
			parent.scroll.randomList = lst;
			parent.scroll.randomUpdatedAt = System.currentTimeMillis();
			// The status map comes from the parser's last parse, so the title is read only after
			// this list was loaded; a cached list keeps its title.
			if (count == 0) {
				parent.scroll.listTitle = parent.scroll.rankingStore.parser.getStatusMap().get("list_title");
				// Falls back to ranking_name only when list_title is null or empty; if both are empty,
				// listTitle keeps the value just read.
				if ((parent.scroll.listTitle == null) || (parent.scroll.listTitle.equals(""))) {
					HashMap<String, String> status = parent.scroll.rankingStore.parser.getStatusMap();
					if ((status.get("ranking_name") != null) && 
							(!status.get("ranking_name").equals(""))) {
						parent.scroll.listTitle = status.get("ranking_name");
					}
				}
			}
		} else if (parent.scroll.currentMode.equals("PR")) {
			parent.scroll.prList = lst;
			parent.scroll.prUpdatedAt = System.currentTimeMillis();
		} else if (parent.scroll.currentMode.equals("HotApps")) {
			parent.scroll.hotAppsList = lst;
			parent.scroll.hotAppsUpdatedAt = System.currentTimeMillis();
		} else if (parent.scroll.currentMode.equals("Recommends")) {
			parent.scroll.recommendsList = lst;
			parent.scroll.recommendsUpdatedAt = System.currentTimeMillis();
		} else if (parent.scroll.currentMode.equals("StaffReview")) {
			parent.scroll.staffReviewList = lst;
			parent.scroll.staffReviewUpdatedAt = System.currentTimeMillis();
		} else if (parent.scroll.currentMode.equals("GameRanking")) {
			parent.scroll.gameRankingList = lst;
			parent.scroll.gameRankingUpdatedAt = System.currentTimeMillis();
		}

		// loading is cleared before completion is posted, so the main thread sees it as false.
		parent.scroll.loading = false;
		ArrowHorizontalScroll.sendAdAppsIds(parent.scroll);

		ArrowHorizontalScroll.dropExpiredLists(parent.scroll);
		// 完了をメインスレッドに通知
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new RankingLoadDoneRunnable(this));
	}
}
