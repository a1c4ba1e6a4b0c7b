/*
 * Drives the favourites and news tabs through their views under Robolectric, using the home
 * activity and helpers from InfoTestCase. The first test writes entries straight into the
 * collection database and then reads them back through the favourites tab's sub-tab bar and its
 * one shared list. The second test turns the cache on, reads the news list once, then stops the
 * content server and reopens the tab. The server is always restarted in a finally block so that
 * later tests still reach one.
 */
package cn.tormerio.shell.base.sqphoto_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.database.CollectionManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** The favourites tab's sub-tabs list what was collected; lists read once are shown from the cache offline. */
public class FavouritesTest extends InfoTestCase {

	/**
	 * Builds the field map the collection DAO stores and leaves picture and description empty. It
	 * passes home, so openTab must already have set it.
	 */
	void collect(String tabId, String id, String title) {
		Map<String, String> p = new HashMap<String, String>();
		p.put("tabId", tabId);
		p.put("productId", id);
		p.put("title", title);
		p.put("picture", "");
		p.put("briefDescription", "");
		CollectionManager.defaultDao().collect(home, p);
	}

	@Test
	public void favouritesListCollectedItemsPerSubTabAndOpenTheirDetail() {
		AppsFragment fav = openTab(2);
		// Eleven news items make a full first page of ten, and loading more adds exactly one.
		for (int i = 1; i <= 11; i++) {
			collect("t_news", "news" + i, "行业动态第" + i + "期");
		}
		collect("t_expo", "expo3", "安徽汽配用品展");
		ViewGroup bar = (ViewGroup) fav.getView().findViewById(R.id.collect_tab_bar);
		assertEquals(4, bar.getChildCount());
		ListView list = (ListView) fav.getView().findViewById(R.id.dataSourceListView);
		// The first sub-tab lists news and the fourth lists exhibitions. The middle two have
		// nothing collected.
		bar.getChildAt(0).performClick();
		idle();
		assertEquals(10, rows(list));
		loadMore(list);
		idle();
		assertEquals(11, rows(list));
		// Sub-tabs 1 and 2 hold no entries, so each must show the empty view instead of rows.
		for (int merchantsThenPosts = 1; merchantsThenPosts <= 2; merchantsThenPosts++) {
			bar.getChildAt(merchantsThenPosts).performClick();
			idle();
			assertEquals(View.VISIBLE, fav.getView().findViewById(R.id.dataSourceEmptyView).getVisibility());
		}
		bar.getChildAt(3).performClick();
		idle();
		assertTrue(shown(fav).contains("安徽汽配用品展"));
		tapRow(list, "安徽汽配用品展");
		AppsFragment detail = current();
		// The detail page fills in later from the server, so this waits for its comment label
		// before checking the title.
		waitUntil(() -> shown(detail).toString().contains("评论："));
		assertTrue(shown(detail).contains("安徽汽配用品展"));
	}

	@Test
	public void withTheCacheOnANewsListReadOnceShowsWhenTheServerIsDown() {
		// Switches the cache on before the first read, so the news list answered online is kept
		// for the offline reopening.
		ConfigUtils.saveConfig(RuntimeEnvironment.getApplication(), "cache.data", "OpenCache", true, 2, true);
		AppsFragment news = openList(0, false);
		server().stop();
		// Clearing the static makes the next server() call start a new server rather than return
		// the stopped one.
		ReflectionHelpers.setStaticField(AppTestCase.class, "server", null);
		try {
			home.onBackPressed();
			idle();
			home.findViewById(R.id.button_btn1_linearlayout1).performClick();
			idle();
			AppsFragment offline = current();
			// The check offline != news proves that a new fragment was built and filled from the
			// cache, not the old one still showing.
			waitUntil(() -> offline != news && shown(offline).contains("行业动态第1期"));
			assertTrue(shown(offline).containsAll(java.util.Arrays.asList("行业动态", "政策法规")));
		} finally {
			server();
		}
	}
}
