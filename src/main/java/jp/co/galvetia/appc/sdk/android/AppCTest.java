package jp.co.galvetia.appc.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import jp.co.galvetia.appc.sdk.android.http.ApiClient;

/**
 * ランキングサーバーの標準リストを取得し、結果をコールバックに渡すクラス
 */
public final class AppCTest implements Runnable {
	/** 結果コールバック */
	public interface ResultCallback {
		/** 結果を格納するholderを返す. */
		ResultHolder getHolder();

		/** 結果を処理する（メインスレッド）. */
		void handleHolder(ResultHolder holder);
	}

	/** コンテキスト */
	private final Context context;
	/** 結果コールバック */
	private final ResultCallback callback;

	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト。
	 * @param callback 結果コールバック。
	 */
	public AppCTest(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * バックグラウンドスレッドで取得を開始する.
	 */
	public void start() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		String xml = new ApiClient(context, ApiClient.apiUrl(), new ArrayList()).send();
		callback.getHolder().apps = new AppXmlParser(context).parseApps(xml);
		new Handler(Looper.getMainLooper()).post(new HolderCallbackRunnable(callback));
	}
}
