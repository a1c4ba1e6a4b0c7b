/*
 * Robolectric tests for a news item's detail page, using InfoTestCase helpers to open the list and
 * read the shown texts. They cover the latest comments, the comment page's empty-text and login
 * checks, collecting and uncollecting, and zooming a comment's picture. Comments are put straight
 * into the stub server's store before the page opens and are cleared after each test.
 */
package cn.tormerio.shell.base.sqphoto_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.database.CollectionManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.stub.server.Store;

/** An item's detail with its latest comments, all comments and writing one, collecting, zooming a picture. */
public class DetailTest extends InfoTestCase {

	@After
	public void dropComments() {
		// Every test shares this store list, and clearing it keeps counts such as 评论：1 exact in
		// the next test.
		server().store.list("comments").clear();
	}

	AppsFragment openNews1() {
		AppsFragment news = openList(0, false);
		tapRow((ListView) news.getView().findViewById(R.id.layout2_listView), "行业动态第1期");
		AppsFragment detail = current();
		// The page is ready when it shows both the title and the comment label. settle then lets
		// the remaining loads finish before a test taps anything.
		waitUntil(() -> shown(detail).contains("行业动态第1期") && shown(detail).toString().contains("评论："));
		settle();
		return detail;
	}

	@Test
	public void detailShowsTheItemWithItsLatestComments() {
		// The test expects the stored member id 101 to be shown as 来自：张三.
		server().store.list("comments").add(Store.obj("id", "c1", "parentId", "", "photoInfoTabId", "news1", "memberId", "101",
				"title", "", "comment", "写得很实用", "pic", "", "commentNum", 0, "latitude", "", "longitude", "", "address", "六安",
				"createDate", "2015-06-05 10:00:00"));
		AppsFragment detail = openNews1();
		List<String> texts = shown(detail);
		assertTrue(texts.toString(), texts.contains("行业动态第1期") && texts.contains("评论：1"));
		assertTrue(texts.toString(), texts.contains("写得很实用") && texts.contains("来自：张三") && texts.contains("查看全部评论"));
	}

	@Test
	public void writingACommentNeedsTextAndALogin() {
		AppsFragment detail = openNews1();
		detail.getView().findViewById(R.id.zixu_comment).performClick();
		idle();
		AppsFragment comments = current();
		// The comment page is new and has no comments, so the test waits for its empty-list text
		// before sending.
		waitUntil(() -> shown(comments).contains("暂无内容"));
		comments.getView().findViewById(R.id.sq_comment_send).performClick();
		// An empty field is refused with a toast before anything is sent.
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		EditText edit = (EditText) comments.getView().findViewById(R.id.sq_comment_edit);
		edit.setText("保养提醒很及时");
		comments.getView().findViewById(R.id.sq_comment_send).performClick();
		settle();
		// Without a login, sending with text leaves the store empty.
		assertTrue(server().store.list("comments").isEmpty());

		// The login is faked through both the static flag and the saved memberId; the posted
		// comment must carry that id.
		MainTools.isLogin = true;
		ConfigUtils.saveConfig(home, "loginFile", "memberId", "101", 5, true);
		comments.getView().findViewById(R.id.sq_comment_send).performClick();
		// Success clears the edit field and lists the new comment.
		waitUntil(() -> edit.length() == 0 && shown(comments).contains("保养提醒很及时"));
		Map<String, Object> c = Store.find(server().store.list("comments"), "photoInfoTabId", "news1");
		assertEquals("101", c.get("memberId"));
		assertTrue(shown(comments).contains("来自：张三"));
	}

	@Test
	public void collectThenUncollectFromTheDetail() {
		AppsFragment detail = openNews1();
		detail.getView().findViewById(R.id.zixu_collect).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// The first click opens a dialog that confirms collecting, and the DAO then holds news1.
		assertTrue(texts(d.getWindow().getDecorView()).contains("收藏成功"));
		assertTrue(CollectionManager.defaultDao().isCollected(home, "news1"));
		d.dismiss();
		// A second click toggles back: its dialog reports the cancel and the DAO no longer holds
		// news1.
		detail.getView().findViewById(R.id.zixu_collect).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已取消收藏"));
		assertFalse(CollectionManager.defaultDao().isCollected(home, "news1"));
	}

	@Test
	public void tappingACommentPictureZoomsIt() {
		server().store.list("comments").add(Store.obj("id", "c2", "parentId", "", "photoInfoTabId", "news1", "memberId", "101",
				"title", "", "comment", "现场照片", "pic", server().store.base + "/Apps123/upload/pic2.png", "commentNum", 0,
				"latitude", "", "longitude", "", "address", "", "createDate", "2015-06-05 10:00:00"));
		AppsFragment detail = openNews1();
		// The cell has a picture only because c2 stores a pic address on the stub server.
		detail.getView().findViewById(R.id.comment_cell_image).performClick();
		idle();
		AppsFragment zoom = current();
		assertTrue(zoom instanceof SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1);
		ImageView image = (ImageView) zoom.getView().findViewById(R.id.sq_base_zoom_touch_view);
		// The picture loads asynchronously, so the test waits for a drawable before checking that
		// the fragment kept the bitmap.
		waitUntil(() -> image.getDrawable() != null);
		assertNotNull(((SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1) zoom).bitmap);
	}
}
