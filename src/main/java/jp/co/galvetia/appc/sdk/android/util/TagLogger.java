package jp.co.galvetia.appc.sdk.android.util;

/**
 * タグ付きロガー
 */
public final class TagLogger {
	/** ログのタグ */
	private final String tag;

	/**
	 * コンストラクタ
	 * 
	 * @param tag ログのタグ。
	 */
	public TagLogger(String tag) {
		this.tag = tag;
	}
}
