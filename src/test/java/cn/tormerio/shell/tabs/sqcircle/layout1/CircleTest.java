/*
 * Robolectric tests for the community circle opened from a fourth home-page button. They cover
 * searching circles, the plaza feed with paging and distances, posting with location or a photo,
 * replying, the refusals for mute, logout and empty text, the detail and zoom screens, user homes
 * and cover changes, and the login gate. @Before adds the Circle tab to the shipped data info and
 * saves the store's comments, members and infoItems lists as JSON, and @After puts those copies
 * back, so each test may change them freely. current, view and screen read whatever fragment
 * AppsFragmentActivity is showing at the moment.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.stub.server.Json;
import cn.tormerio.stub.server.MemberEndpoints;

/** The community circle, opened from the home page's fourth button. */
@SuppressWarnings("unchecked")
public class CircleTest extends AppTestCase {
	Activity home;

	@Before
	public void circleTab() {
		// Two exact-text replaces: one appends a fourth tab-bar entry with its icon, and one adds
		// that tab's layout1 configuration with the customizeId "circle".
		useDataInfo(shippedDataInfo()
				.replace("\"iconURL\":\"icon-0003.png\"}]", "\"iconURL\":\"icon-0003.png\"},\n     {\"sysTabName\":\"Circle\",\"sysTabNameTag\":\"SQCircle\",\"iconURL\":\"icon-0004.png\"}]")
				.replace("\"data\":{\"tabTitle\":\"会员\"}}]}", "\"data\":{\"tabTitle\":\"会员\"}},\n  {\"sysTabName\":\"Circle\",\"sysTabNameTag\":\"SQCircle\",\"layout\":\"layout1\",\"customizeId\":\"circle\",\"data\":{\"tabTitle\":\"圈子\"}}]}"));
		// The static city and mute flags are reset so that a value set by an earlier test cannot
		// leak into this one.
		MainTools.city = null;
		MainTools.isNoComment = false;
		// Writing the lists out as JSON keeps a copy that later changes to the live lists cannot
		// reach.
		saved = Json.write(List.of(server().store.list("comments"), server().store.list("members"), server().store.list("infoItems")));
	}

	String saved;

	@After
	public void restoreServer() {
		List<Object> old = (List<Object>) Json.parse(saved);
		// The whole lists are swapped back into the store's root, which also undoes in-place edits
		// to their entries.
		server().store.root.put("comments", old.get(0));
		server().store.root.put("members", old.get(1));
		server().store.root.put("infoItems", old.get(2));
	}

	void login(String memberId) {
		MainTools.isLogin = true;
		ConfigUtils.saveConfig(home, "loginFile", "memberId", memberId, 5, true);
	}

	AppsFragment current() {
		return ((AppsFragmentActivity) home).appsFragmentGetCurrentFragment(null);
	}

	void openCircle(String memberId) {
		home = startApp();
		AppsFragmentContainerActivity.screenWidth = 0; // flat cover rows keep every feed row on screen
		login(memberId);
		home.findViewById(R.id.button_btn1_linearlayout4).performClick();
		// Waits for both the fragment type and a loaded circle row, because the fragment appears
		// before its list is filled.
		waitUntil(() -> current() instanceof SQCircleLayout1Fragment && texts(view(R.id.listView)).contains("汽车保养"));
	}

	View view(int id) {
		return current().getView().findViewById(id);
	}

	List<String> screen() {
		return texts(current().getView());
	}

	void tapRow(int listId, String text) {
		ListView list = (ListView) view(listId);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				// The adapter position is the first visible position plus the child index, because
				// child indices only count the rows currently on screen.
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
				idle();
				return;
			}
		}
		throw new AssertionError(text + " not in " + texts(list));
	}

	void openPlaza(String memberId) {
		openCircle(memberId);
		tapRow(R.id.listView, "汽车保养");
		waitUntil(() -> current() instanceof SQCircleLayout1FragmentPlaza && screen().contains("刚换了机油，跑起来顺多了"));
	}

	void openDetail() {
		openPlaza("m1");
		tapRow(R.id.cicle_listView, "刚换了机油，跑起来顺多了");
		waitUntil(() -> current() instanceof SQCircleLayout1Fragment_tabs_Comment_Detail_layout1 && screen().contains("用的什么机油？"));
	}

	void writeButton() {
		idle();
		home.findViewById(R.id.comment_setting_Button).performClick();
		idle();
	}

	Map<String, Object> lastComment() {
		List<Object> all = server().store.list("comments");
		return (Map<String, Object>) all.get(all.size() - 1);
	}

	File picture() throws Exception {
		File f = File.createTempFile("pick", ".jpg");
		// PNG bytes are written under a .jpg name.
		Files.write(f.toPath(), Files.readAllBytes(new File("stubs/server/files/pic1.png").toPath()));
		return f;
	}

	void answer(Intent data) {
		// Answers the most recent startActivityForResult with RESULT_OK and the given data.
		ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
		shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, data);
	}

	@Test
	public void browseAndSearchCirclesThenOpenOne() {
		openCircle("m1");
		assertTrue(screen().contains("二手车交易"));
		((EditText) view(R.id.ed_search_le2)).setText("保养");
		view(R.id.search_le2).performClick();
		// The search filters the list down to matching circles, and search_all_list brings the
		// full list back.
		waitUntil(() -> !texts(view(R.id.listView)).contains("二手车交易"));
		assertTrue(texts(view(R.id.listView)).contains("汽车保养"));
		view(R.id.search_all_list).performClick();
		waitUntil(() -> texts(view(R.id.listView)).contains("二手车交易"));
		tapRow(R.id.listView, "汽车保养");
		waitUntil(() -> current() instanceof SQCircleLayout1FragmentPlaza && screen().contains("刚换了机油，跑起来顺多了"));
		// The plaza remembers the id of the circle that was tapped.
		assertEquals("c1", ((SQCircleLayout1FragmentPlaza) current()).infoTabId);
	}

	@Test
	public void plazaShowsMyCardAndTheFeedWithAuthor() {
		openPlaza("m1");
		List<String> s = screen();
		// Index 0 is skipped; the member's own name leads the card, followed by the first feed
		// row's author, verb, commenter and text.
		assertEquals(List.of("王小明", "王小明", "评论了", "李师傅", "用的什么机油？"), s.subList(1, 6));
		assertTrue(s.containsAll(List.of("发表了", "刚换了机油，跑起来顺多了")));
	}

	@Test
	public void thePlazaPagesOnToItsLastComment() {
		List<Object> comments = server().store.list("comments");
		for (int i = 1; i <= 9; i++) {
			// Nine copies of the second-to-last comment, each with a new id, are put at the front
			// so the plaza needs more than one page.
			Map<String, Object> c = new java.util.LinkedHashMap<>((Map<String, Object>) comments.get(comments.size() - 2));
			c.put("id", "x" + i);
			c.put("comment", "第" + i + "条");
			comments.add(0, c);
		}
		openPlaza("m1");
		ListView list = (ListView) view(R.id.cicle_listView);
		int shown = list.getAdapter().getCount();
		((SQCircleLayout1FragmentPlaza) current()).onLoadMore();
		// One further load must add exactly one row, which is the last remaining comment.
		waitUntil(() -> list.getAdapter().getCount() == shown + 1);
	}

	@Test
	public void theDevicesLocationGivesDistancesAndPlacesNewPosts() {
		// The network location is fixed at 31.738, 116.517; a feed row must show a 360米 distance,
		// and a new post must carry these coordinates with the address 六安.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.738);
		fix.setLongitude(116.517);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		openPlaza("m1");
		assertTrue(screen().contains("360米"));
		writeButton();
		((EditText) view(R.id.edit_comment)).setText("六安哪里洗车好？");
		view(R.id.but_send).performClick();
		waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
		Map<String, Object> post = lastComment();
		assertEquals(List.of("31.738", "116.517", "六安"), List.of(post.get("latitude"), post.get("longitude"), post.get("address")));
	}

	@Test
	public void postWithPhotoThenReply() throws Exception {
		openPlaza("m1");
		writeButton();
		SQCircleLayout1Fragment_tabs_Comment_layout1 write = (SQCircleLayout1Fragment_tabs_Comment_layout1) current();
		view(R.id.relative_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.items1).performClick();
		answer(new Intent().setData(Uri.fromFile(picture())));
		// Sending has to wait until the picture upload has produced a URL and re-enabled the send
		// button; otherwise the post would go out without it.
		waitUntil(() -> write.uploadedUrl != null && view(R.id.but_send).isEnabled());
		String url = write.uploadedUrl;
		((EditText) view(R.id.edit_comment)).setText("周末一起去洗车");
		view(R.id.but_send).performClick();
		waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
		Map<String, Object> post = lastComment();
		assertEquals(url, post.get("pic"));
		// A top-level post has an empty parentId and is filed under circle c1.
		assertEquals("", post.get("parentId"));
		assertEquals("c1", post.get("photoInfoTabId"));

		home.onBackPressed();
		waitUntil(() -> current() instanceof SQCircleLayout1FragmentPlaza && screen().contains("周末一起去洗车"));
		tapRow(R.id.cicle_listView, "周末一起去洗车");
		waitUntil(() -> current() instanceof SQCircleLayout1Fragment_tabs_Comment_Detail_layout1 && screen().contains("周末一起去洗车"));
		writeButton();
		waitUntil(() -> current() instanceof SQCircleLayout1Fragment_tabs_Comment_layout1);
		((EditText) view(R.id.edit_comment)).setText("算我一个");
		view(R.id.but_send).performClick();
		waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
		// The reply points at the first post through parentId, uses the replier's name as its
		// title, has no picture, and raises the original post's commentNum to 1 in the store.
		assertEquals(post.get("id"), lastComment().get("parentId"));
		assertEquals("王小明", lastComment().get("title"));
		assertEquals("", lastComment().get("pic"));
		assertEquals(1, post.get("commentNum"));
	}

	@Test
	public void writingIsRefusedWhenEmptyMutedOrLoggedOut() {
		// Member m3 is muted: the write button shows the ban message and the plaza stays in place.
		openPlaza("m3");
		writeButton();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已被禁止发言"));
		assertTrue(current() instanceof SQCircleLayout1FragmentPlaza);

		MainTools.isNoComment = false;
		// Switching to an unknown member id makes the send fail on login instead of on the ban.
		ConfigUtils.saveConfig(home, "loginFile", "memberId", "nobody", 5, true);
		writeButton();
		int before = server().store.list("comments").size();
		view(R.id.but_send).performClick();
		// Empty text is rejected locally with a toast, before any request is sent.
		assertEquals("发表内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) view(R.id.edit_comment)).setText("你好");
		view(R.id.but_send).performClick();
		waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录"));
		assertEquals(before, server().store.list("comments").size());
	}

	@Test
	public void detailShowsRepliesZoomsThePictureAndOpensTheAuthor() {
		openDetail();
		assertTrue(screen().containsAll(List.of("李师傅", "发表了", "刚换了机油，跑起来顺多了", "王小明")));
		view(R.id.comment_datail_cell_image).performClick();
		idle();
		// Tapping the detail picture opens the zoom fragment, and back returns to the detail.
		assertTrue(current() instanceof SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1);
		home.onBackPressed();
		idle();
		view(R.id.imageView1_linear).performClick();
		waitUntil(() -> current() instanceof SQCircleLayout1ShowOtherUserFragment && screen().contains("刚换了机油，跑起来顺多了"));
		assertEquals("李师傅", screen().get(1));
	}

	@Test
	public void myHomeShowsMyMessagesAndTakesANewCoverFromTheCamera() throws Exception {
		openPlaza("m1");
		// The activity-level operation button opens the member's own home, which lists their own
		// comment but not the other author's post.
		home.findViewById(R.id.cicle_main_operation).performClick();
		waitUntil(() -> current() instanceof SQCircleLayout1UserHomeFragment && screen().contains("用的什么机油？"));
		assertFalse(screen().contains("刚换了机油，跑起来顺多了"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A non-JSON reply to the member update must show the failure dialog; the finally block
		// restores the normal endpoints.
		server().on("tabs_updateMember", req -> "busy");
		try {
			coverFromCamera();
			waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交失败"));
		} finally {
			MemberEndpoints.register(server());
		}
		coverFromCamera();
		// This is the live member entry in the store, so its background can be checked after the
		// update succeeds.
		Map<String, Object> me = cn.tormerio.stub.server.Store.find(server().store.list("members"), "id", "m1");
		waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
		assertTrue(String.valueOf(me.get("background")).contains("/Apps123/upload/"));
	}

	void coverFromCamera() throws Exception {
		// On the user home, the same button id opens the cover chooser, and items2 picks the
		// camera.
		view(R.id.cicle_main_operation).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.items2).performClick();
		// The camera choice has stored its target path in PhotoPaths.imagePath; the test writes
		// the picture there and answers with no data, the same way a camera does.
		File shot = new File(cn.tormerio.base.utilities.PhotoPaths.imagePath);
		shot.getParentFile().mkdirs();
		Files.copy(picture().toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
		answer(null);
	}

	@Test
	public void tappingAnotherAuthorOpensTheirHome() {
		openPlaza("m1");
		ListView list = (ListView) view(R.id.cicle_listView);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains("刚换了机油，跑起来顺多了")) {
				// Clicks the author area inside the row that holds that post, not the row itself.
				list.getChildAt(i).findViewById(R.id.imageView1_linear).performClick();
			}
		}
		waitUntil(() -> current() instanceof SQCircleLayout1ShowOtherUserFragment && screen().contains("刚换了机油，跑起来顺多了"));
		assertEquals("李师傅", screen().get(1));
		// The other user's home lists only their own posts, not m1's reply.
		assertFalse(screen().contains("用的什么机油？"));
	}

	@Test
	public void loggedOutTheCircleAsksForLoginFirstThenContinues() {
		// When logged out, the circle button sets CircleEnterMember and starts the circle login
		// activity instead of opening the circle.
		MainTools.isLogin = false;
		home = startApp();
		home.findViewById(R.id.button_btn1_linearlayout4).performClick();
		idle();
		assertTrue(MainTools.CircleEnterMember);
		Intent asked = shadowOf(home).getNextStartedActivity();
		assertEquals(SQCircleLayout1LoginActivity.class.getName(), asked.getComponent().getClassName());
		// The login activity is built from the intent the home page started, so it receives the
		// same extras.
		Activity gate = Robolectric.buildActivity(SQCircleLayout1LoginActivity.class, asked).setup().get();
		idle();
		((EditText) gate.findViewById(R.id.member_layout1_account_username)).setText("wang");
		((EditText) gate.findViewById(R.id.member_layout1_account_password)).setText("123456");
		gate.findViewById(R.id.member_layout1_account_login).performClick();
		waitUntil(gate::isFinishing);
		assertTrue(MainTools.isLogin);
		// A successful login clears the flag and finishes the gate, and the circle list then loads
		// in the home activity.
		assertFalse(MainTools.CircleEnterMember);
		waitUntil(() -> current() instanceof SQCircleLayout1Fragment && texts(view(R.id.listView)).contains("汽车保养"));
		tapRow(R.id.listView, "汽车保养");
		waitUntil(() -> current() instanceof SQCircleLayout1FragmentPlaza && screen().contains("王小明"));
	}
}
