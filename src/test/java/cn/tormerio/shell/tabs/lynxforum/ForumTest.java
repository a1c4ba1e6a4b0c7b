/*
 * Robolectric tests for the forum tab reached from the home page's second entry. They cover the
 * topic rows, including the pinned label, check that loading the next page keeps the scroll
 * position, and follow a post from the login prompt through validation and the character count to
 * a picture upload. Each test starts logged out with no picked picture, because MainTools.isLogin
 * and PhotoPaths are static and would otherwise leak between tests.
 */
package cn.tormerio.shell.tabs.lynxforum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.stub.server.Store;

/** The forum tab: browse topics, post one (members only). */
@SuppressWarnings("unchecked")
public class ForumTest extends AppTestCase {

	Activity home;

	@Before
	public void loggedOut() {
		MainTools.isLogin = false;
		PhotoPaths.imagePath = PhotoPaths.uploadPath = null;
	}

	void openForum() {
		// The first replace turns the Video-Gallery entry into the forum tab; the second changes
		// that tab's customizeId from t2 to forum.
		useDataInfo(shippedDataInfo().replace("\"sysTabName\":\"Video-Gallery\",\"sysTabNameTag\":\"\"", "\"sysTabName\":\"Lynxforum\",\"sysTabNameTag\":\"\"")
				.replace("\"customizeId\":\"t2\"", "\"customizeId\":\"forum\""));
		home = startApp();
		home.findViewById(R.id.button_btn1_linearlayout2).performClick();
		idle();
	}

	String screen() {
		return screen(home).toString();
	}

	@Test
	public void browseTopics() {
		// Inserted at index 0 and marked top, so it is the first topic the list shows.
		server().store.list("forumTopics").add(0, Store.obj("id", server().store.newId(), "memberId", "102", "title", "店铺公告",
				"content", "<p>周日正常营业</p>", "replyCount", "7", "readingTimes", "99", "createDate", "2015-06-04 09:00:00", "top", "true"));
		openForum();
		waitUntil(() -> screen().contains("店铺公告"));
		String s = screen();
		// A row reads: pinned label, title, content with its HTML tags removed, date, reading
		// count, reply count.
		assertTrue(s, s.contains("置顶, 店铺公告, 周日正常营业, 2015-06-04 09:00:00, 99, 7"));
		assertTrue(s, s.contains("刹车片多久换一次？, 最近刹车有异响。, 2015-06-02 09:00:00, 15, 2"));
	}

	@Test
	public void theNextPageIsAddedBelowWhereTheListWas() {
		List<Object> topics = server().store.list("forumTopics");
		List<Object> old = new ArrayList<>();
		// Twelve extra topics are put in front of the existing ones, so that the list has more
		// than one page.
		for (int i = 1; i <= 12; i++) {
			old.add(Store.obj("id", server().store.newId(), "memberId", "102", "title", "旧帖" + i, "content", "内容" + i,
					"replyCount", "0", "readingTimes", "0", "createDate", "2015-05-01 09:00:00", "top", "false"));
		}
		topics.addAll(0, old);
		try {
			openForum();
			ListView list = (ListView) home.findViewById(R.id.lynxforum_listview);
			waitUntil(() -> screen().contains("旧帖1"));
			int shown = list.getAdapter().getCount();
			list.setSelection(8);
			idle();
			// The first visible position is recorded after scrolling to row 8, and it must be
			// unchanged once the next page is appended.
			int first = list.getFirstVisiblePosition();
			// A click on the view of the list's last row is what asks for the next page here.
			list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
			waitUntil(() -> list.getAdapter().getCount() > shown);
			assertEquals(first, list.getFirstVisiblePosition());
		} finally {
			// The added topics are removed even on failure, leaving the shared store as it was.
			topics.removeAll(old);
		}
	}

	@Test
	public void postATopicWithAPicture() throws Exception {
		openForum();
		home.findViewById(R.id.lynxforum_post).performClick();
		idle();
		// While logged out, the post button shows only the login prompt.
		assertEquals(home.getString(R.string.please_login_first), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		MainTools.isLogin = true;
		// The fragment reads memberId from the "loginFile" config, so setting it here together
		// with the flag lets the post dialog open.
		home.getSharedPreferences("loginFile", 0).edit().putString("memberId", "101").commit();
		home.findViewById(R.id.lynxforum_post).performClick();
		Dialog post = ShadowDialog.getLatestDialog();
		// Submitting with both fields empty reports the title first.
		post.findViewById(R.id.lynxforum_post_submit).performClick();
		assertEquals(home.getString(R.string.title_can_not_be_empty),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());

		((EditText) post.findViewById(R.id.lynxforum_post_title)).setText("轮胎换季");
		((EditText) post.findViewById(R.id.lynxforum_post_content)).setText("冬季胎什么时候换？");
		// The counter shows the content's 9 characters against the 1000 limit.
		assertEquals("9/1000", ((TextView) post.findViewById(R.id.lynxforum_post_count)).getText().toString());
		post.findViewById(R.id.lynxforum_post_image).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.items1).performClick();
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		File photo = File.createTempFile("forum", ".png");
		Files.copy(new File("stubs/server/files/pic2.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// This answers the album request the fragment started, so the picked file becomes the
		// upload path.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		post.findViewById(R.id.lynxforum_post_submit).performClick();
		// The new title appearing on screen shows the post was sent and the list reloaded.
		waitUntil(() -> screen().contains("轮胎换季"));
		// The new topic is expected at the front of the store's list.
		Map<String, Object> t = (Map<String, Object>) server().store.list("forumTopics").get(0);
		assertEquals("101", t.get("memberId"));
		assertEquals("冬季胎什么时候换？", t.get("content"));
		assertTrue((String) t.get("imageUrl"), ((String) t.get("imageUrl")).startsWith(server().store.base + "/Apps123/upload/"));
	}
}
