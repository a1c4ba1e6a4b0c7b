/*
 * Drives the posts board end to end through the app's UI under Robolectric. Each test rewrites the
 * shipped data info so the first home entry opens board tab t20 and the second opens merchant tab
 * t10. It then starts the app and waits for posts to load from the server fixture. Helpers find
 * views through the fragment currently on top, so they act on whatever page navigation has left
 * showing. Results are checked against the screen, against server().store for posts and uploads,
 * and against CollectionManager for local collections.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.connect.tabs.ConnectTabRegistry;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.database.CollectionManager;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1.TabInfoRegistry;
import cn.tormerio.stub.server.Store;

/** The supply/demand board (SQPhoto_Info_Post_Tab t20; merchant tab t10), against the server stand-in. */
@SuppressWarnings("unchecked")
public class PostsTest extends AppTestCase {

	/**
	 * Set by open(). Every helper reaches the UI through it, so open() or openPost() must run
	 * first in each test.
	 */
	Activity home;

	@Before
	public void reset() {
		// Each test starts logged out. login() is the only place that turns the flag on.
		MainTools.isLogin = false;
		// These static singletons would otherwise carry over between tests. Nulling them makes
		// each registry and database helper rebuild against this test's app.
		ReflectionHelpers.setStaticField(ConnectTabRegistry.class, "instance", null);
		ReflectionHelpers.setStaticField(TabInfoRegistry.class, "instances", null);
		ReflectionHelpers.setStaticField(CollectionManager.class, "dbHelper", null);
		ReflectionHelpers.setStaticField(AppsCacheManager.class, "cacheHelper", null);
	}

	// Home -> first entry, the board; the second is the merchant directory, the third the member centre.
	void open() {
		// The search strings include their quotes, so only whole JSON string values are renamed.
		// The first entry becomes the board (t20) and the second the merchant page (t10).
		useDataInfo(shippedDataInfo().replace("\"About-Merchant\"", "\"SQPhoto_Info_Post_Tab\"").replace("\"t1\"", "\"t20\"")
				.replace("\"Video-Gallery\"", "\"SQAbout_Merchant\"").replace("\"t2\"", "\"t10\""));
		home = startApp();
		click(R.id.button_btn1_linearlayout1);
		// Posts load asynchronously, and rows() gives -1 while no list exists. So this waits for
		// both the list and at least one post.
		waitUntil(() -> rows() > 0);
	}

	// Logged in as 张三 (101), as the member centre leaves it.
	void login() {
		// The static flag and the stored memberId are both set. Later checks compare the stored id
		// 101 against the server's memberId fields.
		MainTools.isLogin = true;
		home.getSharedPreferences("loginFile", 0).edit().putString("memberId", "101").commit();
	}

	AppsFragment current() {
		// All view lookups go through this fragment's view, so they only see the page currently on
		// top.
		return ((AppsFragmentActivity) home).appsFragmentGetCurrentFragment(null);
	}

	void click(int id) {
		current().getView().findViewById(id).performClick();
		idle();
	}

	ListView list() {
		return (ListView) current().getView().findViewById(R.id.listView);
	}

	int rows() {
		ListView l = list();
		// Counts data rows only, without headers or footers. Example: an adapter count of 11 with
		// no header and one footer gives 10.
		return l == null ? -1 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	List<String> shown() {
		return texts(current().getView());
	}

	void tapRow(String text) {
		ListView l = list();
		// Only visible children are searched, so the target row must already be on screen. The
		// adapter position is recovered from the child view.
		for (int i = 0; i < l.getChildCount(); i++) {
			if (texts(l.getChildAt(i)).contains(text)) {
				int pos = l.getPositionForView(l.getChildAt(i));
				l.performItemClick(l.getChildAt(i), pos, l.getItemIdAtPosition(pos));
				idle();
				return;
			}
		}
		// The failure message lists every text in the list, to show what was there instead.
		throw new AssertionError(text + " not in " + texts(l));
	}

	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Gives an empty string when no dialog exists or the latest one is closed. contains()
		// checks then fail instead of throwing.
		return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()).toString() : "";
	}

	/**
	 * Sets the text with no key events. The page reads the field when the next button is pressed.
	 */
	void type(int id, String text) {
		((EditText) current().getView().findViewById(id)).setText(text);
	}

	// Opens the post with this title from the board and waits for its poster.
	void openPost(String title, String poster) {
		open();
		tapRow(title);
		// The detail page fills in asynchronously, and the poster's name appears only once it has
		// loaded.
		waitUntil(() -> shown().contains(poster));
	}

	@Test
	public void boardPagesSuppliesAndSwitchesToDemands() {
		open();
		assertEquals(10, rows());
		assertTrue(shown().contains("供应二手轮胎第11批"));
		// Builds the adapter's last view fresh and clicks it to load the next page. The count
		// grows to 11 and does not reset.
		list().getAdapter().getView(list().getCount() - 1, null, list()).performClick();
		waitUntil(() -> rows() == 11);
		// Switching to demands replaces the list rather than appending to it: two demand posts,
		// and none of the supplies remain.
		click(R.id.buy_bt);
		waitUntil(() -> rows() == 2);
		assertTrue(shown().contains("求购钣金喷漆设备"));
		assertFalse(shown().contains("供应二手轮胎第11批"));
	}

	@Test
	public void searchListsTheMatchingPosts() {
		open();
		type(R.id.ed_search_le2, "第3批");
		click(R.id.search_le2);
		// A single row shows that the list was replaced by the search results.
		waitUntil(() -> rows() == 1);
		assertTrue(shown().contains("供应二手轮胎第3批"));
	}

	@Test
	public void publishNeedsLoginTitleAndPhoneThenUploadsThePhotoAndListsThePost() throws Exception {
		open();
		click(R.id.pushlish_infor);
		// Publishing while logged out opens the login page. After logging in, back returns to the
		// board for the retry.
		assertTrue(screen(home).contains("登录"));
		login();
		home.onBackPressed();
		idle();
		click(R.id.pushlish_infor);
		// The test watches this list's size grow, so it relies on store.list returning the
		// server's own list.
		List<Object> items = server().store.list("infoItems");
		int before = items.size();
		// The first submit, with an empty title, and the second, with a five-digit phone, are both
		// rejected. The size check shows neither added an item.
		click(R.id.sq_pulish_mysumbit);
		assertTrue(dialogText().contains("标题不能为空"));
		type(R.id.sq_publish_title, "求购二手变速箱");
		type(R.id.sq_publish_phone, "12345");
		click(R.id.sq_pulish_mysumbit);
		assertTrue(dialogText().contains("手机号码应为11位"));
		assertEquals(before, items.size());

		// Picks the demand kind, which the saved record shows as type "1".
		click(R.id.sq_buy);
		type(R.id.sq_publish_phone, "13900001111");
		type(R.id.sq_publish_content, "手动挡，五速");
		click(R.id.sq_publish_image);
		// items1 in the picker dialog starts a GET_CONTENT request. The result is fed back as a
		// file URI pointing to a copy of a fixture image.
		ShadowDialog.getLatestDialog().findViewById(R.id.items1).performClick();
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File photo = new File(home.getCacheDir(), "gearbox.png");
		Files.copy(new File("stubs/server/files/pic1.png").toPath(), photo.toPath());
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The image button is disabled while uploading. Waiting until it is enabled again and the
		// server has an upload means the picture URL is known before submitting.
		waitUntil(() -> server().store.uploads.size() > 0 && current().getView().findViewById(R.id.sq_publish_image).isEnabled());
		click(R.id.sq_pulish_mysumbit);
		waitUntil(() -> items.size() == before + 1 && dialogText().contains("提交成功"));
		Map<String, Object> post = (Map<String, Object>) items.get(before);
		assertEquals("1", post.get("type"));
		assertEquals("101", post.get("memberId"));
		// picture1 must point under the server base's upload path, so the uploaded file's URL was
		// sent with the post.
		assertTrue(post.get("picture1").toString().startsWith(server().store.base + "/Apps123/upload/"));
	}

	@Test
	public void myPostsListsOnlyMine() {
		open();
		login();
		click(R.id.pushlish_infor);
		// Looked up through the activity's whole window, not the top fragment's view.
		home.findViewById(R.id.myPosts).performClick();
		idle();
		// The expected count comes from the server records whose memberId is 101, so the fixture's
		// size is not hard-coded here.
		long mine = server().store.list("infoItems").stream().filter(o -> "101".equals(((Map<String, Object>) o).get("memberId"))).count();
		waitUntil(() -> rows() == mine);
		assertTrue(shown().contains("求购发动机总成"));
		assertFalse(shown().contains("供应二手轮胎第11批"));
	}

	@Test
	public void detailShowsThePostAndItsPoster() {
		openPost("供应二手轮胎第10批", "张三");
		assertTrue(shown().contains("供应二手轮胎第10批"));
		assertTrue(shown().contains("2015-07-10 09:00:00"));
	}

	@Test
	public void callDialsThePoster() {
		openPost("供应二手轮胎第10批", "张三");
		click(R.id.sq_phone);
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dial intent carries the post's phone number as a tel: URI.
		assertEquals("tel:13856400010", call.getDataString());
	}

	@Test
	public void collectAndUncollect() {
		openPost("供应二手轮胎第10批", "张三");
		click(R.id.sq_collect);
		assertTrue(dialogText().contains("收藏成功"));
		// The collection is stored locally under tab id t20. Page 1 with size 10 must start with
		// this post.
		assertEquals("供应二手轮胎第10批", CollectionManager.defaultDao().getCollectList(home, "t20", 1, 10).get(0).getTitle());
		// A second click on the same button removes the collection, keyed as post10.
		click(R.id.sq_collect);
		assertFalse(CollectionManager.defaultDao().isCollected(home, "post10"));
	}

	@Test
	public void shareOpensTheShareDialog() {
		openPost("供应二手轮胎第10批", "张三");
		home.findViewById(R.id.sharedButton).performClick();
		idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareItemsDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void posterNameOpensTheMerchantPage() {
		openPost("供应二手轮胎第10批", "张三");
		// Tapping the poster opens the merchant page, which loads its name and phone
		// asynchronously.
		click(R.id.sq_publish);
		waitUntil(() -> shown().contains("金安汽修厂"));
		assertTrue(shown().contains("0564-3210000"));
	}
}
