/*
 * Drives the about-merchant tab through both layouts by rewriting the shipped data.info before
 * start. It also covers the case where the server has no record for company t1.
 */
package cn.tormerio.shell.tabs.about_merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.Map;

import org.junit.Test;

import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** About merchant, layouts 1 and 2, opened from the home page's first tab. */
public class AboutMerchantTest extends AppTestCase {

	static Activity open(String layout) {
		// Swaps only the layout of the entry with customizeId t1, so the same tab opens in either
		// layout; if the shipped text differs, the replace changes nothing.
		useDataInfo(shippedDataInfo().replace("\"layout\":\"layout1\",\"customizeId\":\"t1\"", "\"layout\":\"" + layout + "\",\"customizeId\":\"t1\""));
		Activity home = startApp();
		home.findViewById(R.id.button_btn1_linearlayout1).performClick();
		idle();
		return home;
	}

	@Test
	public void layout1ShowsCompanyIntro() {
		Activity home = open("layout1");
		waitUntil(() -> screen(home).contains("六安汽车维修有限公司"));
		WebView web = (WebView) home.findViewById(R.id.company_despretion);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("汽车维修、保养与美容"));
	}

	@Test
	public void layout2ShowsContactsAndCallsThePhone() {
		Activity home = open("layout2");
		waitUntil(() -> screen(home).contains("电话：0564-3210000"));
		assertTrue(screen(home).contains("邮编：237000"));
		home.findViewById(R.id.call_phone).performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0564-3210000", call.getDataString());
	}

	@Test
	public void unknownCompanyShowsEmptyView() {
		Map<String, Object> merchants = server().store.map("merchants");
		// Removing the record from the live store map leaves the tab with no company t1 to show;
		// the finally block puts it back for later tests.
		Object saved = merchants.remove("t1");
		try {
			Activity home = open("layout1");
			waitUntil(() -> home.findViewById(R.id.about_merchant_layout1_emptyview).isShown());
		} finally {
			merchants.put("t1", saved);
		}
	}
}
