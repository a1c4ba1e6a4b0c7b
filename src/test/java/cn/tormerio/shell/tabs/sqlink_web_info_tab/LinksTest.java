/*
 * Turns the second home tab into the web-link tab by editing the shipped config. The test then
 * checks the listed links, that tapping a row loads its page in the in-app WebView, and that back
 * calls goBack.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** The web-link tab lists the links; a tap opens the page inside the app. */
public class LinksTest extends AppTestCase {

	@Test
	public void tapALinkOpensItsPageInTheApp() {
		// Both replacements need an exact match: one renames the Video-Gallery tab and the other
		// gives it the id links.
		useDataInfo(shippedDataInfo().replace("\"sysTabName\":\"Video-Gallery\",\"sysTabNameTag\":\"\"", "\"sysTabName\":\"SQLink_Web_Info_Tab\",\"sysTabNameTag\":\"\"")
				.replace("\"customizeId\":\"t2\"", "\"customizeId\":\"links\""));
		Activity home = startApp();
		home.findViewById(R.id.button_btn1_linearlayout2).performClick();
		waitUntil(() -> screen(home).contains("保养知识"));
		ListView list = home.findViewById(R.id.sqlink_web_info_listview);
		assertEquals("[六安汽车维修官网, http://www.example.com/liuan, 保养知识, www.example.com/care]", texts(list).toString());
		View row = list.getChildAt(1);
		// The tap goes to the row's right part, which loads the link into the in-app WebView.
		row.findViewById(R.id.sqlink_web_info_layout1_right).performClick();
		idle();
		WebView web = home.findViewById(R.id.sqlink_web_info_webview);
		waitUntil(() -> "http://www.example.com/care".equals(shadowOf(web).getLastLoadedUrl()));
		// The shadow's canGoBack is set to true so the back button reaches goBack, which is
		// counted once.
		shadowOf(web).setCanGoBack(true);
		home.findViewById(R.id.sqlink_web_info_back).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}
}
