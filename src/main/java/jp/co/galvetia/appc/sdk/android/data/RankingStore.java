package jp.co.galvetia.appc.sdk.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.galvetia.appc.sdk.android.AppDatabaseHelper;
import jp.co.galvetia.appc.sdk.android.AppXmlParser;
import jp.co.galvetia.appc.sdk.android.http.ApiClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * ランキングXMLの取得・保存クラス
 */
public final class RankingStore {
	/** コンテキスト */
	private final Context context;
	/** XMLパーサー */
	public AppXmlParser parser;

	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト。
	 */
	public RankingStore(Context context) {
		this.context = context;
		this.parser = new AppXmlParser(context);
	}

	/**
	 * パラメータをランキングサーバーに送信し、取得したXMLをモード毎に保存して解析する.
	 * 
	 * @param param 送信パラメータ（m=モード）。
	 */
	public void load(HashMap<String, String> param) {
		String xml = fetch(param);
		if (xml != null && param.get("m") != null) {
			save(param.get("m"), xml);
		}
		parser.parseApps(xml);
	}

	/**
	 * 保存済みの各モードのXMLを再取得して置き換える.
	 */
	public void sync() {
		List<String> modes = new ArrayList<String>();
		SQLiteDatabase db = new AppDatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query("appc_regist_xml", new String[] { "mode" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			modes.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		for (String mode : modes) {
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("m", mode);
			String xml = fetch(param);
			if (xml != null) {
				save(mode, xml);
			}
		}
	}

	/**
	 * パラメータをフォームとしてランキングサーバーに送信する.
	 * 
	 * @return 応答のXML。失敗時はnull。
	 */
	private String fetch(HashMap<String, String> param) {
		List<NameValuePair> entries = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : param.entrySet()) {
			entries.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		return new ApiClient(context, ApiClient.apiUrl(), entries).send();
	}

	/**
	 * モードの行をXMLで置き換える.
	 */
	private void save(String mode, String xml) {
		SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
		db.delete("appc_regist_xml", "mode = ?", new String[] { mode });
		ContentValues values = new ContentValues();
		values.put("mode", mode);
		values.put("xml", xml);
		db.insert("appc_regist_xml", null, values);
		db.close();
	}
}
