package jp.co.galvetia.appc.sdk.android;

import android.os.Handler;
import android.widget.FrameLayout;

/**
 * 背景色変更処理をHandlerに投入するクラス
 */
final class BackgroundPostRunnable implements Runnable {
	/** ArrowScrollHostクラスインスタンス */
	final ArrowScrollHost owner;
	/** 処理を投入するHandler */
	private final Handler handler;
	/** 親レイアウトのFrameLayoutクラスインスタンス */
	private final FrameLayout layout;

	/**
	 * コンストラクタ
	 * 
	 * @param owner ArrowScrollHostクラスインスタンス。
	 * @param handler 処理を投入するHandler。
	 * @param layout 親レイアウトのFrameLayoutクラスインスタンス。
	 */
	BackgroundPostRunnable(ArrowScrollHost owner, Handler handler, FrameLayout layout) {
		this.owner = owner;
		this.handler = handler;
		this.layout = layout;
	}

	/**
	 * 生成時に渡された親レイアウトの背景色変更処理をHandlerに投入する.
	 */
	@Override
	public final void run() {
		// The color change is posted 500 ms later instead of done here, so setBackgroundColor runs
		// on the handler's thread without blocking it. That handler must run on the thread that
		// owns the layout.
		this.handler.postDelayed(new DimBackgroundRunnable(this, this.layout), 500L);
	}
}
