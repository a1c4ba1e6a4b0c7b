/*
 * Checks home layout 24, where tabs are picked from a sliding side menu. start loads the grid
 * test's data.info with layout24 and returns the typed activity so its sliding menu can be
 * queried. The first test opens the menu from the bar button in the current tab's window and picks
 * an entry. The second test checks that a notification tab id opens the tab at start.
 */
package cn.tormerio.shell.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.shell.home_page.layout24.Home_PageLayout24FragmentActivity;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** Home layout 24, tabs picked from a side menu opened by the bar button. */
public class SideMenuHomePageTest extends AppTestCase {

	/**
	 * Returns the concrete class because getSlidingMenu is on Home_PageLayout24FragmentActivity.
	 */
	static Home_PageLayout24FragmentActivity start() {
		useDataInfo(GridHomePageTest.dataInfo("layout24"));
		Activity home = startApp();
		assertEquals(Home_PageLayout24FragmentActivity.class, home.getClass());
		return (Home_PageLayout24FragmentActivity) home;
	}

	@Test
	public void barButtonOpensMenuAndMenuEntryOpensTab() {
		Home_PageLayout24FragmentActivity home = start();
		// The first tab is shown at start, before any menu use.
		assertTrue(screen(home).contains("tab:关于我们"));
		// the bar button sits in the current tab's own window
		Activity tab = ((LocalActivityManager) ReflectionHelpers.getField(home, "lam")).getCurrentActivity();
		// The tab's button opens the home activity's sliding menu.
		tab.findViewById(R.id.choose_layout).performClick();
		idle();
		assertTrue(home.getSlidingMenu().isMenuShowing());
		ListView menu = (ListView) home.findViewById(R.id.fragment_listView);
		assertTrue(texts(menu).containsAll(java.util.List.of("关于我们", "视频", "会员")));
		// Picking the second entry must both open the video tab and close the menu.
		menu.performItemClick(menu.getChildAt(1), 1, 1);
		idle();
		assertFalse(home.getSlidingMenu().isMenuShowing());
		assertTrue(screen(home).contains("tab:视频"));
	}

	@Test
	public void notificationTabIdOpensThatTab() {
		// t3 is set before start, since the app reads it while opening.
		MainTools.tabID = "t3";
		Home_PageLayout24FragmentActivity home = start();
		waitUntil(() -> screen(home).contains("tab:会员"));
	}
}
