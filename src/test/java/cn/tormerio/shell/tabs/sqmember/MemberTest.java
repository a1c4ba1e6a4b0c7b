/*
 * Drives the member centre, reached through the home page's Member tab, and checks each outcome
 * both on screen and in the records of server().store. Tests reach the page through openMember or
 * login and act through id-based helpers: click performs a view click and then calls idle(), while
 * type only sets text. Tests that change a member work on a copy made by newMember. The @Before
 * resets the static login flags so each test starts logged out. refusedWithoutJson swaps the
 * update-member handler for one step and re-registers the member endpoints afterwards.
 */
package cn.tormerio.shell.tabs.sqmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.stub.server.MemberEndpoints;
import cn.tormerio.stub.server.Store;

/** The member centre, opened from the home page's Member tab, against the server stand-in. */
@SuppressWarnings("unchecked")
public class MemberTest extends AppTestCase {

	/**
	 * The activity started by openMember; every view lookup in the helpers goes through it, so
	 * openMember or login must run before any click or type.
	 */
	Activity home;

	/**
	 * MainTools fields are static and outlive a test, so both flags are cleared before each test
	 * rather than trusting the previous test to log out.
	 */
	@Before
	public void loggedOut() {
		MainTools.isLogin = false;
		MainTools.CircleEnterMember = false;
	}

	// Home -> Member tab.
	Activity openMember() {
		// button_btn1_linearlayout3 is the tab button these tests use to open the member centre.
		home = startApp();
		click(R.id.button_btn1_linearlayout3);
		return home;
	}

	void click(int id) {
		// performClick runs listeners synchronously, and idle() then lets the work they posted to
		// the main looper finish before the next step looks at the screen.
		home.findViewById(id).performClick();
		idle();
	}

	void type(int id, String text) {
		((EditText) home.findViewById(id)).setText(text);
	}

	boolean shown(int id) {
		View v = home.findViewById(id);
		// A view counts as shown only if it exists in the current layout and it and all its
		// ancestors are visible, so views of a hidden page answer false.
		return v != null && v.isShown();
	}

	String screen() {
		return screen(home).toString();
	}

	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Returns "" when no toast has been shown, so waitUntil comparisons never meet null. A
		// toast built with a custom TextView view is read from that view, and any other toast is
		// read through ShadowToast's recorded text.
		return t == null ? "" : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	static Map<String, Object> member(String id) {
		return Store.find(server().store.list("members"), "id", id);
	}

	// A member of this test's own, so changes don't touch the seed.
	static Map<String, Object> newMember(String password) {
		// Copies seed member 101 so that the copy keeps every field the member page needs, then
		// overrides the keys that must be unique or that tests assert on.
		Map<String, Object> m = new java.util.LinkedHashMap<>(member("101"));
		String id = server().store.newId();
		m.put("id", id);
		// The login account is derived from the fresh id, so if newId returned "5001" the user
		// name and mobile phone would both be "1395001", and loginAs logs in with that phone.
		m.put("userName", "139" + id);
		m.put("mobilePhone", "139" + id);
		m.put("email", "m" + id + "@example.com");
		m.put("password", password);
		m.put("surname", "会员" + id);
		// Adding the copy to the live members list is what lets the login endpoints find it, and
		// later updates change this same map, which tests then read directly.
		server().store.list("members").add(m);
		return m;
	}

	// My/collected forum entries show only when the app has a forum tab.
	static void useForumTab() {
		// Splices a forum tab entry in right after the member tab entry of the shipped
		// configuration. If that exact text is absent, replace leaves the configuration unchanged
		// and the forum entries will not appear.
		useDataInfo(shippedDataInfo().replace("\"data\":{\"tabTitle\":\"会员\"}}",
				"\"data\":{\"tabTitle\":\"会员\"}},{\"sysTabName\":\"Lynx-Forum\",\"layout\":\"layout1\",\"customizeId\":\"t9\",\"data\":{\"tabTitle\":\"论坛\"}}"));
	}

	void login(String account, String password) {
		openMember();
		type(R.id.member_layout1_account_username, account);
		type(R.id.member_layout1_account_password, password);
		click(R.id.member_layout1_account_login);
	}

	void loginAs(Map<String, Object> m) {
		login((String) m.get("mobilePhone"), (String) m.get("password"));
		// Login is asynchronous, so this waits until the member's surname is rendered, which shows
		// that the member page has loaded with this member's data.
		waitUntil(() -> screen().contains((String) m.get("surname")));
	}

	@Test
	public void logInWithEmailShowsTheMemberPage() {
		login("zhang@example.com", "123456");
		waitUntil(() -> shown(R.id.member_layout1_canceled_account) && screen().contains("张三"));
		assertFalse(shown(R.id.member_layout1_account_login));
		assertTrue(MainTools.isLogin);
		// A successful login stores the member id under the "loginFile" preferences;
		// logOutAfterConfirmShowsLoginAgain checks that the same key is cleared afterwards.
		assertEquals("101", home.getSharedPreferences("loginFile", 0).getString("memberId", null));
	}

	@Test
	public void loginAndRegisterRefusals() {
		openMember();
		// With both fields empty, the refusal toast appears synchronously, so it is read right
		// away without waiting.
		click(R.id.member_layout1_account_login);
		assertEquals("手机号/邮箱不能为空", ShadowToast.getTextOfLatestToast());

		type(R.id.member_layout1_account_username, "13800000001");
		type(R.id.member_layout1_account_password, "wrong-pwd");
		click(R.id.member_layout1_account_login);
		// A wrong password is refused by the server, so the toast comes back asynchronously and
		// has to be waited for.
		waitUntil(() -> "账号或密码错误".equals(toast()));
		assertTrue(shown(R.id.member_layout1_account_login));
		assertFalse(MainTools.isLogin);

		click(R.id.member_layout1_account_register);
		// The member count is captured before registering, so the duplicate-phone refusal can be
		// shown to add no record.
		int before = server().store.list("members").size();
		type(R.id.member_layout1_register_username, "李四");
		type(R.id.member_layout1_register_phone, "13700000009");
		type(R.id.member_layout1_register_email, "li@example.com");
		type(R.id.member_layout1_register_password, "abcdef");
		type(R.id.member_layout1_register_sure_password, "abcdeg");
		click(R.id.register_sumbit);
		// Mismatched passwords are caught locally before any request is sent, so the toast is
		// already there after the click.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

		type(R.id.member_layout1_register_sure_password, "abcdef");
		// 13800000001 is the phone used above for the seeded account, so this registration must be
		// refused as a duplicate.
		type(R.id.member_layout1_register_phone, "13800000001");
		click(R.id.register_sumbit);
		waitUntil(() -> "该手机号或邮箱已注册".equals(toast()));
		assertEquals(before, server().store.list("members").size());
	}

	@Test
	public void registerAPersonalMemberLogsIn() {
		openMember();
		click(R.id.member_layout1_account_register);
		click(R.id.tv_register_personal);
		type(R.id.member_layout1_register_username, "王五");
		type(R.id.member_layout1_register_phone, "13700000005");
		type(R.id.member_layout1_register_email, "wang@example.com");
		type(R.id.member_layout1_register_password, "wang123");
		type(R.id.member_layout1_register_sure_password, "wang123");
		click(R.id.register_sumbit);
		waitUntil(() -> shown(R.id.member_layout1_canceled_account));
		Map<String, Object> m = Store.find(server().store.list("members"), "email", "wang@example.com");
		// Choosing tv_register_personal before submitting is what makes the stored record's type
		// "1".
		assertEquals("1", m.get("type"));
		assertEquals("wang123", m.get("password"));
		assertTrue(MainTools.isLogin);
		assertTrue(screen().contains("个人资料"));
	}

	@Test
	public void forgotPasswordSendsAMail() {
		openMember();
		click(R.id.member_layout1_account_forget_password);
		type(R.id.et_forget_email, "auto@example.com");
		click(R.id.button_circlesure);
		waitUntil(() -> "邮件已发送，请查收".equals(toast()));
		List<Object> mails = server().store.list("mails");
		// The reset request is checked through the newest entry of the server's "mails" list,
		// addressed to the typed email.
		assertEquals("auto@example.com", ((Map<String, Object>) mails.get(mails.size() - 1)).get("to"));
	}

	@Test
	public void changePasswordStoresTheNewOne() {
		Map<String, Object> m = newMember("oldpass");
		loginAs(m);
		click(R.id.member_layout1_change_password);
		type(R.id.member_layout1_account_change_current_password, "oldpass");
		type(R.id.member_layout1_account_change_new_password, "newpass");
		type(R.id.member_layout1_account_change_sure_password, "newpass");
		click(R.id.member_layout1_sure_change_password);
		// The flow is complete once the new password is written back to the "loginFile"
		// preferences; the server record is checked only after that.
		waitUntil(() -> "newpass".equals(home.getSharedPreferences("loginFile", 0).getString("password", null)));
		assertEquals("newpass", m.get("password"));
	}

	@Test
	public void profileShowsTheMembersData() {
		loginAs(member("102"));
		// Member 102's page shows a company-profile entry, and its profile lists a company-name
		// field together with its email and phone.
		assertTrue(screen().contains("公司资料"));
		click(R.id.member_layout1_change_member_information);
		waitUntil(() -> screen().contains("auto@example.com"));
		assertTrue(screen().contains("13800000002"));
		assertTrue(screen().contains("公司名称"));
	}

	@Test
	public void changeDisplayName() throws Throwable {
		Map<String, Object> m = newMember("secret1");
		loginAs(m);
		click(R.id.member_layout1_change_member_information);
		waitUntil(() -> screen().contains((String) m.get("email")));
		click(R.id.member_userinformation_username_relative);
		type(R.id.et_modify_ssname, "新名字");
		// The first submit runs while the server answers without JSON and must end in the failure
		// dialog; the same click is then repeated against the normal handler.
		refusedWithoutJson(() -> click(R.id.button_circlesure));
		click(R.id.button_circlesure);
		// Success is shown in a dialog that has about_finish_btn. The dialogs are searched because
		// the dismissed failure dialog is still among the shown dialogs.
		waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.about_finish_btn) != null));
		assertEquals("新名字", m.get("surname"));
		ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.about_finish_btn) != null).findFirst().get()
				.findViewById(R.id.about_finish_btn).performClick();
		waitUntil(() -> !shown(R.id.et_modify_ssname) && screen().contains("新名字"));
		// Going back to the member page checks that its header name was refreshed too, not only
		// the profile page.
		home.onBackPressed();
		idle();
		waitUntil(() -> shown(R.id.member_username) && "新名字".equals(((TextView) home.findViewById(R.id.member_username)).getText().toString()));
	}

	@Test
	public void changeAvatarWithTheCamera() throws Throwable {
		Map<String, Object> m = newMember("secret2");
		// Blanking the avatar URL lets the test tell a stored upload apart from the copied seed
		// value.
		m.put("headPortrait", "");
		// External storage is reported as mounted before the member page opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loginAs(m);
		refusedWithoutJson(this::photoFromCamera);
		// The refused attempt must leave the stored avatar unchanged.
		assertEquals("", m.get("headPortrait"));
		photoFromCamera();
		waitUntil(() -> !"".equals(m.get("headPortrait")));
		String url = (String) m.get("headPortrait");
		// The stored avatar URL must point into the server's upload path, and its last path
		// segment must be a key in the store's uploads.
		assertTrue(url, url.startsWith(server().store.base + "/Apps123/upload/"));
		assertTrue(server().store.uploads.containsKey(url.substring(url.lastIndexOf('/') + 1)));
	}

	void photoFromCamera() throws Exception {
		// Clearing earlier recorded activities makes the next started activity for result the
		// camera intent fired by this click.
		shadowOf(home).clearNextStartedActivities();
		click(R.id.member_main_people_photo);
		// items2 is the chooser entry that starts the camera.
		ShadowDialog.getLatestDialog().findViewById(R.id.items2).performClick();
		Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The camera is simulated by writing a real image to the file URI the app passed in
		// EXTRA_OUTPUT, then returning RESULT_OK to the activity.
		Files.copy(new File("stubs/server/files/pic1.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
	}

	// Takes the step while the server answers member updates without a JSON object, and closes the failure it shows.
	void refusedWithoutJson(ThrowingRunnable step) throws Throwable {
		// Any body that is not a JSON object works here; the member page reacts by showing the
		// submit-failure dialog.
		server().on("tabs_updateMember", req -> "busy");
		try {
			step.run();
			waitUntil(() -> failureShown() != null);
			failureShown().dismiss();
		} finally {
			// Re-registering in finally restores the normal update handler even when the step or
			// the wait throws, so later steps of the test reach a working server.
			MemberEndpoints.register(server());
		}
	}

	Dialog failureShown() {
		// Returns the first showing dialog whose message equals the app's sumbit_faile string, or
		// null while none is shown, which is what the waitUntil above polls.
		return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.dialog_message) != null
				&& ((TextView) d.findViewById(R.id.dialog_message)).getText().toString().equals(home.getString(R.string.sumbit_faile))).findFirst().orElse(null);
	}

	@Test
	public void benefitsPageShowsTheRules() {
		loginAs(member("101"));
		click(R.id.member_layout1_account_benefits);
		android.webkit.WebView web = home.findViewById(R.id.webView_detail_vip);
		// The benefits page loads its rules as HTML data into the WebView, so the check reads the
		// data recorded by the shadow instead of rendered text.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每次登录积1分"));
	}

	@Test
	public void callTheJoinPhone() {
		loginAs(member("101"));
		click(R.id.login_btn_call);
		// The call intent is started from the application context, so it is read from the
		// application's shadow rather than the activity's.
		Intent call = shadowOf(home.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0564-3210001", call.getDataString());
	}

	@Test
	public void myTopicsListAndDelete() {
		Map<String, Object> m = newMember("secret3");
		List<Object> topics = server().store.list("forumTopics");
		// The topic's id is derived from the member id, so the deletion check below can find it
		// again in the server's forumTopics list.
		topics.add(Store.obj("id", "t" + m.get("id"), "memberId", m.get("id"), "title", "我的第一帖", "content", "",
				"replyCount", "0", "readingTimes", "0", "createDate", "2015-06-04 09:00:00", "top", "false"));
		// The configuration must include a forum tab before startApp runs inside loginAs, or the
		// member page shows no forum entries.
		useForumTab();
		loginAs(m);
		click(R.id.Myforum);
		waitUntil(() -> screen().contains("我的第一帖"));
		ListView list = home.findViewById(R.id.myforum_listView);
		// The adapter also counts header rows, so the first topic sits at position
		// getHeaderViewsCount().
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.forum_item_delete).performClick();
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		// Done only when the topic has left the server list and the list shows its empty view.
		waitUntil(() -> Store.find(topics, "id", "t" + m.get("id")) == null && shown(R.id.myforum_emptyview));
	}

	@Test
	public void collectedTopicsComeFromTheLocalDatabase() throws Exception {
		useForumTab();
		// Collected topics are read from the app's local database, so the row is inserted there
		// directly and no server record is needed.
		new AppDatabaseHelper(RuntimeEnvironment.getApplication()).getForumDetailCommentDao()
				.executeRaw("insert into tb_ForumListDetail (title, createDate) values ('收藏的帖子', '2015-06-05 10:00:00')");
		loginAs(member("101"));
		click(R.id.collect_forum);
		// Passing the screen text as the assertion message shows what was rendered when the check
		// fails.
		assertTrue(screen(), screen().contains("收藏的帖子"));
	}

	@Test
	public void logOutAfterConfirmShowsLoginAgain() {
		loginAs(member("101"));
		click(R.id.member_layout1_canceled_account);
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The confirm dialog's text is collected from its whole decor view, since the message view
		// id is not used here.
		assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要退出登录吗？"));
		confirm.findViewById(R.id.sure_btn).performClick();
		idle();
		assertTrue(shown(R.id.member_layout1_account_login));
		assertFalse(MainTools.isLogin);
		// Logging out removes memberId from the login preferences, so a later start does not log
		// in again.
		assertNull(home.getSharedPreferences("loginFile", 0).getString("memberId", null));
	}
}
