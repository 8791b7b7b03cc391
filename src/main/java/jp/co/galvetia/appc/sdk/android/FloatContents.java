package jp.co.galvetia.appc.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import jp.co.galvetia.appc.sdk.android.background.IDService;

/**
 * ランキング画面
 */
public class FloatContents extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ArrowScrollHost(this));
		startService(new Intent(this, IDService.class));
	}
}
