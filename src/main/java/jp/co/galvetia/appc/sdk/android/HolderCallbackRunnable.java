package jp.co.galvetia.appc.sdk.android;

/**
 * ResultCallbackに自身のholderを渡して処理させるRunnable
 * 
 */
final class HolderCallbackRunnable implements Runnable {
	/** AppCTestの結果コールバッククラス */
	final AppCTest.ResultCallback callback;

	/**
	 * コンストラクタ
	 * 
	 * @param callback
	 *            AppCTestの結果コールバッククラス。
	 */
	HolderCallbackRunnable(AppCTest.ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * コールバックのholderを取得し、コールバックに処理させる.
	 * 
	 */
	@Override
	public final void run() {
		// The holder is fetched when run executes, not when this Runnable is built, so it reflects
		// the callback's state at that moment.
		this.callback.handleHolder(this.callback.getHolder());
	}
}
