/*
 * Drives the photo gallery tabs through their layouts, and the video gallery, against the server
 * store's data. openTab replaces the customized tab list with one tab of the given name, layout
 * and id, then taps the home page's first button. slideshowAndZoom runs the same next, previous,
 * autoplay and zoom steps on any detail layout, given its view ids. The video tests use the
 * shipped data.info, where the home page's second button opens the video list.
 */
package cn.tormerio.shell.tabs.photo_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.stub.server.Store;

/** Photo galleries (layouts 2, 5, 6; level-2 layouts 1, 2) and the video gallery, against the server stand-in. */
public class GalleryTest extends AppTestCase {

	/** Starts the app with home layout 12 whose first button opens the given tab, and taps it. */
	public static Activity openTab(String sysTabName, String layout, String tabId) {
		// (?s) makes .* reach the end of the text, so the shipped tab list and everything after it
		// are replaced and the JSON is closed again. The tab title is the same for every call.
		useDataInfo(shippedDataInfo().replaceFirst("(?s)\"customizeTabsList\":.*", "\"customizeTabsList\":[{\"sysTabName\":\""
				+ sysTabName + "\",\"sysTabNameTag\":\"\",\"iconURL\":\"icon-0001.png\"}]}},\n  {\"sysTabName\":\"" + sysTabName
				+ "\",\"sysTabNameTag\":\"\",\"layout\":\"" + layout + "\",\"customizeId\":\"" + tabId
				+ "\",\"data\":{\"tabTitle\":\"图集\"}}]}"));
		Activity home = startApp();
		home.findViewById(R.id.button_btn1_linearlayout1).performClick();
		idle();
		return home;
	}

	/** The slideshow: next, previous, autoplay (3 s a picture), back to the first picture, then a tap zooms it. */
	static void slideshowAndZoom(Activity a, String title, int count, int pager, int prev, int next, int play, int zoomView) {
		// The header reads position/count(title); for example, 1/3(维修车间) on the first of three
		// pictures.
		waitFor(a, "1/" + count + "(" + title + ")");
		click(a, next);
		assertTrue(screen(a).contains("2/" + count + "(" + title + ")"));
		click(a, prev);
		assertTrue(screen(a).contains("1/" + count + "(" + title + ")"));
		click(a, play);
		// Autoplay advances one picture every 3 s, so 3 s of looper time move the pager from item
		// 0 to item 1.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		assertEquals(1, ((ViewPager) a.findViewById(pager)).getCurrentItem());
		// Stops autoplay before stepping back, so the pager stays on item 0 when its first page is
		// tapped.
		click(a, play);
		click(a, prev);
		((ViewPager) a.findViewById(pager)).getChildAt(0).performClick();
		waitUntil(() -> a.findViewById(zoomView) != null && ((ImageView) a.findViewById(zoomView)).getDrawable() != null);
	}

	@Test
	public void layout2AlbumsSlideshowZoom() {
		Activity a = openTab("Photo-Gallery", "layout2", "pg");
		waitFor(a, "维修车间");
		assertTrue(screen(a).containsAll(List.of("洗车美容", "配件展示")));
		click(a, R.id.photo_gallery_level1_layout2_relative1);
		slideshowAndZoom(a, "维修车间", 3, R.id.show_photo_gallery_layout2_detail_image_viewPager, R.id.show_photo_gallery_layout2_detail_prev,
				R.id.show_photo_gallery_layout2_detail_next, R.id.show_photo_gallery_layout2_detail_play,
				R.id.photo_gallery_tab_level1_layout2_zoom_touch_view);
	}

	@Test
	public void layout5AlbumsSlideshowZoom() {
		Activity a = openTab("Photo-Gallery", "layout5", "pg");
		waitFor(a, "配件展示");
		click(a, R.id.photo_gallery_level1_layout5_relative1);
		slideshowAndZoom(a, "维修车间", 3, R.id.show_photo_gallery_layout5_detail_image_viewPager, R.id.show_photo_gallery_layout5_detail_prev,
				R.id.show_photo_gallery_layout5_detail_next, R.id.show_photo_gallery_layout5_detail_play,
				R.id.photo_gallery_tab_level1_layout5_zoom_touch_view);
	}

	@Test
	public void layout6AlbumPagesZoomAndShare() {
		Activity a = openTab("Photo-Gallery", "layout6", "pg");
		waitFor(a, "配件展示");
		assertTrue(screen(a).contains("3"));
		click(a, R.id.photo_gallery_layout6_content1);
		waitFor(a, "车间环境与设备");
		assertTrue(screen(a).containsAll(List.of("1/3", "维修车间")));
		ViewPager pager = (ViewPager) a.findViewById(R.id.show_photo_gallery_layout6_detail_image_viewPager);
		// Moving the pager directly also updates the position label, to 2/3.
		pager.setCurrentItem(1);
		idle();
		assertTrue(screen(a).contains("2/3"));
		a.findViewById(R.id.sharedButton).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The sent text begins with the two texts shown on screen, joined by a space.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("维修车间 车间环境与设备"));
		pager.getChildAt(1).findViewById(R.id.apps_match_image_view).performClick();
		waitUntil(() -> a.findViewById(R.id.photo_gallery_tab_level1_layout6_zoom_touch_view) != null
				&& ((ImageView) a.findViewById(R.id.photo_gallery_tab_level1_layout6_zoom_touch_view)).getDrawable() != null);
	}

	@Test
	public void level2Layout1CategoriesAlbumsSlideshowZoom() {
		Activity a = openTab("Photo-Gallery-Level2", "layout1", "pg2");
		waitFor(a, "团队");
		click(a, R.id.photo_gallery_level2_layout1_relative1);
		waitFor(a, "停车场");
		assertTrue(screen(a).containsAll(List.of("前台", "休息区")));
		click(a, R.id.photo_gallery_level2_layout1_detail_relative1);
		slideshowAndZoom(a, "前台", 2, R.id.show_photo_gallery_level2_layout1_detail_viewPager, R.id.show_photo_gallery_level2_layout1_detail_prev,
				R.id.show_photo_gallery_level2_layout1_detail_next, R.id.show_photo_gallery_level2_layout1_detail_play,
				R.id.photo_gallery_level2_layout1_zoomview);
	}

	@Test
	public void level2Layout2CategoriesPicturesSlideshowZoom() {
		Activity a = openTab("Photo-Gallery-Level2", "layout2", "pg2");
		waitFor(a, "团队");
		// Clicking list position 1 with a null view opens the second category.
		View list = a.findViewById(R.id.photo_gallery_list_view);
		((android.widget.ListView) list).performItemClick(null, 1, 0);
		idle();
		waitFor(a, "休息区");
		click(a, R.id.photo_gallery_level2_layout2_detail_relative1);
		slideshowAndZoom(a, "前台", 2, R.id.photo_gallery_level2_layout2_show_detail_viewPager, R.id.photo_gallery_level2_layout2_show_detail_prev,
				R.id.photo_gallery_level2_layout2_show_detail_next, R.id.photo_gallery_level2_layout2_show_detail_play,
				R.id.photo_gallery_level2_layout2_zoomview);
	}

	@Test
	public void anEmptyGalleryShowsTheEmptyView() {
		Activity a = openTab("Photo-Gallery-Level2", "layout2", "pg2");
		waitFor(a, "团队");
		((android.widget.ListView) a.findViewById(R.id.photo_gallery_list_view)).performItemClick(null, 2, 0);
		// Position 2 leads to a detail with nothing to show, so its empty view must become
		// visible.
		waitUntil(() -> a.findViewById(R.id.photo_gallery_level2_layout1_detail_emtyView) != null
				&& a.findViewById(R.id.photo_gallery_level2_layout1_detail_emtyView).getVisibility() == View.VISIBLE);
		assertNotNull(a.findViewById(R.id.photo_gallery_level2_layout1_detail_emtyView));
	}

	@Test
	public void videoListOpensThePlayerWithTheUrl() {
		Activity a = startApp();
		a.findViewById(R.id.button_btn1_linearlayout2).performClick();
		waitFor(a, "洗车流程");
		assertTrue(screen(a).containsAll(List.of("保养讲解", "轮胎更换")));
		click(a, R.id.video_gallerylayout1_image_layout2);
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		// The player intent carries the store's base URL plus the upload path of the second video.
		assertEquals(server().store.base + "/Apps123/upload/v2.mp4", play.getDataString());
	}

	@Test
	public void videoRowScrolledOutIsReusedForALaterVideo() {
		List<Object> videos = server().store.list("videos");
		List<Object> saved = new ArrayList<>(videos);
		// Adds v4 to v20 with empty picture and video fields so the list is long enough to scroll;
		// saved restores the shipped videos in finally.
		for (int i = 4; i <= 20; i++) {
			videos.add(Store.obj("id", "v" + i, "tab", "t2", "title", "视频" + i, "picture1", "", "video", ""));
		}
		try {
			Activity a = startApp();
			a.findViewById(R.id.button_btn1_linearlayout2).performClick();
			waitFor(a, "洗车流程");
			ListView list = (ListView) a.findViewById(R.id.listView1);
			// Rows hold two videos each. Three shipped plus seventeen added make 20 videos, or 10
			// rows, so header count + 9 is the last row, holding videos 19 and 20.
			int last = list.getHeaderViewsCount() + 9;
			// Passing the first data row as convertView makes getView reuse it, and the reused row
			// must show exactly the two new titles.
			assertEquals(List.of("视频19", "视频20"), texts(list.getAdapter().getView(last, list.getChildAt(list.getHeaderViewsCount()), list)));
		} finally {
			videos.clear();
			videos.addAll(saved);
		}
	}
}
