package jp.co.galvetia.appc.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppXmlParserTest {
	private final AppXmlParser parser = new AppXmlParser(RuntimeEnvironment.getApplication());

	@Test
	public void readsAppFieldsAndStatusValues() {
		parser.parseApps("<result><status>0</status><intent_name>android.intent.action.VIEW</intent_name>"
				+ "<target_package>com.example.maze</target_package><list_title>Top</list_title>"
				+ "<app><app_rank>3</app_rank><app_id>com.example.maze</app_id><app_name>Maze</app_name>"
				+ "<app_price>120</app_price><app_am_category>game</app_am_category><ad_apps_id>101</ad_apps_id>"
				+ "<content_url>http://example.com/m</content_url></app></result>");
		HashMap<String, String> status = parser.getStatusMap();
		assertEquals("0", status.get("status"));
		assertEquals("android.intent.action.VIEW", status.get("intent_name"));
		assertEquals("com.example.maze", status.get("target_package"));
		assertEquals("Top", status.get("list_title"));
		List<HashMap<String, String>> list = parser.getRankingList();
		assertEquals(1, list.size());
		HashMap<String, String> app = list.get(0);
		assertEquals("3", app.get("rank"));
		assertEquals("com.example.maze", app.get("package"));
		assertEquals("Maze", app.get("title"));
		assertEquals("120", app.get("price"));
		assertEquals("game", app.get("category"));
		assertEquals("101", app.get("ad_apps_id"));
		assertEquals("http://example.com/m", app.get("content_url"));
	}

	@Test
	public void unclosedAppIsLeftOutAndEmptyInputClearsResult() {
		List<AppEntry> apps = parser.parseApps("<result><app><app_name>Maze</app_name></app><app><app_name>Chess</app_name>");
		assertEquals(1, apps.size());
		assertEquals("Maze", apps.get(0).getAppName());

		assertTrue(parser.parseApps("").isEmpty());
		assertTrue(parser.parseApps(null).isEmpty());
		assertTrue(parser.getRankingList().isEmpty());
	}
}
