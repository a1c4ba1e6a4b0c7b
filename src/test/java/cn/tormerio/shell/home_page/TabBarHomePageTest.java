package cn.tormerio.shell.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.home_page.layout15.Home_PageLayout15FragmentActivity;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** Home layout 15, a bottom bar of tabs in a TabHost. */
public class TabBarHomePageTest extends AppTestCase {

	/**
	 * Puts a Home-Page entry first in customizeTabsList. Layout 15 skips the first icon entry, so
	 * the skipped one is this entry and the three real tabs keep their bar entries.
	 */
	static final String DATA = GridHomePageTest.dataInfo("layout15").replace("\"customizeTabsList\":[",
			"\"customizeTabsList\":[{\"sysTabName\":\"Home-Page\",\"sysTabNameTag\":\"\",\"iconURL\":\"icon-0000.png\"},");

	/** Layout 15 skips the first icon entry (the home page's own). */
	static Activity start() {
		useDataInfo(DATA);
		Activity home = startApp();
		assertEquals(Home_PageLayout15FragmentActivity.class, home.getClass());
		return home;
	}

	@Test
	public void barEntryOpensItsTab() {
		Activity home = start();
		assertTrue(screen(home).contains("tab:关于我们"));
		// two_information_layout is the bar's second entry, which here opens 视频.
		home.findViewById(R.id.two_information_layout).performClick();
		idle();
		assertTrue(screen(home).contains("tab:视频"));
	}

	@Test
	public void notificationTabIdOpensThatTab() {
		MainTools.tabID = "t3";
		Activity home = start();
		waitUntil(() -> screen(home).contains("tab:会员"));
	}

	/** With the home page kept as the first tab (AppsDataInfo.setIgnoreHomepage(false)), it shows the home pictures. */
	@Test
	public void homeTabShowsCarousel() {
		useDataInfo(DATA);
		AppsDataInfo info = AppsDataInfo.getInstance(RuntimeEnvironment.getApplication());
		// Keeps the Home-Page entry as a real first tab.
		info.setIgnoreHomepage(false);
		// hasParsed is cleared after the setter, so the next read parses data.info again with the
		// flag already in place.
		ReflectionHelpers.setField(info, "hasParsed", false);
		Activity home = startApp();
		// the tab's own window: its views are not found from the tab bar's
		Activity tab = ((LocalActivityManager) ReflectionHelpers.getField(home, "lam")).getCurrentActivity();
		ViewPager pager = (ViewPager) tab.findViewById(R.id.viewPager);
		// The carousel pictures arrive from the server in the background. Two pages are expected,
		// and the indicator must hold one child per page.
		waitUntil(() -> pager.getAdapter().getCount() == 2);
		assertEquals(2, ((ViewGroup) tab.findViewById(R.id.indicate_linearlayou)).getChildCount());
		// With the home tab first, the second bar entry is now 关于我们, not 视频.
		home.findViewById(R.id.two_information_layout).performClick();
		idle();
		assertTrue(screen(home).contains("tab:关于我们"));
	}
}
