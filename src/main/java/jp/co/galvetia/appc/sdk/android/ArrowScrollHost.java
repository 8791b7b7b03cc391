package jp.co.galvetia.appc.sdk.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * ArrowHorizontalScrollを載せるFrameLayout
 */
final class ArrowScrollHost extends FrameLayout {

	/**
	 * コンストラクタ. 背景色の変更を一度投入する.
	 * 
	 * @param activity 親アクティビティ。
	 */
	ArrowScrollHost(Activity activity) {
		super(activity);
		addView(new ArrowHorizontalScroll(activity));
		new BackgroundPostRunnable(this, new Handler(Looper.getMainLooper()), this).run();
	}
}
