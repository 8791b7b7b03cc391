package jp.co.galvetia.appc.sdk.android;

import android.content.Context;
import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.galvetia.appc.sdk.android.util.TagLogger;

import org.xmlpull.v1.XmlPullParser;

/**
 * appC XML解析クラス
 */
public final class AppXmlParser {
	/** AppCパーサーのコンテキスト */
	private Context context;
	/** 結果ログ出力用のロガー */
	public static final TagLogger resultLogger = new TagLogger("appC-RESULT");
	/** イベント呼び出し回数の計数変数 */
	private int eventCount = 0;
	/** 解析された結果を格納するクラスインスタンス */
	private ResultHolder parsedResult = new ResultHolder();
	/** schema,type等の一部ステータスデータを格納するHashMapインスタンス */
	private HashMap<String, String> statusMap = new HashMap<String, String>();

	/**
	 * コンストラクタ
	 * 
	 * @param context AppCパーサーのコンテキスト。
	 */
	public AppXmlParser(Context context) {
		this.context = context;
	}

	/**
	 * XML解析処理.
	 * parsedResultオブジェクトに格納.
	 * @param inputData XML文字列。
	 * @return アプリリスト。
	 */
	public ArrayList<AppEntry> parseApps(String inputData) {

		ArrayList<AppEntry> apps = null;
		// Null or empty input skips parsing and leaves statusMap as it was; parsedResult gets an
		// empty list, so getRankingList does not return an earlier response's apps.
		if (inputData != null && !inputData.equals("")) {

			XmlPullParser xpp = Xml.newPullParser();
			apps = new ArrayList<AppEntry>();
			AppEntry info = null;
			try {
				// Any parse error is caught below; entries already closed before the error stay in
				// the returned list.
				xpp.setInput(new StringReader(inputData));
				int eventType = xpp.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					// eventCount is never reset, so it keeps adding up across parseApps calls on
					// the same instance.
					eventCount++;
					switch (eventType) {
					case XmlPullParser.START_TAG:
						String tagName = xpp.getName();
						// statusMap is shared across calls. A tag seen again overwrites the old
						// value, and keys missing from a new response keep their earlier value.
						if (tagName.equals("status")) {
							statusMap.put("status", xpp.nextText());
						} else if (tagName.equals("status_msg")) {
							statusMap.put("status_msg", xpp.nextText());
						} else if (tagName.equals("action")) {
							statusMap.put("action", xpp.nextText());
						} else if (tagName.equals("gid")) {
							statusMap.put("gid", xpp.nextText());
						} else if (tagName.equals("from_app")) {
							statusMap.put("from_app", xpp.nextText());
						} else if (tagName.equals("dialog")) {
							statusMap.put("dialog", xpp.nextText());
						} else if (tagName.equals("dialog_msg")) {
							statusMap.put("dialog_msg", xpp.nextText());
						} else if (tagName.equals("dialog_link")) {
							statusMap.put("dialog_link", xpp.nextText());
						} else if (tagName.equals("dialog_link_target")) {
							statusMap.put("dialog_link_target",
									xpp.nextText());
						} else if (tagName.equals("dialog_link_by_finish")) {
							statusMap.put("dialog_link_by_finish",
									xpp.nextText());
						} else if (tagName.equals("dialog_cache_second")) {
							statusMap.put("dialog_cache_second",
									xpp.nextText());
						} else if (tagName.equals("command")) {
							statusMap.put("command", xpp.nextText());
						} else if (tagName.equals("intent_name")) {
							statusMap.put("intent_name", xpp.nextText());
						} else if (tagName.equals("install_package")) {
							statusMap.put("install_package", xpp.nextText());
						} else if (tagName.equals("update_package")) {
							statusMap.put("update_package", xpp.nextText());
						} else if (tagName.equals("delete_package")) {
							statusMap.put("delete_package", xpp.nextText());
						} else if (tagName.equals("reinstall_flag")) {
							statusMap.put("reinstall_flag", xpp.nextText());
						} else if (tagName.equals("target_package")) {
							statusMap.put("target_package", xpp.nextText());
						} else if (tagName.equals("schema")) {
							statusMap.put("schema", xpp.nextText());
						} else if (tagName.equals("type")) {
							statusMap.put("type", xpp.nextText());
						} else if (tagName.equals("list_mode")) {
							statusMap.put("list_mode", xpp.nextText());
						} else if (tagName.equals("list_title")) {
							statusMap.put("list_title", xpp.nextText());
						} else if (tagName.equals("ranking_name")) {
							statusMap.put("ranking_name", xpp.nextText());
						} else if (tagName.equals("ranking_description")) {
							statusMap.put("ranking_description",
									xpp.nextText());
						}
						// ここから個別アプリのステータスの登録
						if (tagName.equals("app")) {
							info = new AppEntry();
						} else if (info != null) {
							// nextText needs text-only content; a child element inside any of
							// these tags throws, which ends the parse through the catch.
							if (tagName.equals("app_rank")) {
								info.setRank(xpp.nextText());
							} else if (tagName.equals("app_id")) {
								info.setAppId(xpp.nextText());
							} else if (tagName.equals("app_name")) {
								info.setAppName(xpp.nextText());
							} else if (tagName.equals("app_image")) {
								info.setImage(xpp.nextText());
							} else if (tagName.equals("app_version")) {
								info.setVersion(xpp.nextText());
							} else if (tagName.equals("app_price")) {
								info.setPrice(xpp.nextText());
							} else if (tagName.equals("app_rating")) {
								info.setRating(xpp.nextText());
							} else if (tagName.equals("app_description")) {
								info.setDescription(xpp.nextText());
							} else if (tagName.equals("app_moment")) {
								info.setMoment(xpp.nextText());
							} else if (tagName.equals("ad_apps_id")) {
								info.setAdAppsId(xpp.nextText());
							} else if (tagName.equals("app_type")) {
								info.setType(xpp.nextText());
							} else if (tagName.equals("app_am_category")) {
								info.setCategory(xpp.nextText());
							} else if (tagName.equals("content_id")) {
								info.setContentId(xpp.nextText());
							} else if (tagName.equals("content_url")) {
								info.setContentUrl(xpp.nextText());
							} else if (tagName.equals("content_author")) {
								info.setContentAuthor(xpp.nextText());
							} else if (tagName.equals("content_promo_txt")) {
								info.setContentPromoText(xpp.nextText());
							} else if (tagName.equals("content_body")) {
								info.setContentBody(xpp.nextText());
							} else if (tagName.equals("content_date")) {
								info.setContentDate(xpp.nextText());
							}
						}
						break;
					case XmlPullParser.END_TAG:
						tagName = xpp.getName();
						// An entry is added only when its closing app tag is reached, and is
						// marked STATE_PARSED at that point.
						if (tagName.equals("app")) {
							info.setState(AppEntry.STATE_PARSED);
							apps.add(info);
						}
						break;
					default:
						break;
					}
					// After nextText the parser already sits on the field's end tag, so next()
					// moves past it; those end tags never reach the END_TAG case.
					eventType = xpp.next();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			apps = new ArrayList<AppEntry>();
		}
		// This is replaced on every input, even when the parse stopped partway.
		parsedResult.apps = apps;
		return apps;
	}

	/**
	 * 通信結果から解析した、一部のstatusデータを返す関数
	 * 
	 * @return statusMap
	 */
	public HashMap<String, String> getStatusMap() {
		// Returns the live map, not a copy; later parseApps calls change what the caller holds.
		return statusMap;
	}

	/**
	 * 解析結果からランキングリストを生成する関数
	 * 
	 * @return ランキングlist
	 */
	public List<HashMap<String, String>> getRankingList() {

		// Reads the apps stored by the last parseApps call.
		ResultHolder holder = this.parsedResult;
		ArrayList<HashMap<String, String>> listMap = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < holder.apps.size(); i++) {
			HashMap<String, String> maps = new HashMap<String, String>();

			maps.put("app_rank", holder.apps.get(i).getRank());
			maps.put("app_id", holder.apps.get(i).getAppId());
			maps.put("app_name", holder.apps.get(i).getAppName());
			maps.put("app_image", holder.apps.get(i).getImage());
			maps.put("app_version", holder.apps.get(i).getVersion());
			maps.put("app_price", holder.apps.get(i).getPrice());
			maps.put("app_rating", holder.apps.get(i).getRating());
			maps.put("app_description", holder.apps.get(i).getDescription());
			maps.put("app_moment", holder.apps.get(i).getMoment());

			// parseApps never sets these five fields, so they hold whatever AppEntry starts with.
			maps.put("app_developer", holder.apps.get(i).getDeveloper());
			maps.put("app_screenshot", holder.apps.get(i).getScreenshot());
			maps.put("app_ratingcount", holder.apps.get(i).getRatingCount());
			maps.put("app_download", holder.apps.get(i).getDownload());
			maps.put("app_size", holder.apps.get(i).getSize());
			maps.put("ad_apps_id", holder.apps.get(i).getAdAppsId());
			maps.put("app_type", holder.apps.get(i).getType());
			// The parser fills category from the app_am_category tag; here it is stored under
			// app_category.
			maps.put("app_category", holder.apps.get(i).getCategory());
			maps.put("content_id", holder.apps.get(i).getContentId());
			maps.put("content_body", holder.apps.get(i).getContentBody());
			maps.put("content_url", holder.apps.get(i).getContentUrl());
			maps.put("content_author", holder.apps.get(i).getContentAuthor());
			maps.put("content_promo_txt", holder.apps.get(i).getContentPromoText());
			maps.put("content_date", holder.apps.get(i).getContentDate());
			listMap.add(maps);

		}

		// Second pass renames keys for the list consumer, e.g. app_id becomes package and
		// app_image becomes icon_url. Absent values become null, and the developer, screenshot,
		// size and download fields are dropped.
		ArrayList<HashMap<String, String>> lst = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < listMap.size(); i++) {
			HashMap<String, String> map = listMap.get(i);
			HashMap<String, String> subMap = new HashMap<String, String>();
			subMap.put("package", map.get("app_id"));
			subMap.put("title", map.get("app_name"));
			subMap.put("description", map.get("app_description"));
			subMap.put("icon_url", map.get("app_image"));
			subMap.put("price", map.get("app_price"));
			subMap.put("rating", map.get("app_rating"));
			subMap.put("moment", map.get("app_moment"));

			subMap.put("rank", map.get("app_rank"));
			subMap.put("type", map.get("app_type"));
			subMap.put("category", map.get("app_category"));
			subMap.put("ad_apps_id", map.get("ad_apps_id"));

			subMap.put("content_url", map.get("content_url"));
			subMap.put("content_body", map.get("content_body"));
			subMap.put("content_id", map.get("content_id"));
			subMap.put("content_promo_txt", map.get("content_promo_txt"));
			subMap.put("content_date", map.get("content_date"));
			subMap.put("content_author", map.get("content_author"));
			lst.add(subMap);
		}

		return lst;
	}
}
