package cn.tormerio.shell.liuanqicheweixiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.HomePageinfor;

/** Issue 3: the start-up calls against the content-server stand-in. */
public class ServerCallsTest extends AppTestCase {

	@SuppressWarnings("unchecked")
	private static Map<String, Object> android() {
		Map<String, Object> project = (Map<String, Object>) server().store.map("projects").get("liuanqicheweixiu");
		return (Map<String, Object>) project.get("android");
	}

	@After
	public void restoreVersion() {
		android().put("version", "1.0");
	}

	@Test
	public void updateCheckShowsUpgradeDialogOnlyForANewerVersion() {
		startApp();
		assertNull(ShadowDialog.getLatestDialog());

		android().put("version", "1.1");
		startApp();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("新版本已发布，修复了若干问题。"));
	}

	static class Recorder implements HttpRequestListener {
		String url, body, failed;

		@Override
		public void httpRequestDidFinish(HttpRequest req, String url, String body) {
			this.url = url;
			this.body = body;
		}

		@Override
		public void httpRequestDidFail(HttpRequest req, String url) {
			failed = url;
		}
	}

	@Test
	public void homePageDataComesFromTheServer() {
		server();
		Recorder r = new Recorder();
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("customizetabId", "home");
		String url = AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).getServer() + "/Apps123/tabs_getHomePage.action";
		new HttpRequest(RuntimeEnvironment.getApplication()).post(r, url, params);
		waitUntil(() -> r.body != null || r.failed != null);
		assertEquals(url, r.url);
		HomePageinfor info = MainTools.jsonPasonHomePage(MainTools.subStringToJSONObject(r.body));
		assertEquals(2, info.getPicArry().size());
		assertEquals("0564-3210000", info.getPhone());
	}

	@Test
	public void aFailedRequestReachesHttpRequestDidFail() {
		server();
		Recorder r = new Recorder();
		String url = AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).getServer() + "/Apps123/tabs_noSuchCall.action";
		new HttpRequest(RuntimeEnvironment.getApplication()).post(r, url, new HashMap<String, String>());
		waitUntil(() -> r.body != null || r.failed != null);
		assertEquals(url, r.failed);
	}
}
