/*
 * Launches the app and checks two things: the configured home page, layout 12, opens with its tab
 * labels, and back on the home page shows a dialog whose confirm button finishes the activity.
 */
package cn.tormerio.shell.liuanqicheweixiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.tormerio.shell.home_page.layout12.Home_PageLayout12FragmentActivity;

/** The app opens from its splash to the home page that data.info configures, and back asks to exit. */
public class StartTest extends AppTestCase {

	@Test
	public void launchOpensConfiguredHomePageWithItsTabs() {
		Activity home = startApp();
		assertEquals(Home_PageLayout12FragmentActivity.class, home.getClass());
		List<String> texts = screen(home);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("关于我们", "视频", "会员")));
	}

	@Test
	public void backOnHomeAsksToExitAndConfirmingLeaves() {
		Activity home = startApp();
		home.onBackPressed();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Showing the dialog alone must not finish the home page; only the button click does.
		assertFalse(home.isFinishing());
		dialog.findViewById(R.id.quit_btn).performClick();
		assertTrue(home.isFinishing());
	}
}
