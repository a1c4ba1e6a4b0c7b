/*
 * Checks the level-2 info list in layout 6, from the category list to a paged item list to one
 * item's detail. seed adds two categories and twelve items, all in the first category, which
 * leaves the second category empty. Each test opens the tab, taps a category, and then checks the
 * list counts, the intents fired by the call, website and share buttons, or the empty view. tapRow
 * and footer act on list rows by adapter position and by footer text.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.tormerio.shell.tabs.photo_gallery.GalleryTest.openTab;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.stub.server.Store;

/** Info list level 2, layout 6: categories, paged list, detail with call, website and share. */
public class InfoLayout6Test extends AppTestCase {

	@Before
	public void seed() {
		Map<String, Object> cats = server().store.map("shopCategories");
		// When the store already holds this category, nothing is added, so the item list is not
		// doubled and the counts of 10 and 12 asserted below stay true.
		if (!cats.containsKey("info6")) {
			cats.put("info6", new ArrayList<Object>(List.of(Store.obj("code", "61", "itemName", "维修保养", "children", new ArrayList<>()),
					Store.obj("code", "62", "itemName", "二手车", "children", new ArrayList<>()))));
			// Items i6-1 to i6-12 all go to category 61, so 62 has none. The phone is "0564-88"
			// plus i: item 12 gets 0564-8812 and item 1 gets 0564-881, both checked below.
			for (int i = 1; i <= 12; i++) {
				server().store.list("infoItems").add(Store.obj("id", "i6-" + i, "customizeTabId", "info6", "categoryCode", "61",
						"title", "保养项目" + i, "briefDescription", "简介" + i, "detailDescription", "<p>详情" + i + "</p>",
						"phone", "0564-88" + i, "URL", "www.example.com/i" + i, "picture1", ""));
			}
		}
	}

	static void tapRow(Activity a, int id, int index) {
		ListView list = (ListView) a.findViewById(id);
		// performItemClick takes adapter positions, which count header rows, so the header count
		// is added: with one header, index 0 becomes position 1.
		list.performItemClick(null, index + list.getHeaderViewsCount(), 0);
		idle();
	}

	static View footer(ListView list, String text) {
		// Only the attached children are scanned, so the footer must be scrolled on screen first.
		// When nothing matches, this returns null and the caller's performClick throws.
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
				return v;
			}
		}
		return null;
	}

	@Test
	public void categoriesPagedListDetailCallWebsiteShare() {
		Activity a = openTab("Photo-Info-Tab-Level2", "layout6", "info6");
		waitFor(a, "二手车");
		tapRow(a, R.id.level2_layout6_list, 0);
		waitFor(a, "保养项目1");
		ListView list = (ListView) a.findViewById(R.id.level2_layout6_list);
		// The first page holds 10 of the 12 items; the two rows the adapter holds beyond the items
		// are subtracted before comparing.
		assertEquals(10, list.getAdapter().getCount() - 2);
		// Two long scrolls, each followed by idle, bring the load-more footer among the attached
		// children so footer() can find it.
		list.scrollListBy(5000);
		idle();
		list.scrollListBy(5000);
		idle();
		footer(list, a.getString(R.string.apps_load_more)).performClick();
		// The second page adds the remaining 2 items, giving 10 + 2 = 12.
		waitUntil(() -> list.getAdapter().getCount() - 2 == 12);
		tapRow(a, R.id.level2_layout6_list, 11);
		waitFor(a, "保养项目12");
		assertTrue(screen(a).contains("简介12"));
		click(a, R.id.level2_layout6_detail_tel);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The number is "0564-88" followed by 12, the id suffix of the item tapped at index 11.
		assertEquals("tel:0564-8812", call.getDataString());
		click(a, R.id.level2_layout6_detail_map);
		assertEquals("http://www.example.com/i12", shadowOf(a).getNextStartedActivity().getDataString());
		click(a, R.id.sharedButton);
		Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text starts with the title, then the detail with its <p> tags gone, then six
		// dots.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("保养项目12详情12......"));
	}

	@Test
	public void listRowCallsAndAnEmptyCategoryShowsTheEmptyView() {
		Activity a = openTab("Photo-Info-Tab-Level2", "layout6", "info6");
		waitFor(a, "二手车");
		tapRow(a, R.id.level2_layout6_list, 0);
		waitFor(a, "保养项目1");
		((ListView) a.findViewById(R.id.level2_layout6_list)).getChildAt(1).findViewById(R.id.level2_layout6_tel).performClick();
		assertEquals("tel:0564-881", shadowOf(a).getNextStartedActivity().getDataString());
		// Back returns to the category list, so index 1 there is the empty second category.
		a.onBackPressed();
		idle();
		tapRow(a, R.id.level2_layout6_list, 1);
		waitUntil(() -> a.findViewById(R.id.level2_layout6_list_empty).getVisibility() == View.VISIBLE);
		assertTrue(screen(a).contains(a.getString(R.string.apps_empty_content)));
	}
}
