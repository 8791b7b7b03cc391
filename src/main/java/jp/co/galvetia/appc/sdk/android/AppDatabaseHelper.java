package jp.co.galvetia.appc.sdk.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * ランキングXML保存用DBヘルパー
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト。
	 */
	public AppDatabaseHelper(Context context) {
		super(context, "appc.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE appc_regist_xml (mode TEXT, xml TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
