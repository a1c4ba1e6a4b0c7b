/*
 * Exercises the flexible form tab for form t4. It covers filling and validating fields, listing
 * and deleting one's own submissions, and the intro page with its zoomed picture. It also checks
 * the switch to the submissions list when the activity resumes with the tab id set. openTab
 * replaces the whole customized tab list with one Flexi-Form tab and empties flexiFormRecords
 * before start. field and submit reach into the generated field rows and wait on the resulting
 * toast.
 */
package cn.tormerio.shell.tabs.flexi_form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.client.ClientConfig;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.stub.server.Store;

/** The flexible form tab against the server stand-in (form t4). */
public class FlexiFormTest extends AppTestCase {

	static Activity openTab() {
		// (?s) lets .* cross newlines, so everything from customizeTabsList to the end is dropped.
		// The replacement closes the JSON again, keeping one button entry and one tab entry.
		useDataInfo(shippedDataInfo().replaceFirst("(?s)\"customizeTabsList\":.*", "\"customizeTabsList\":[{\"sysTabName\":"
				+ "\"Flexi-Form\",\"sysTabNameTag\":\"\",\"iconURL\":\"icon-0001.png\"}]}},\n  {\"sysTabName\":"
				+ "\"Flexi-Form\",\"sysTabNameTag\":\"\",\"layout\":\"layout1\",\"customizeId\":\"t4\","
				+ "\"data\":{\"tabTitle\":\"在线预约\"}}]}"));
		server().store.list("flexiFormRecords").clear();
		Activity home = startApp();
		home.findViewById(R.id.button_btn1_linearlayout1).performClick();
		waitUntil(() -> screen(home).contains("姓名 *"));
		return home;
	}

	static EditText field(Activity a, int index) {
		// Each child of flexi_form_fields is a row whose second child is the input, so index 0 is
		// the first field in the server form's order.
		return (EditText) ((ViewGroup) ((LinearLayout) a.findViewById(R.id.flexi_form_fields)).getChildAt(index)).getChildAt(1);
	}

	static void submit(Activity a, String toast) {
		a.findViewById(R.id.flexi_form_submit).performClick();
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void fillInAndSubmitTheFormCatchingMissingAndOverLongEntries() {
		Activity a = openTab();
		assertTrue(screen(a).containsAll(List.of("预约维修", "电话 *", "服务", "保养", "维修", "洗车", "到店时间")));
		submit(a, "姓名 为必填项");
		field(a, 0).setText("张三李四王五");
		field(a, 1).setText("13800000000");
		// Six characters against a limit of 5 trip the length check, while the second field is
		// already valid.
		submit(a, "姓名 不能超过 5 个字");
		field(a, 0).setText("张三");
		a.findViewById(R.id.flexiform_radio2).performClick();
		((ViewGroup) ((LinearLayout) a.findViewById(R.id.flexi_form_fields)).getChildAt(3)).getChildAt(1).performClick();
		// Clicking the fourth row's input just above opened this TimePickerDialog.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(9, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(screen(a).contains("9:05"));
		assertTrue(server().store.list("flexiFormRecords").isEmpty());
		submit(a, "提交成功");
		@SuppressWarnings("unchecked")
		Map<String, Object> record = (Map<String, Object>) server().store.list("flexiFormRecords").get(0);
		// Content joins label:value pairs in field order with the separator shown. The second
		// radio option stores its label, and the time is stored as the picker displayed it.
		assertEquals("姓名:张三#^*+#电话:13800000000#^*+#服务:维修#^*+#到店时间:9:05", record.get("content"));
		assertEquals("", field(a, 0).getText().toString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aChoiceWithOneOptionStillOpensTheForm() {
		List<Object> fields = (List<Object>) ((Map<String, Object>) server().store.map("flexiForms").get("t4")).get("fields");
		// Adds a radio field with a single option; removing it in finally leaves the shared form
		// unchanged for other tests.
		fields.add(Store.obj("inputLabel", "车型", "inputType", "radio", "inputValue", "轿车", "inputRequired", "0", "inputLimitLen", ""));
		try {
			assertTrue(screen(openTab()).contains("车型"));
		} finally {
			fields.remove(fields.size() - 1);
		}
	}

	@Test
	public void mySubmissionsShowReplyStatusAndOneCanBeDeleted() {
		Activity a = openTab();
		String token = ClientConfig.getInstance(RuntimeEnvironment.getApplication()).getToken();
		List<Object> records = server().store.list("flexiFormRecords");
		// Of three records, only the two carrying this client's token are listed; the third has
		// another token.
		records.add(Store.obj("id", "9001", "customizetabId", "t4", "token", token, "content", "姓名:李四#^*+#电话:139",
				"createDate", "2024-05-01 10:00:00", "status", 10));
		records.add(Store.obj("id", "9002", "customizetabId", "t4", "token", token, "content", "姓名:王五#^*+#电话:137",
				"createDate", "2024-05-02 10:00:00", "status", 0));
		records.add(Store.obj("id", "9003", "customizetabId", "t4", "token", "someone-else", "content", "姓名:赵六",
				"createDate", "2024-05-03 10:00:00", "status", 0));
		a.findViewById(R.id.sharedButton).performClick();
		ListView list = (ListView) a.findViewById(R.id.flexi_form_list);
		waitUntil(() -> list.getChildCount() == 2);
		// Rows run newest first, the separator is shown as a backslash, and times are cut to
		// minutes. Status 0 and status 10 get different reply labels.
		assertEquals(List.of("姓名:王五\\电话:137", "2024-05-02 10:00", "未回复"), texts(list.getChildAt(0)));
		assertEquals(List.of("姓名:李四\\电话:139", "2024-05-01 10:00", "已回复"), texts(list.getChildAt(1)));
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		waitUntil(() -> records.size() == 2);
		assertEquals(1, list.getChildCount());
		assertFalse(screen(a).contains("姓名:王五\\电话:137"));
	}

	@Test
	public void introPageAndItsZoomablePicture() {
		Activity a = openTab();
		a.findViewById(R.id.flexi_form_intro).performClick();
		idle();
		assertEquals("填写预约信息，我们会尽快回复。", ((TextView) a.findViewById(R.id.flexi_intro_text)).getText().toString().trim());
		ImageView image = (ImageView) a.findViewById(R.id.flexi_intro_image);
		// Waits for the picture to load and for the latest dialog to be gone before tapping.
		waitUntil(() -> image.getDrawable() != null && !ShadowDialog.getLatestDialog().isShowing());
		image.performClick();
		idle();
		ViewGroup container = (ViewGroup) a.findViewById(R.id.fragment_content);
		waitUntil(() -> ((ViewGroup) container.getChildAt(0)).getChildAt(0) instanceof ImageView
				&& ((ImageView) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getDrawable() != null);
		assertTrue(screen(a).contains("在线预约"));
	}

	@Test
	public void openingFromANotificationShowsMySubmissions() {
		Activity a = openTab();
		assertTrue(a.findViewById(R.id.flexi_form_scroll).isShown());
		// Setting MainTools.tabID to t4, then pausing and resuming the activity, is treated as
		// arriving from a notification for this tab.
		MainTools.tabID = "t4";
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
		idle();
		// Either the list or its empty view may show, depending on what the server holds, but not
		// the form.
		assertTrue(a.findViewById(R.id.flexi_form_list).isShown() || a.findViewById(R.id.flexi_form_empty).isShown());
		assertFalse(a.findViewById(R.id.flexi_form_scroll).isShown());
	}
}
