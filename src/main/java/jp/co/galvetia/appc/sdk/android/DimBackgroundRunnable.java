package jp.co.galvetia.appc.sdk.android;

import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * FrameLayoutの背景色を変更するクラス
 */
final class DimBackgroundRunnable implements Runnable {

	/** 呼び出し元のBackgroundPostRunnable */
	final BackgroundPostRunnable parent;
	/** 親レイアウトのFrameLayoutクラスインスタンス */
	private final FrameLayout layout;

	/**
	 * コンストラクタ
	 * 
	 * @param parent
	 *            呼び出し元のBackgroundPostRunnable。
	 * @param layout
	 *            親レイアウトのFrameLayoutクラスインスタンス。
	 */
	DimBackgroundRunnable(BackgroundPostRunnable parent, FrameLayout layout) {
		this.parent = parent;
		this.layout = layout;
	}

	/**
	 * 背景色を半透明のグレーに変更する（500ミリ秒遅れて投入される）.
	 */
	@Override
	public final void run() {
		// ARGB: alpha 0xCC (204 of 255, about 80% opaque) over grey 0x99.
		this.layout.setBackgroundColor(Color.parseColor("#CC999999"));
		this.layout.invalidate();
	}
}
