package cn.tormerio.shell.base.sqphoto_info;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.robolectric.shadows.ShadowInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.connect.tabs.ConnectTabRegistry;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.database.CollectionManager;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** Home page with the news, exhibitions and favourites tabs (ids as in the server's seed data). */
public abstract class InfoTestCase extends AppTestCase {

	Activity home;

	/**
	 * Statics are reset so each test starts logged out with a new tab registry, collection
	 * database helper and cache helper.
	 */
	@Before
	public void resetStatics() throws Exception {
		MainTools.isLogin = false;
		ReflectionHelpers.setStaticField(ConnectTabRegistry.class, "instance", null);
		ReflectionHelpers.setStaticField(CollectionManager.class, "dbHelper", null);
		ReflectionHelpers.setStaticField(AppsCacheManager.class, "cacheHelper", null);
	}

	/** Uses a data.info whose home menu holds news, exhibitions and favourites; newsAds names the news banner's tab. */
	void useInfoTabs(String newsAds) throws Exception {
		JSONObject info = new JSONObject(shippedDataInfo());
		JSONArray list = info.getJSONArray("dataList");
		JSONArray menu = new JSONArray();
		// Keeps the first two shipped entries; entry 1 is the home page whose menu is replaced
		// below.
		JSONArray tabs = new JSONArray().put(list.get(0)).put(list.get(1));
		String[][] mine = { { "SQPhoto_H_Info_Tab_Level2", "t_news", "资讯" }, { "SQPhoto_Z_Info_Tab_Level2", "t_expo", "展会" },
				{ "SQCollect_Info_Tab", "t_fav", "收藏" }, { "SQAdvertisingH_Photo_Info_Tab_Level1", newsAds, "" },
				{ "SQAdvertisingZ_Photo_Info_Tab_Level1", "t_expoAds", "" } };
		for (String[] t : mine) {
			// Each tab gets a menu entry and a tab entry with the same name; customizeId is its
			// tab id, and the ad tabs have empty titles.
			menu.put(new JSONObject().put("sysTabName", t[0]).put("sysTabNameTag", t[0]).put("iconURL", "icon-0001.png"));
			tabs.put(new JSONObject().put("sysTabName", t[0]).put("sysTabNameTag", t[0]).put("layout", "layout1")
					.put("customizeId", t[1]).put("data", new JSONObject().put("tabTitle", t[2])));
		}
		// tabs holds the same object as list entry 1, so this menu also reaches the written info.
		list.getJSONObject(1).getJSONObject("data").put("customizeTabsList", menu);
		info.put("dataList", tabs);
		useDataInfo(info.toString());
	}

	/** Starts the app and taps the n-th menu entry of the home page (0 news, 1 exhibitions, 2 favourites). */
	AppsFragment openTab(int n) {
		try {
			// Always rewrites data.info; a test that set its own passes sameInfo true through
			// openList to keep it.
			useInfoTabs("t_newsAds");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return openTab(n, false);
	}

	AppsFragment openTab(int n, boolean sameInfo) {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		home = startApp();
		// n outside 0..2 throws ArrayIndexOutOfBoundsException.
		int[] entries = { R.id.button_btn1_linearlayout1, R.id.button_btn1_linearlayout2, R.id.button_btn1_linearlayout3 };
		home.findViewById(entries[n]).performClick();
		idle();
		return current();
	}

	/** Opens the news (0) or exhibitions (1) tab and waits until its banner, categories and first page have all come. */
	AppsFragment openList(int n, boolean sameInfo) {
		AppsFragment tab = sameInfo ? openTab(n, true) : openTab(n);
		// A non-empty first category button and more than one row mean categories and the first
		// page have both arrived.
		waitUntil(() -> ((TextView) tab.getView().findViewById(R.id.zixu_to_first)).length() > 0
				&& rows((ListView) tab.getView().findViewById(R.id.layout2_listView)) > 1);
		settle();
		return tab;
	}

	AppsFragment current() {
		return ((AppsFragmentActivity) home).appsFragmentGetCurrentFragment(null);
	}

	static List<String> shown(AppsFragment f) {
		return texts(f.getView());
	}

	/** Lets the tab's chained first requests (banner, categories, list) all answer. */
	static void settle() {
		// Ten rounds of idle plus a 50 ms sleep, about half a second, let background responses
		// post back.
		for (int i = 0; i < 10; i++) {
			idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static int rows(ListView list) {
		// Counts only data rows, excluding list headers and footers.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps the "load more" footer at the end of the list. */
	static void loadMore(ListView list) {
		// The last adapter position is the footer; a new view is built for it with no convertView
		// and clicked.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
	}

	static View row(ListView list, String text) {
		// Only laid-out children are searched, so a row scrolled off screen fails.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(text + " not in " + texts(list));
	}

	static void tapRow(ListView list, String text) {
		View v = row(list, text);
		int pos = list.getPositionForView(v);
		// Goes through performItemClick so the list's item listener runs as for a real tap.
		list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
		idle();
	}
}
