package jp.co.galvetia.appc.sdk.android;

/**
 * ランキングリスト読み込み後にメインスレッドで実行されるクラス
 */
final class RankingLoadDoneRunnable implements Runnable {
	/** 呼び出し元のRankingLoader */
	final RankingLoader parent;
	
	/**
	 * コンストラクタ
	 * @param parent	呼び出し元のRankingLoader。
	 */
	RankingLoadDoneRunnable(RankingLoader parent){
		this.parent = parent;
	}
	@Override
	public final void run() {
		// Runs on the main thread after RankingLoader has stored the list and cleared loading.
		ArrowHorizontalScroll.showCurrentList(this.parent.parent.scroll);
	}
}
