/*
 * Covers the news and exhibitions tabs end to end. Each test opens a tab through InfoTestCase,
 * then acts on the banner, the category buttons, the load-more footer, the search page or the full
 * category page, and waits for the reply to reach the list. Several checks go through current() to
 * see which fragment is on top after a child page closes.
 */
package cn.tormerio.shell.base.sqphoto_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.base.sqphoto_info_tab_level2_search.layout1.SQPhoto_H_Info_Tab_Level2Layoyt1Search;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** The news and exhibitions tabs: ads, categories, pages, search, the category page. */
public class NewsTest extends InfoTestCase {

	@Test
	public void newsShowsBannerCategoriesAndLoadsMorePages() {
		AppsFragment news = openList(0, false);
		ListView list = (ListView) news.getView().findViewById(R.id.layout2_listView);
		// The adapter holds one more row than the ten items of the first page. Loading more brings
		// the count to 1 + 12, so the second page adds two items.
		assertEquals(1 + 10, rows(list));
		assertTrue(shown(news).toString(), shown(news).containsAll(Arrays.asList("全部", "行业动态", "养车知识", "政策法规", "行业动态第1期")));
		loadMore(list);
		waitUntil(() -> rows(list) == 1 + 12);
	}

	@Test
	public void aCategoryWithoutNewsShowsTheEmptyView() throws Exception {
		// noAds names the news banner's tab. The call with sameInfo true keeps this data.info
		// instead of rewriting it with t_newsAds.
		useInfoTabs("noAds");
		AppsFragment news = openList(0, true);
		// The third category button selects a category the server holds no news for.
		news.getView().findViewById(R.id.zixu_to_three).performClick();
		waitUntil(() -> news.getView().findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
		assertTrue(shown(news).contains("暂无内容"));
	}

	@Test
	public void exhibitionsBannerScrollsAndAdTapOpensItsLinkInTheBrowser() {
		AppsFragment expo = openTab(1);
		waitUntil(() -> shown(expo).contains("合肥国际车展"));
		ViewPager pager = (ViewPager) expo.getView().findViewById(R.id.sqphoto_infor_viewPager);
		// The banner turns by itself, so reaching page 1 shows the second ad's title.
		waitUntil(() -> pager.getCurrentItem() == 1);
		assertTrue(shown(expo).contains("配件博览会"));
		// Tapping both ads starts a browser intent. Only the first one started is checked, and it
		// must be a VIEW of the site's address.
		pager.getChildAt(0).performClick();
		pager.getChildAt(1).performClick();
		Intent browse = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertTrue(browse.getDataString(), browse.getDataString().startsWith("http://www.liuanqiche.example/"));
	}

	@Test
	public void searchByKeywordListsTheMatchingNews() {
		AppsFragment news = openList(0, false);
		ListView list = (ListView) news.getView().findViewById(R.id.layout2_listView);
		home.findViewById(R.id.search_Button).performClick();
		idle();
		AppsFragment search = current();
		assertTrue(search instanceof SQPhoto_H_Info_Tab_Level2Layoyt1Search);
		((EditText) search.getView().findViewById(R.id.search_et_search)).setText("轮胎");
		search.getView().findViewById(R.id.search_tv_search).performClick();
		// Searching closes the search page, so the news fragment is current again, and its list
		// shrinks to 2 rows.
		waitUntil(() -> current() == news && rows(list) == 2);
		assertTrue(shown(news).contains("夏季轮胎保养要点"));
	}

	@Test
	public void categoryPagePicksTheCategoryToListAndCloses() {
		// Each chosen category holds exactly one item, so the list drops to 2 rows.
		pickCategory(0, "养车知识", "夏季轮胎保养要点");
		pickCategory(1, "配件展会", "安徽汽配用品展");
	}

	// Opens the news (0) or exhibitions (1) list, its full category page, and picks a category holding one item.
	void pickCategory(int tab, String category, String item) {
		// The call with sameInfo false rewrites data.info and restarts the app, so the second call
		// starts from a fresh home.
		AppsFragment list = openList(tab, false);
		list.getView().findViewById(R.id.zixu_to_list).performClick();
		idle();
		AppsFragment categories = current();
		tapRow((ListView) categories.getView().findViewById(R.id.layout2_listView), category);
		ListView listView = (ListView) list.getView().findViewById(R.id.layout2_listView);
		// Picking a row closes the category page. The wait needs both the list fragment back on
		// top and its reloaded rows.
		waitUntil(() -> current() == list && rows(listView) == 2);
		assertTrue(shown(list).contains(item));
	}
}
