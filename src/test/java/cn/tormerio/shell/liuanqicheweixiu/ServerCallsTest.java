/*
 * Checks that the update check offers an upgrade only after the project's android version in the
 * server store is raised. The store is shared across tests, so restoreVersion puts the version
 * back after each one.
 */
package cn.tormerio.shell.liuanqicheweixiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.tormerio.base.views.ConfirmDialog;

/** The update check against the content-server stand-in. */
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
		Activity home = startApp();
		// Waiting for androidVersion to be set makes the no-dialog assertion run only after the
		// version answer has arrived.
		waitUntil(() -> ReflectionHelpers.getField(home, "androidVersion") != null);
		assertNull(ShadowDialog.getLatestDialog());

		// Writing into the live store map makes the next app start see the raised version.
		android().put("version", "1.1");
		Activity updated = startApp();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("新版本已发布，修复了若干问题。"));
		dialog.findViewById(R.id.quit_btn).performClick();
		assertEquals(android().get("downloadPath"), shadowOf(updated).getNextStartedActivity().getDataString());
	}
}
