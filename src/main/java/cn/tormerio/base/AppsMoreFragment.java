/*
 * Root fragment for a "more" list that pushes further fragments by class name and marks each
 * pushed one as reached from it.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("ValidFragment")
public class AppsMoreFragment extends AppsRootFragment {

	public AppsMoreFragment() {
	}

	public AppsMoreFragment(AppsFragmentActivity currentFragmentActivity, int containerId) {
		super(currentFragmentActivity, containerId);
	}

	public AppsFragment pushMore(String className, boolean animated, Bundle bundle) {
		// pushNext yields null when the class cannot be created or pushed; then nothing is marked
		// and null is returned.
		AppsFragment fragment = pushNext(className, animated, bundle);
		if (fragment != null) {
			setFromMore(true, fragment);
		}
		return fragment;
	}

	public void sendDirect(String customizeTabId, boolean isRoot) {
	}

	public void direct(int position) {
	}
}
