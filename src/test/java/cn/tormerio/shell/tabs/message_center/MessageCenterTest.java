/*
 * Opens the message centre tab in layout 1 or 2 and checks the listing order, the detail view with
 * share and delete, long-press deletion with its confirm dialog, and downloading then opening an
 * attachment. openTab replaces the whole customized tab list with one Message-Center tab with id
 * t5. It then waits until both messages are listed.
 */
package cn.tormerio.shell.tabs.message_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.tormerio.base.utilities.OpenPhotoActivity;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** The message centre tab, its messages from the server stand-in kept in the local store. */
public class MessageCenterTest extends AppTestCase {

	static Activity openTab(String layout) {
		// (?s) lets .* run to the end of the text, so the rest of the shipped JSON is dropped and
		// the replacement closes it again.
		useDataInfo(shippedDataInfo().replaceFirst("(?s)\"customizeTabsList\":.*", "\"customizeTabsList\":[{\"sysTabName\":"
				+ "\"Message-Center\",\"sysTabNameTag\":\"\",\"iconURL\":\"icon-0001.png\"}]}},\n  {\"sysTabName\":"
				+ "\"Message-Center\",\"sysTabNameTag\":\"\",\"layout\":\"" + layout + "\",\"customizeId\":\"t5\","
				+ "\"data\":{\"tabTitle\":\"消息中心\"}}]}"));
		Activity home = startApp();
		home.findViewById(R.id.button_btn1_linearlayout1).performClick();
		idle();
		waitUntil(() -> list(home).getChildCount() == 2);
		return home;
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.messageCenterMainListView);
	}

	@Test
	public void listsMessagesNewestFirstOrOldestFirst() {
		Activity a = openTab("layout1");
		// The two layouts sort the same two messages in opposite orders, so the first row differs
		// between them.
		assertEquals("营业时间调整", texts(list(a).getChildAt(0)).get(0));
		assertTrue(screen(a).containsAll(List.of("春季保养优惠", "四月底前到店保养享八折。", "2024-03-01 09:00")));
		a = openTab("layout2");
		assertEquals("春季保养优惠", texts(list(a).getChildAt(0)).get(0));
	}

	@Test
	public void openMessageShowsItAndSharesAndDeletesIt() {
		Activity a = openTab("layout1");
		ListView list = list(a);
		list.performItemClick(list.getChildAt(1), 1, 0);
		idle();
		assertTrue(screen(a).containsAll(List.of("春季保养优惠", "六安汽车维修", "四月底前到店保养享八折。")));
		a.findViewById(R.id.shareButton).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text is the title and the body joined by a newline.
		assertEquals("春季保养优惠\n四月底前到店保养享八折。", share.getStringExtra(Intent.EXTRA_TEXT));
		a.findViewById(R.id.deleteButton).performClick();
		idle();
		assertEquals(1, list(a).getChildCount());
		assertFalse(screen(a).contains("春季保养优惠"));
	}

	@Test
	public void longPressAsksThenDeletesTheMessage() {
		Activity a = openTab("layout1");
		ListView list = list(a);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要删除这条消息吗？"));
		// quit_btn cancels, so both messages stay.
		dialog.findViewById(R.id.quit_btn).performClick();
		idle();
		assertEquals(2, list(a).getChildCount());
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		idle();
		// sure_btn confirms and removes the first row's message.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		idle();
		assertEquals(1, list(a).getChildCount());
		assertFalse(screen(a).contains("营业时间调整"));
	}

	@Test
	public void downloadsTheAttachmentThenOpensIt() {
		Activity a = openTab("layout1");
		a.findViewById(R.id.downloadFileButton).performClick();
		// The open button becomes visible only once the download has finished.
		waitUntil(() -> a.findViewById(R.id.openFileButton).isShown());
		a.findViewById(R.id.openFileButton).performClick();
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(OpenPhotoActivity.class.getName(), view.getComponent().getClassName());
		// The opened file must exist with some content, which shows the download reached disk.
		assertTrue(new java.io.File(view.getData().getPath()).length() > 0);
	}
}
