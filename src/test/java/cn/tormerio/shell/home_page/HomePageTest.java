/*
 * Tests the menu home layouts and the More pages on a data.info built here, with n numbered
 * Home-Test tabs. slots gives how many menu entries each layout shows. The tests check where the
 * menu overflows into More and what the More page lists. They also check how a notification tab id
 * reaches a tab directly or through More, and layout19's photo carousel against the server's
 * stored pictures.
 */
package cn.tormerio.shell.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** Home page layouts 2, 6, 8, 9, 11, 19 and the More pages. */
public class HomePageTest extends AppTestCase {

	static final String[] LAYOUTS = {"layout2", "layout6", "layout8", "layout9", "layout11", "layout19"};

	/** A data.info with the given home layout, More layout and n "Home-Test" tabs titled Tab1..Tabn (ids p1..pn). */
	static String dataInfo(String layout, String moreLayout, int n) {
		// Each tab gets one menu icon and one dataList entry. For n = 2 this yields tabs p1 "Tab1"
		// and p2 "Tab2" after the home page entry.
		StringBuilder icons = new StringBuilder(), tabs = new StringBuilder();
		for (int i = 1; i <= n; i++) {
			icons.append(i > 1 ? "," : "").append("{\"sysTabName\":\"Home-Test\",\"sysTabNameTag\":\"\",\"iconURL\":\"icon-0001.png\"}");
			tabs.append(",{\"sysTabName\":\"Home-Test\",\"sysTabNameTag\":\"\",\"layout\":\"layout1\",\"customizeId\":\"p").append(i)
					.append("\",\"data\":{\"tabTitle\":\"Tab").append(i).append("\"}}");
		}
		// dataList begins with an empty object and the home page entry, and the tab entries, each
		// led by a comma, follow them.
		return "{\"language\":\"zh_cn\",\"tomcatUrl\":\"http://127.0.0.1:18080\",\"navBar\":\"default\",\"tabBar\":\"default\","
				+ "\"currentTabBar\":\"default\",\"tabBarFont\":\"#fff\",\"OthersStartPic\":\"start.png\",\"Iphone5StartPic\":\"start5.png\","
				+ "\"moreLayout\":{\"tabTitle\":\"More\",\"iconURL\":\"icon-0061.png\",\"tabLayoutVO\":{\"folder\":\"" + moreLayout + "\"}},"
				+ "\"dataList\":[{},{\"sysTabName\":\"Home-Page\",\"layout\":\"" + layout + "\",\"data\":{\"customizeTabId\":\"home\","
				+ "\"tabTitle\":\"Home\",\"color\":\"#fff\",\"hideFont\":false,\"background\":\"bg.png\",\"logo\":\"logo.png\","
				+ "\"menuBackground\":\"\",\"customizeTabsList\":[" + icons + "]}}" + tabs + "]}";
	}

	@Before
	public void reset() {
		// Both statics outlive a test and are read at start, so they are cleared before each one.
		MainTools.tabID = null;
		MainTools.isLogin = false;
	}

	/** Home menu slots per layout (HomePageLayouts): the last slot becomes "More" when there are more tabs. */
	static int slots(String layout) {
		// layout8 has 4 slots, layout9 and layout19 have 6, and every other layout has 5.
		return layout.equals("layout8") ? 4 : layout.equals("layout9") || layout.equals("layout19") ? 6 : 5;
	}

	@Test
	public void homeMenuShowsTabsUpToItsSlotsThenMoreAndOpensATab() {
		for (String layout : LAYOUTS) {
			useDataInfo(dataInfo(layout, "layout1", 8));
			Activity home = startApp();
			List<String> shown = screen(home);
			// With 8 tabs every layout overflows, so the last slot shows More after Tab(slots -
			// 1). For layout8 that is Tab3 and then More.
			assertEquals(layout, "Tab" + (slots(layout) - 1), shown.get(shown.size() - 2));
			assertEquals(layout, "More", shown.get(shown.size() - 1));
			tap(home, "Tab2");
			assertTrue(layout + " " + screen(home), screen(home).contains("tab:Tab2"));
		}
	}

	@Test
	public void tabsThatFitTheSlotsNeedNoMore() {
		useDataInfo(dataInfo("layout8", "layout1", 4));
		// Four tabs exactly fill layout8's four slots, so the screen shows just those four titles
		// and no More.
		assertEquals(Arrays.asList("Tab1", "Tab2", "Tab3", "Tab4"), screen(startApp()));
	}

	@Test
	public void notificationTabIdOpensThatTabDirectlyOrThroughMore() {
		for (String layout : LAYOUTS) {
			// p2 always has a menu slot. p8 lies past every layout's slots, so the app must reach
			// it through More.
			for (String id : new String[] {"p2", "p8"}) {
				useDataInfo(dataInfo(layout, "layout2", 8));
				MainTools.tabID = id;
				Activity home = startApp();
				String title = "tab:Tab" + id.substring(1);
				try {
					waitUntil(() -> screen(home).contains(title));
				} catch (AssertionError e) {
					// The error is rethrown with the layout, id and screen texts, since the
					// timeout alone does not say which case failed.
					throw new AssertionError(layout + " " + id + " " + screen(home));
				}
				// The app clears tabID once it has opened the tab.
				assertEquals(null, MainTools.tabID);
			}
		}
	}

	@Test
	public void morePageOfEachMoreLayoutListsTheRemainingTabsAndOpensOne() {
		// Each pair is a home layout and the More layout its More page uses.
		String[][] cases = {{"layout2", "layout1"}, {"layout6", "layout2"}, {"layout9", "layout3"}, {"layout11", "layout4"}};
		for (String[] c : cases) {
			useDataInfo(dataInfo(c[0], c[1], 9));
			Activity home = startApp();
			tap(home, "More");
			List<String> shown = screen(home);
			// The More page must list every tab from slots on. For layout2, with 5 slots, that is
			// Tab5 to Tab9, and Tab1 must not appear.
			for (int i = slots(c[0]); i <= 9; i++) {
				assertTrue(c[1] + " " + shown, shown.contains("Tab" + i));
			}
			assertTrue(c[1] + " " + shown, !shown.contains("Tab1"));
			tap(home, "Tab9");
			assertTrue(c[1] + " " + screen(home), screen(home).contains("tab:Tab9"));
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void layout19ShowsTheServersHomePhotosWithDotsAndTurnsThePages() {
		useDataInfo(dataInfo("layout19", "layout1", 3));
		// The expected page count comes from the server's stored home pictures, not from a fixed
		// number.
		int photos = ((List<Object>) ((Map<String, Object>) server().store.map("homePages").get("home")).get("picArry")).size();
		Activity home = startApp();
		ViewPager pager = (ViewPager) home.findViewById(R.id.homepage19_viewpage);
		waitUntil(() -> pager.getAdapter().getCount() == photos);
		assertEquals(photos, ((ViewGroup) home.findViewById(R.id.homepage19_pagecontrol)).getChildCount());
		int page = pager.getCurrentItem();
		waitUntil(() -> pager.getCurrentItem() != page);
		// The pager moves one page forward and wraps to 0 after the last photo.
		assertEquals((page + 1) % photos, pager.getCurrentItem());
	}
}
