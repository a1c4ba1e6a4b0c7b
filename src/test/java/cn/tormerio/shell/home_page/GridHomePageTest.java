/*
 * Checks the grid home layouts 20, 21 and 22 against the shipped data.info, in which the three
 * tabs are rewritten to the plain test tab. Each test loops over all three layouts and starts the
 * app anew each time. The tab's opening is checked through its "tab:" title. The grid entries, the
 * notification tab id and the carousel's turning are tested in turn.
 */
package cn.tormerio.shell.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import java.util.List;

import org.junit.Test;

import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** Home layouts 20, 21, 22 (carousel over a grid of tabs). */
public class GridHomePageTest extends AppTestCase {

	static final String[] LAYOUTS = { "layout20", "layout21", "layout22" };

	/** The shipped data.info with the given home layout and its three tabs as the plain test tab. */
	public static String dataInfo(String layout) {
		// Swaps layout12 for the given layout and turns the three named tab types into Home-Test,
		// whose screen shows "tab:" plus its title. ListHomePageTest, SideMenuHomePageTest and
		// TabBarHomePageTest reuse it.
		return shippedDataInfo().replace("\"layout12\"", "\"" + layout + "\"")
				.replace("About-Merchant", "Home-Test").replace("Video-Gallery", "Home-Test")
				.replace("\"sysTabName\":\"Member\",\"sysTabNameTag\":\"SQMember\"", "\"sysTabName\":\"Home-Test\",\"sysTabNameTag\":\"\"");
	}

	static Activity start(String layout) {
		useDataInfo(dataInfo(layout));
		Activity home = startApp();
		// For "layout20" the home class must end with
		// "layout20.Home_PageLayout20FragmentActivity". replace("l", "L") makes the one lower-case
		// l upper case.
		assertTrue(home.getClass().getName().endsWith(layout + ".Home_Page" + layout.replace("l", "L") + "FragmentActivity"));
		return home;
	}

	@Test
	public void gridEntryOpensItsTab() {
		for (String layout : LAYOUTS) {
			Activity home = start(layout);
			GridView grid = (GridView) home.findViewById(R.id.homepage20_grid);
			assertTrue(texts(grid).containsAll(List.of("关于我们", "视频", "会员")));
			// Position 1 is the second grid entry, the video tab.
			grid.performItemClick(grid.getChildAt(1), 1, 1);
			idle();
			assertTrue(layout, screen(home).contains("tab:视频"));
		}
	}

	@Test
	public void notificationTabIdOpensThatTab() {
		for (String layout : LAYOUTS) {
			// tabID is read when the app starts, so it must be set before start. The app is
			// expected to open the tab with id t3 by itself.
			MainTools.tabID = "t3";
			Activity home = start(layout);
			waitUntil(() -> screen(home).contains("tab:会员"));
		}
	}

	@Test
	public void carouselShowsHomePicturesAndRotates() {
		for (String layout : LAYOUTS) {
			Activity home = start(layout);
			ViewPager pager = (ViewPager) home.findViewById(R.id.homepage20_viewpager);
			// There are two home pictures. Two idles turn the carousel one page, so the page flips
			// from 0 to 1 or from 1 to 0, which is 1 - at.
			waitUntil(() -> pager.getAdapter().getCount() == 2);
			int at = pager.getCurrentItem();
			idle();
			idle();
			assertEquals(layout, 1 - at, pager.getCurrentItem());
		}
	}
}
