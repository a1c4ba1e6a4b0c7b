/*
 * Click handler for location buttons added to containers opened from the menu. It toggles the
 * sliding menu and, while the activity's isfirst flag is set, highlights the first menu row once
 * and clears the flag.
 */
package cn.tormerio.shell.home_page.layout24;

import android.view.View;

final class LocationChooseClickListener implements View.OnClickListener {
	
	final Home_PageLayout24FragmentActivity activity;

	LocationChooseClickListener(final Home_PageLayout24FragmentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.showOrHideChooseNavigationBar();
		if (activity.isfirst && activity.menuFragment != null) {
			activity.menuFragment.setFirstSelectView();
			activity.isfirst = false;
		}
	}
	
}
