/*
 * Root of a stack of fragments in one container: pushRoot makes this fragment its own navigation
 * root and puts it in the container, and pushNext puts later fragments in the same container while
 * counting them in currentIndex. pop will not go past the root, and popToRoot clears the whole
 * back stack. Pushed fragments take over the root's activity, container id and navigation root,
 * and copy the current fragment's info when their own tab name is empty.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.tormerio.base.vo.AppsFragmentInfo;

import java.util.List;

@SuppressLint("ValidFragment")
public class AppsRootFragment extends AppsFragment {

	public AppsRootFragment() {
	}

	public AppsRootFragment(AppsFragmentActivity currentFragmentActivity, int containerId) {
		super(currentFragmentActivity, containerId);
	}

	public void pushRoot(int containerId, boolean animated, Bundle bundle) {
		// The container id is stored before anything else because isRoot and pushNext read it.
		this.containerId = containerId;
		navigationFragment = this;
		// A null bundle keeps whatever bundle was set before.
		if (bundle != null) {
			setBundle(bundle);
		}
		currentIndex = 0;
		replace(containerId, this, false);
	}

	public void setFragmentList(List<AppsFragmentInfo> fragmentList) {
		this.fragmentList = fragmentList;
	}

	// The fragment on show is this root; the back stack only counts a push after the pushed fragment has resumed.
	public boolean isRoot() {
		Fragment shown = manager.findFragmentById(containerId);
		// While the container holds no fragment, an empty back stack counts as being at the root.
		return shown == null ? manager.getBackStackEntryCount() == 0 : shown == this;
	}

	@Override
	public void pop() {
		// The root check keeps a pop from ever removing the root itself.
		if (!isRoot()) {
			super.pop();
		}
	}

	public void pop(int count) {
		// Each step goes through the same root check as a single pop.
		for (int i = 0; i < count; i++) {
			pop();
		}
	}

	public void popToRoot() {
		// Resets the counter and, with a null name and the inclusive flag, pops every back-stack
		// entry; unlike pop there is no root check first.
		currentIndex = 0;
		manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	public void pushNext(AppsFragment fragment, boolean animated) {
		fragment.setCurrentFragmentActivity(currentFragmentActivity);
		fragment.containerId = containerId;
		// A fragment that already has a navigation root keeps it; otherwise it gets this root's,
		// or this fragment itself when that is unset.
		if (fragment.navigationFragment == null) {
			fragment.navigationFragment = navigationFragment != null ? navigationFragment : this;
		}
		AppsFragment current = currentFragmentActivity == null ? null : currentFragmentActivity.appsFragmentGetCurrentFragment(null);
		// Only a fragment whose tab name is empty takes the current fragment's info, and it takes
		// the same object, so later changes to one are seen by the other.
		if (current != null && fragment.fragmentInfo.getSysTabName().length() == 0) {
			fragment.fragmentInfo = current.fragmentInfo;
		}
		// The counter rises for every push, before the fragment is placed.
		currentIndex++;
		replace(containerId, fragment, true);
	}

	public AppsFragment pushNext(String className, boolean animated, Bundle bundle) {
		try {
			// Creates the fragment through its no-argument constructor; any exception, such as an
			// unknown class name or a class that is not an AppsFragment, is printed and gives
			// null.
			AppsFragment fragment = (AppsFragment) Class.forName(className).newInstance();
			fragment.setBundle(bundle);
			pushNext(fragment, animated);
			return fragment;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same as pushNext.
	 */
	public void push(AppsFragment fragment, boolean animated) {
		pushNext(fragment, animated);
	}
}
