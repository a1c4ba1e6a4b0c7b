/*
 * Activity holding tab host widgets and a LocalActivityManager, forwarding its resume, pause, stop
 * and destroy to that manager when one is set so the activities it hosts follow the container's
 * lifecycle. sendDirect hands the tab id to sendDirectFromTabHost, which has no body here.
 */
package cn.tormerio.base;

import android.app.LocalActivityManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

public class AppsTabFragmentContainerActivity extends AppsFragmentActivity {
	protected TabHost mHost;
	protected TabWidget widget;
	protected LinearLayout tabLayout;
	protected FrameLayout tabContentLayout;
	protected LocalActivityManager lam;

	public void sendDirect(String tabId) {
		sendDirectFromTabHost(tabId);
	}

	public void sendDirectFromTabHost(String tabId) {
	}

	@Override
	public void onResume() {
		super.onResume();
		if (lam != null) {
			lam.dispatchResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (lam != null) {
			// isFinishing tells the manager whether this pause is part of the activity finishing;
			// each forward comes after the super call.
			lam.dispatchPause(isFinishing());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (lam != null) {
			lam.dispatchStop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (lam != null) {
			lam.dispatchDestroy(isFinishing());
		}
	}
}
