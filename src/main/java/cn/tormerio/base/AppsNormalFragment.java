/*
 * Plain pushed fragment that takes the activity and container id of the root fragment given to it
 * and keeps that root as its navigation parent; the index argument is not used.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;

@SuppressLint("ValidFragment")
public class AppsNormalFragment extends AppsFragment {

	public AppsNormalFragment() {
	}

	public AppsNormalFragment(AppsRootFragment navigationFragment, int index) {
		super(navigationFragment.currentFragmentActivity, navigationFragment.containerId);
		this.navigationFragment = navigationFragment;
	}
}
