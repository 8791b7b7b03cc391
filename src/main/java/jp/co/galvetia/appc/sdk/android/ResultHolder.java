package jp.co.galvetia.appc.sdk.android;

import java.util.ArrayList;

/**
 * 解析結果を格納するクラス
 */
public final class ResultHolder {
	/** アプリリスト（解析前は空） */
	public ArrayList<AppEntry> apps = new ArrayList<AppEntry>();
}
