/*
 * Exercises home layout 23: its list entries, the notification tab id, the rotating ad banner with
 * its three ad types, and the bar's phone and map buttons. start loads the shared grid test
 * data.info with layout23 and checks the home class. Ads are tapped through the root fragment's
 * private image list, read by reflection. The map's center is read from private fields in the same
 * way.
 */
package cn.tormerio.shell.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.shell.home_page.layout23.Home_PageLayout23FragmentActivity;
import cn.tormerio.shell.home_page.layout23.Home_PageLayout23FragmentDetailImage_Zoom;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** Home layout 23 (ad banner, tab list, phone and map bar). */
public class ListHomePageTest extends AppTestCase {

	/**
	 * The data.info is the grid test's, with layout23 as the home layout.
	 */
	static Activity start() {
		useDataInfo(GridHomePageTest.dataInfo("layout23"));
		Activity home = startApp();
		assertEquals(Home_PageLayout23FragmentActivity.class, home.getClass());
		return home;
	}

	@Test
	public void listEntryOpensItsTab() {
		Activity home = start();
		// The second list entry opens the video tab.
		home.findViewById(R.id.homepage23_nar_ralative2).performClick();
		idle();
		assertTrue(screen(home).contains("tab:视频"));
	}

	@Test
	public void notificationTabIdOpensThatTab() {
		MainTools.tabID = "t3";
		Activity home = start();
		waitUntil(() -> screen(home).contains("tab:会员"));
	}

	/** The banner shows the stored ads and rotates; each ad type opens its own page. */
	@Test
	public void adsRotateAndOpenByType() {
		Activity home = start();
		ViewPager pager = (ViewPager) home.findViewById(R.id.homepage23_viewpage);
		// Three ads are stored. Three idles turn the banner one page, so the page wraps from 2
		// back to 0.
		waitUntil(() -> pager.getAdapter().getCount() == 3);
		int at = pager.getCurrentItem();
		idle();
		idle();
		idle();
		assertEquals((at + 1) % 3, pager.getCurrentItem());

		// Ad 0 opens its link in the browser, ad 1 opens an in-app offer page, and ad 2 opens the
		// zoomed image fragment.
		ad(home, pager, 0);
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.liuanqiche.example/offer", browser.getData().toString());

		ad(home, pager, 1);
		assertTrue(screen(home).contains("夏季空调检修八折优惠"));
		// Going back closes the offer page so the banner is on screen again for the third ad.
		home.onBackPressed();
		idle();

		ad(home, pager, 2);
		assertTrue(((AppsFragmentActivity) home).getSupportFragmentManager()
				.findFragmentById(R.id.fragment_content) instanceof Home_PageLayout23FragmentDetailImage_Zoom);
		ImageView zoom = (ImageView) home.findViewById(R.id.homepage23_zoomview);
		// The zoom image loads after the fragment shows, so the test waits for a drawable.
		waitUntil(() -> zoom.getDrawable() != null);
	}

	/**
	 * Turns the pager to ad i first, then clicks the i-th view from the root fragment's
	 * AppsImageViewList, read by reflection.
	 */
	static void ad(Activity home, ViewPager pager, int i) {
		pager.setCurrentItem(i);
		idle();
		List<View> ads = ReflectionHelpers.getField(((AppsFragmentActivity) home).rootFragment, "AppsImageViewList");
		ads.get(i).performClick();
		idle();
	}

	@Test
	public void barCallsStoredPhoneAndShowsMerchantOnMap() {
		Activity home = start();
		// The phone number and the map position come from mHomePageinfor, so the bar is used only
		// once that field is loaded.
		waitUntil(() -> ReflectionHelpers.getField(((AppsFragmentActivity) home).rootFragment, "mHomePageinfor") != null);
		home.findViewById(R.id.buttonbar_phone).performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0564-3210000", call.getData().toString());

		home.findViewById(R.id.buttonbar_map).performClick();
		idle();
		assertTrue(screen(home).contains("0564-3210000"));
		MapView map = find(home.getWindow().getDecorView(), MapView.class);
		GeoPoint center = ReflectionHelpers.getField(map.getController(), "center");
		// latitudeE6 and longitudeE6 hold degrees times a million, so 31734800 is 31.7348 degrees.
		assertEquals(31734800, (int) ReflectionHelpers.getField(center, "latitudeE6"));
		assertEquals(116507800, (int) ReflectionHelpers.getField(center, "longitudeE6"));
	}

	/**
	 * Searches depth first and returns the first view of the type in pre-order, or null if none is
	 * found.
	 */
	static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				T t = find(g.getChildAt(i), type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
