package jp.co.galvetia.appc.sdk.android.http;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * appC API通信クラス
 */
public final class ApiClient {
	/** コンテキスト */
	private final Context context;
	/** 送信先URL */
	private final String url;
	/** 送信するNameValuePairのリスト */
	private final List entries;

	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト。
	 * @param url 送信先URL。
	 * @param entries 送信するNameValuePairのリスト。
	 */
	public ApiClient(Context context, String url, List entries) {
		this.context = context;
		this.url = url;
		this.entries = entries;
	}

	/**
	 * ランキングサーバーのURL（システムプロパティ appc.api.url で変更可）を返す.
	 * 
	 * @return ランキングサーバーのURL。
	 */
	public static String apiUrl() {
		return System.getProperty("appc.api.url", "https://api.app-c.net/AppC/");
	}

	/**
	 * entriesをフォームとしてPOSTする.
	 * 
	 * @return 応答本文。失敗時はnull。
	 */
	public String send() {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(entries, "UTF-8"));
			HttpResponse response = client.execute(post);
			String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
			return response.getStatusLine().getStatusCode() == 200 ? body : null;
		} catch (IOException e) {
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
