/*
 * Robolectric tests that start the app at its home screen, open a news item's detail page and
 * share it through three services. Results are checked through the fields the stub SDK classes
 * record. Setup rebuilds the shipped tab data so a news tab and an empty ad tab follow the first
 * two shipped tabs. Teardown resets the stubs' static fields and the item's sharePic so tests do
 * not see each other's state. shareDialogOf walks the UI to the share dialog, sharePage follows
 * the activity started for either Weibo service, and WeChat is judged by WXAPIFactory's recorded
 * request.
 */
package cn.tormerio.shell.base.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.keep.AccessTokenKeeper;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.connect.tabs.ConnectTabRegistry;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.database.CollectionManager;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.stub.server.Store;

/** Sharing a news item from its detail page to Sina Weibo, Tencent Weibo and WeChat. */
public class ShareTest extends AppTestCase {

	/**
	 * Set by shareDialogOf; current and sharePage read it, so they only work after a dialog has
	 * been opened.
	 */
	Activity home;
	/**
	 * The news1 record map taken from the stub server's store; tests edit it in place before
	 * opening the app.
	 */
	Map<String, Object> news1;

	@Before
	public void newsTab() throws Exception {
		// These statics are cleared so each test builds a new registry and new database helpers
		// instead of reusing ones from an earlier test's app.
		ReflectionHelpers.setStaticField(ConnectTabRegistry.class, "instance", null);
		ReflectionHelpers.setStaticField(CollectionManager.class, "dbHelper", null);
		ReflectionHelpers.setStaticField(AppsCacheManager.class, "cacheHelper", null);
		JSONObject info = new JSONObject(shippedDataInfo());
		JSONArray list = info.getJSONArray("dataList");
		// Only the first two shipped tabs are kept; the two tabs defined below are appended after
		// them.
		JSONArray tabs = new JSONArray().put(list.get(0)).put(list.get(1));
		// Each entry holds sysTabName, customizeId and tab title; the second has an empty title.
		String[][] mine = { { "SQPhoto_H_Info_Tab_Level2", "t_news", "资讯" }, { "SQAdvertisingH_Photo_Info_Tab_Level1", "noAds", "" } };
		for (String[] t : mine) {
			tabs.put(new JSONObject().put("sysTabName", t[0]).put("sysTabNameTag", t[0]).put("layout", "layout1")
					.put("customizeId", t[1]).put("data", new JSONObject().put("tabTitle", t[2])));
		}
		// Puts the news tab into the second kept tab's customizeTabsList, with an icon file name.
		list.getJSONObject(1).getJSONObject("data").put("customizeTabsList", new JSONArray().put(
				new JSONObject().put("sysTabName", mine[0][0]).put("sysTabNameTag", mine[0][0]).put("iconURL", "icon-0001.png")));
		info.put("dataList", tabs);
		// Installed here in setup, before any test calls startApp.
		useDataInfo(info.toString());
		news1 = Store.find(server().store.list("infoItems"), "id", "news1");
	}

	@After
	public void noSharePic() {
		// The Sina and WeChat picture tests set sharePic on the shared record, so it is emptied
		// again here.
		news1.put("sharePic", "");
		// Static fields on the stub SDK classes last across tests, so the installed flag and every
		// recorded request or post are reset.
		WXAPIFactory.wxAppInstalled = false;
		WXAPIFactory.lastReq = null;
		StatusesAPI.lastPost = null;
		WeiboAPI.lastPost = null;
	}

	/** Opens the news tab, taps the item and then its share button; returns the share dialog. */
	View shareDialogOf(String title) {
		home = startApp();
		home.findViewById(R.id.button_btn1_linearlayout1).performClick();
		ListView list = (ListView) current().getView().findViewById(R.id.layout2_listView);
		// The list fills asynchronously; waiting for the title keeps the tap from running before
		// the row exists.
		waitUntil(() -> texts(list).contains(title));
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(title)) {
				// getChildAt counts visible children only, so the first visible position is added.
				// For example, child 2 with first visible 5 is adapter position 7.
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
			}
		}
		AppsFragment detail = current();
		// The page counts as ready only when both the title and the comment-count label are shown.
		waitUntil(() -> texts(detail.getView()).contains(title) && texts(detail.getView()).toString().contains("评论："));
		String pic = (String) news1.get("sharePic");
		// With a share picture, this waits until it is cached under cachedImages so the share can
		// use the local file. With none it goes on at once.
		waitUntil(() -> pic.isEmpty() || AssetBitmapLoader.getInstance().getImagePathFromLocal(home, pic, "cachedImages") != null);
		detail.getView().findViewById(R.id.zixu_share).performClick();
		// The share dialog is the latest one; its decor view gives the tests the share target
		// buttons.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	AppsFragment current() {
		// Pending main-thread work runs first, so the fragment returned is the one after the
		// latest navigation.
		idle();
		return ((AppsFragmentActivity) home).appsFragmentGetCurrentFragment(null);
	}

	/** Taps a share target and opens the share page the app starts once authorised. */
	Activity sharePage(View dialog, int target) {
		dialog.findViewById(target).performClick();
		idle();
		// Robolectric records a started activity without launching it, so the test checks the
		// target class and builds the page from that same intent.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(AppsWeiboActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AppsWeiboActivity.class, next).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void sinaWeiboPostsTheTextAndPictureAfterAuthorising() throws Exception {
		news1.put("sharePic", news1.get("picture1"));
		Activity page = sharePage(shareDialogOf("行业动态第1期"), R.id.share_item_sina);
		// The picture area turns visible once the share page has the picture.
		waitUntil(() -> page.findViewById(R.id.imageLayout).getVisibility() == View.VISIBLE);
		assertTrue(AccessTokenKeeper.readAccessToken(page).isSessionValid());
		assertEquals("分享到新浪微博", text(page, R.id.titleTextView));
		EditText content = (EditText) page.findViewById(R.id.contentEditText);
		String shared = content.getText().toString();
		assertTrue(shared.startsWith("行业动态第1期 本期汽修行业要闻1"));
		// The Sina page shows a limit of 110.
		assertEquals("110", text(page, R.id.limitCountTextView));
		content.setText("");
		// Typing 111 characters must leave 110, so the field stops at the limit and the counter
		// reads 110.
		for (int i = 0; i < 111; i++) {
			content.getText().append("车");
		}
		assertEquals(110, content.length());
		assertEquals("110", text(page, R.id.currentCountTextView));
		// The original text is put back so the post can be compared with it.
		content.setText(shared);
		page.findViewById(R.id.submitButton).performClick();
		idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
		JSONObject post = new JSONObject(StatusesAPI.lastPost);
		assertEquals(shared, post.getString("text"));
		// Only dimensions are compared: the posted file must decode to the same width and height
		// as the stub server's pic1.png.
		Bitmap sent = BitmapFactory.decodeFile(post.getString("original_pic"));
		Bitmap item = BitmapFactory.decodeFile("stubs/server/files/pic1.png");
		assertEquals(item.getWidth() + "x" + item.getHeight(), sent.getWidth() + "x" + sent.getHeight());
	}

	@Test
	public void tencentWeiboPostsTheTextAndRefusesAnEmptyOne() {
		Activity page = sharePage(shareDialogOf("行业动态第2期"), R.id.share_item_tencent);
		// The Tencent token was saved in the shared persistent store during authorising.
		assertFalse(Util.getSharePersistent(page, "ACCESS_TOKEN").isEmpty());
		assertEquals("分享到腾讯微博", text(page, R.id.titleTextView));
		// sharePic is empty for this item, so the picture area stays hidden and no picture is
		// posted.
		assertEquals(View.GONE, page.findViewById(R.id.imageLayout).getVisibility());
		assertEquals("140", text(page, R.id.limitCountTextView));
		EditText content = (EditText) page.findViewById(R.id.contentEditText);
		String shared = content.getText().toString();
		// A lone space counts as empty: submitting it only shows the warning toast.
		content.setText(" ");
		page.findViewById(R.id.submitButton).performClick();
		assertEquals("分享内容不能为空", ShadowToast.getTextOfLatestToast());
		content.setText(shared);
		page.findViewById(R.id.submitButton).performClick();
		idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
		assertEquals(shared, WeiboAPI.lastPost.content);
		assertNull(WeiboAPI.lastPost.pic);
	}

	@Test
	public void weChatNotInstalledIsToldAndNothingIsSent() {
		// The installed flag is false here, so the app must warn with a toast and record no
		// request.
		shareDialogOf("行业动态第3期").findViewById(R.id.share_item_wechat).performClick();
		idle();
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
		assertNull(WXAPIFactory.lastReq);
	}

	@Test
	public void weChatSendsThePictureWithAThumbnail() {
		WXAPIFactory.wxAppInstalled = true;
		news1.put("sharePic", news1.get("picture1"));
		shareDialogOf("行业动态第1期").findViewById(R.id.share_item_wechat).performClick();
		idle();
		// The picture goes out as an image object, and it must carry non-empty thumbnail bytes.
		assertTrue(WXAPIFactory.lastReq.message.mediaObject instanceof WXImageObject);
		assertTrue(WXAPIFactory.lastReq.message.thumbData.length > 0);
		// The request is also expected to carry scene 1.
		assertEquals(1, WXAPIFactory.lastReq.scene);
	}
}
