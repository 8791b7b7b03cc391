package jp.co.galvetia.appc.sdk.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

/**
 * ArrowHorizontalScrollクラスのリスナ
 */
final class ScrollClickListener implements View.OnClickListener {
	/** ArrowHorizontalScrollクラスのインスタンス */
	final ArrowHorizontalScroll scroll;

	/**
	 * コンストラクタ
	 * 
	 * @param scroll ArrowHorizontalScrollクラスのインスタンス。
	 */
	ScrollClickListener(ArrowHorizontalScroll scroll) {
		this.scroll = scroll;
	}

	/**
	 * 読み込み中フラグを立て、バックグラウンドスレッドで
	 * 選択中モードのランキングリストの読み込みを開始する。
	 */
	@Override
	public final void onClick(View v) {
		// Asyncをはじめる
		ArrowHorizontalScroll.dropExpiredLists(this.scroll);
		// The flag is raised before the background thread starts, so it is already set when
		// RankingLoader runs.
		this.scroll.loading = true;
		// Each click gets its own looper thread so onClick returns at once while the list loads.
		HandlerThread preLoadThread = new HandlerThread("BGThread");
		preLoadThread.start();
		Handler loadHandler = new Handler(preLoadThread.getLooper());
		loadHandler.post(new RankingLoader(this));
	}
}
