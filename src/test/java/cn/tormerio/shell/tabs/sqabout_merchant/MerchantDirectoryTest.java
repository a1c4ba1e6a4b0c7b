/*
 * Drives the merchant directory tab. open() starts the app and goes through More to the directory.
 * openDetail() then reaches one merchant by tapping the banner. The tests check paging, search,
 * the category and area filters, the detail sections, SMS, collect and share, the photo album, the
 * embedded web page, the map marker, and the empty page for an unknown merchant. Every helper
 * reads the activity in home, so open() or openDetail() must run first.
 */
package cn.tormerio.shell.tabs.sqabout_merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

import cn.tormerio.base.database.CollectionManager;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.stub.server.Store;

/** The merchant directory tab (SQAbout_Merchant), against the server stand-in. */
public class MerchantDirectoryTest extends AppTestCase {

	/**
	 * Set by open(); click, screen, tapRow and merchants all read views from it.
	 */
	Activity home;

	// Home -> More -> the merchant directory (t10) of the shipped data.info; the shop tab holds the merchants' products.
	void open() {
		home = startApp();
		tap(home, "更多");
		tap(home, "商家");
		waitUntil(() -> screen().contains("梅山路汽车美容"));
	}

	void click(int id) {
		home.findViewById(id).performClick();
		idle();
	}

	String screen() {
		return screen(home).toString();
	}

	// Taps the row with this text in the list with this id.
	void tapRow(int listId, String text) {
		ListView list = (ListView) home.findViewById(listId);
		// Waits until the text shows anywhere in the list. If no attached child then holds it, the
		// method returns without tapping.
		waitUntil(() -> texts(list).contains(text));
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				// performClick returns false when the row has no click listener of its own. The
				// tap then goes through the list as an item click at the first visible position
				// plus the child index.
				if (!list.getChildAt(i).performClick()) {
					list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
				}
				idle();
				return;
			}
		}
	}

	int merchants() {
		// The list's adapter wraps the real one in a HeaderViewListAdapter, so the wrapped count
		// leaves out header and footer rows and counts merchants only.
		return ((HeaderViewListAdapter) ((ListView) home.findViewById(R.id.sqabout_merchant_listView)).getAdapter()).getWrappedAdapter().getCount();
	}

	// Opens 金安汽修厂 (an advertised merchant) from the banner on top of the list.
	void openDetail() {
		open();
		ViewPager banner = (ViewPager) home.findViewById(R.id.sqabout_merchant_banner_pager);
		// Child 0 of the banner pager is its first page; tapping it opens that advertised
		// merchant.
		banner.getChildAt(0).performClick();
		idle();
		waitUntil(() -> screen().contains("0564-3210000") && screen().contains("个人"));
	}

	@Test
	public void browsePagesAndSearch() {
		open();
		assertEquals(2, ((ViewPager) home.findViewById(R.id.sqabout_merchant_banner_pager)).getAdapter().getCount());
		assertEquals(9, merchants());
		((ListView) home.findViewById(R.id.sqabout_merchant_listView)).setSelection(9);
		idle();
		((AppsRefreshListView) home.findViewById(R.id.sqabout_merchant_listView)).onClick(null);
		waitUntil(() -> merchants() == 11);
		((EditText) home.findViewById(R.id.sqabout_merchant_keyword)).setText("裕安");
		click(R.id.sqabout_merchant_search);
		// The keyword narrows the list to 2 merchants; a keyword with no match shows the empty
		// view instead.
		waitUntil(() -> merchants() == 2);
		assertTrue(screen().contains("裕安轮胎店"));
		((EditText) home.findViewById(R.id.sqabout_merchant_keyword)).setText("不存在");
		click(R.id.sqabout_merchant_search);
		waitUntil(() -> home.findViewById(R.id.sqabout_merchant_emptyview).isShown());
	}

	@Test
	public void filterByCategoryThenProduct() {
		open();
		click(R.id.sqabout_merchant_type);
		// Both taps go to the same list: a category first, then a product within it, which narrows
		// the list to 4 merchants.
		tapRow(R.id.sq_merchant_type_listView, "汽车维修");
		tapRow(R.id.sq_merchant_type_listView, "发动机维修");
		waitUntil(() -> merchants() == 4 && screen().contains("合肥蜀山汽修"));
	}

	@Test
	public void filterByProvinceCityDistrict() {
		open();
		click(R.id.sqabout_merchant_area);
		// Province, city and district are picked one after another in the same list view, which
		// refills each time.
		tapRow(R.id.branches_layout3_pro_listView, "安徽省");
		tapRow(R.id.branches_layout3_pro_listView, "六安市");
		tapRow(R.id.branches_layout3_pro_listView, "裕安区");
		waitUntil(() -> merchants() == 2 && screen().contains("六安洗车行"));
		click(R.id.sqabout_merchant_area);
		tapRow(R.id.branches_layout3_pro_listView, "江苏省");
		// Picking "全部" at the city step keeps the whole province, which gives the 2 merchants
		// checked next.
		tapRow(R.id.branches_layout3_pro_listView, "全部");
		waitUntil(() -> merchants() == 2 && screen().contains("南京玄武汽配"));
	}

	@Test
	public void detailShowsCompanyProductsAndJobs() {
		openDetail();
		WebView company = (WebView) home.findViewById(R.id.company_description);
		// The Robolectric shadow records the last loadDataWithBaseURL call, so the company HTML
		// can be checked without rendering it.
		assertTrue(shadowOf(company).getLastLoadDataWithBaseURL().data.contains("专业、诚信、快捷"));
		click(R.id.merchant_jobs_infor);
		assertTrue(shadowOf((WebView) home.findViewById(R.id.jobs_description)).getLastLoadDataWithBaseURL().data.contains("汽车维修技师"));
		click(R.id.merchant_products_infor);
		tapRow(R.id.products_listView, "机油保养套餐");
		waitUntil(() -> screen().contains("￥199.00") && home.findViewById(R.id.zxmarketmodule_base_detail_show_title) != null);
	}

	@Test
	public void smsCollectAndShare() {
		openDetail();
		click(R.id.qiye_sms);
		Intent sms = shadowOf(home).getNextStartedActivity();
		assertEquals("13856400000", sms.getStringExtra("address"));
		click(R.id.qiye_collect);
		// Collecting writes merchant id 201 to the local collection database, and a confirmation
		// dialog follows.
		assertTrue(CollectionManager.defaultDao().isCollected(home, "201"));
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("收藏"));
		// The collect dialog is dismissed so that getLatestDialog next returns the share dialog.
		ShadowDialog.getLatestDialog().dismiss();
		click(R.id.qiye_share);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof ShareItemsDialog && share.isShowing());
	}

	@Test
	public void albumZoomsAPhoto() {
		openDetail();
		click(R.id.imageView1);
		// The album opens on its first photo, so the counter reads 1 of 2.
		assertTrue(screen().contains("1/2"));
		ViewPager pager = (ViewPager) home.findViewById(R.id.sqabout_merchant_layout1_photo_image_viewPager);
		pager.getChildAt(0).performClick();
		idle();
		ImageView zoom = (ImageView) home.findViewById(R.id.photo_gallery_tab_level1_layout3_zoom_touch_view);
		waitUntil(() -> zoom.getDrawable() != null);
	}

	@Test
	public void webPageBackAndForward() {
		openDetail();
		click(R.id.merchant_web_bt);
		WebView web = (WebView) home.findViewById(R.id.sqabout_merchant_link_webview);
		assertEquals("http://www.liuanqiche.example/b201.html", shadowOf(web).getLastLoadedUrl());
		web.loadUrl("http://www.liuanqiche.example/jobs.html");
		// The shadow reports canGoBack only as set here. Setting it to true lets the back button
		// call goBack, which is counted once.
		shadowOf(web).setCanGoBack(true);
		click(R.id.sqabout_merchant_link_back);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}

	@Test
	public void mapMarksTheMerchant() {
		openDetail();
		click(R.id.merchant_location_bt);
		assertTrue(screen().contains("六安市梅山路10号"));
		MapView map = (MapView) home.findViewById(R.id.sqabout_merchant_map_view);
		assertEquals(1, map.getOverlays().size());
		// The overlay's protected createItem is called by reflection to read its first marker.
		OverlayItem item = ReflectionHelpers.callInstanceMethod(map.getOverlays().get(0), "createItem", ClassParameter.from(int.class, 0));
		assertEquals("金安汽修厂", item.getTitle());
		// The point stores degrees times one million, so 31755000 is latitude 31.755.
		assertEquals(31755000, (int) ReflectionHelpers.getField(item.getPoint(), "latitudeE6"));
		assertEquals(116507000, (int) ReflectionHelpers.getField(item.getPoint(), "longitudeE6"));
	}

	@Test
	public void unknownMerchantShowsEmptyPage() {
		open();
		Map<String, Object> b = Store.find(server().store.list("branches"), "id", "203");
		// Renaming the stored merchant's id makes the detail lookup find nothing. The finally
		// block puts 203 back even if the wait fails, so later tests see the seed.
		b.put("id", "gone");
		try {
			tapRow(R.id.sqabout_merchant_listView, "裕安快修");
			waitUntil(() -> home.findViewById(R.id.allcontent_emptyview_base).isShown());
		} finally {
			b.put("id", "203");
		}
	}
}
