/*
 * Base fragment that hands its UI requests (progress bar, share button, title, navigation bar,
 * current-fragment tracking) to an AppsFragmentListener, which onCreate takes from the host
 * activity; each such method does nothing, or returns null, while no listener is set. Fragment
 * transactions go through a FragmentManager taken from an AppsFragmentActivity, given either to
 * the two-argument constructor or to setCurrentFragmentActivity, and it must be set before detach,
 * remove, replace, back or pop are called. The fragment adds itself to FragmentRegistry on attach
 * and removes itself on detach. On resume it marks itself current, sets up the navigation bar and
 * shows the location button only for a root fragment.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint check on fragments with a non-default constructor; when the system recreates
 * a fragment it uses the no-argument constructor, so the activity and manager set by the other
 * constructor are not restored then.
 */
@SuppressLint("ValidFragment")
public class AppsFragment extends AppsBaseFragment {

	/**
	 * Filled from bundle keys by setBundle.
	 */
	public AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();

	/**
	 * Read by position in select.
	 */
	public List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();

	/**
	 * Stays null until a non-null activity is passed to the constructor or to
	 * setCurrentFragmentActivity.
	 */
	protected FragmentManager manager;

	/**
	 * Cleared in onCreate and set in onDestroy.
	 */
	public boolean isDestroyed = false;

	protected boolean fromMore = false;

	private AppsRootFragment moreFragment;

	public AppsRootFragment navigationFragment;

	protected AppsFragmentActivity currentFragmentActivity;

	/**
	 * Starts at -1, is reset to -1 in onDestroy and is lowered by one on each pop.
	 */
	public int currentIndex = -1;

	protected ImageLoader imageLoader = new ImageLoader();

	protected AppsFragmentListener fragmentListener;


	/**
	 * Pops the top back-stack entry without touching currentIndex, unlike pop.
	 */
	private void back() {
		manager.popBackStack();
	}

	public void appsFragmentProgressBarVisiable() {
		if (fragmentListener != null) {
			fragmentListener.appsFragmentProgressBarVisiable(this);
		}
	}

	public void appsFragmentProgressBartINVISIBLE() {
		if (fragmentListener != null) {
			fragmentListener.appsFragmentProgressBartINVISIBLE(this);
		}
	}

	/**
	 * Callers get null when no listener is set.
	 */
	public Button appsFragmentgetShareBt() {
		if (fragmentListener != null) {
			return fragmentListener.appsFragmentgetShareBt(this);
		}
		return null;
	}

	public void appsFragmentsetShareBtClicktListener(
			ShareClickListener shareBtClicktListener) {
		if (fragmentListener != null) {
			fragmentListener.appsFragmentsetShareBtClicktListener(this,
					shareBtClicktListener);
		}

	}

	public void appsFragmentsetShareBtFlexiClicktListener(
			ShareFlexiClickListener shareBtFlexiClicktListener) {
		if (fragmentListener != null) {
			fragmentListener.appsFragmentsetShareBtFlexiClicktListener(this,
					shareBtFlexiClicktListener);
		}
	}

	public void appsFragmentsetShareBtINVISIBLE() {
		if (fragmentListener != null) {
			fragmentListener.appsFragmentsetShareBtINVISIBLE(this);
		}
	}

	public void appsFragmentsetShareBtVisiable() {
		if (fragmentListener != null) {
			fragmentListener.appsFragmentsetShareBtVisiable(this);
		}
	}

	public AppsFragment() {
	}

	public AppsFragment(AppsFragmentActivity currentFragmentActivity,
			int containerId) {
		this.currentFragmentActivity = currentFragmentActivity;
		// containerId is the field inherited from AppsBaseFragment.
		this.containerId = containerId;
		if (this.currentFragmentActivity != null) {
			manager = this.currentFragmentActivity.getSupportFragmentManager();
		}
	}

	/*
	 * @Description: 让某一个AppsFragment变为detached状态
	 */
	public void detach(AppsFragment newFragment) {
		// Detaching tears down the fragment's view but keeps the fragment in the manager.
		// commitAllowingStateLoss does not throw when it runs after the activity has saved its
		// state.
		FragmentTransaction ft = manager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
				R.anim.slide_in_right, R.anim.slide_out_right);
		ft.detach(newFragment);
		ft.commitAllowingStateLoss();
	}

	public void dismissLoading() {
		if (currentFragmentActivity != null) {
			currentFragmentActivity.dismissLoading();
		}
	}

	public View getFragmentContainerLayout() {
		if (fragmentListener != null) {
			return fragmentListener.getFragmentContainerLayout();
		}
		return null;
	}

	public View getNavigationView() {
		if (fragmentListener != null) {
			return fragmentListener.appsFragmentGetNavigationView();
		}
		return null;
	}

	public void initNavigationBar() {
		if (fragmentListener != null) {
			fragmentListener.appsFragmentInitNavigationBar(this);
		}

	}

	public boolean isCurrentFragment() {
		// Compares by identity, so only this exact instance counts as current.
		if (fragmentListener != null
				&& fragmentListener.appsFragmentGetCurrentFragment(this) == this) {
			return true;
		}
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		// The string FragmentRegistry returns is only logged.
		String isAdded = FragmentRegistry.getInstance().add(this);
		Log.i("xxx", "Add fragment :" + isAdded + "  to repo");
		super.onAttach(activity);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取得当前的fragmentListener
		setFragmentListener((AppsFragmentListener) getActivity());
		isDestroyed = false;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
		currentIndex = -1;
	}

	@Override
	public void onDetach() {
		try {
			// Any exception here is swallowed, so super.onDetach always runs.
			FragmentRegistry.getInstance().remove(this.getUniqueTag());
			Log.i("xxx", "Remove fragment:" + this.getUniqueTag()
					+ "  from repo");
		} catch (Exception e) {

		}
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		setCurrentFragment(this);
		initNavigationBar();
		/* 是否设置position bt的显示/隐藏 */
		Boolean isRoot = fragmentListener.appsFragmentIsRoot(this);
		AppsFragmentActivity activity = (AppsFragmentActivity) getActivity();
		if (isRoot) {
			activity.SetLocationBTVisible();
		} else {
			activity.SetLocationBTGone();
		}
	}

	public void pop() {
		// For example, currentIndex 2 becomes 1 before the top entry is popped.
		currentIndex--;
		manager.popBackStack();
	}

	/*
	 * @Description: 让AppsFragment从生命周期结束。
	 */
	public void remove(AppsFragment newFragment) {
		FragmentTransaction ft = manager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
				R.anim.slide_in_right, R.anim.slide_out_right);
		ft.remove(newFragment);
		ft.commitAllowingStateLoss();
	}

	public void replace(int containerId, AppsFragment newFragment,
			boolean addToBackStack) {
		// Always uses the open transition. Adding the entry to the back stack with a null name
		// lets popBackStack reverse this replace.
		FragmentTransaction ft = manager.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
				R.anim.slide_in_right, R.anim.slide_out_right);
		ft.replace(containerId, newFragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}

	/**
	 * @param containerId
	 * @param newFragment
	 * @param addToBackStack
	 * @param animationFlag
	 * @param replace
	 */
	public void replace(int containerId, AppsFragment newFragment,
			boolean addToBackStack, boolean animationFlag, boolean replace) {

		FragmentTransaction ft = manager.beginTransaction();
		// replace picks the open transition when true and no transition when false. The custom
		// slide animations are set in both cases.
		if (replace) {
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		} else {
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
		}

		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
				R.anim.slide_in_right, R.anim.slide_out_right);
		ft.replace(containerId, newFragment);

		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}

	public void select(int index) {
		// Only the upper bound is checked. With a list of size 3, index 2 is read and index 3 is
		// skipped.
		if (index <= fragmentList.size() - 1) {
			AppsFragmentInfo info = fragmentList.get(index);
			Bundle bundle = new Bundle();
			bundle.putString("fragment", info.getClassName());
			bundle.putString("customizedTabId", info.getCustomizeTabId());
			bundle.putString("sysTabName", info.getSysTabName());
			bundle.putString("homePage", info.getHomePage());
			bundle.putString("title", info.getTitle());
			bundle.putInt("index", info.getIndex());
		}
	}

	public void selfShouldBeActive() {

	}

	public void sendDirect(String action, int index, boolean isFromNavigation) {

	}

	/**
	 * @param bundle
	 *            如果父fragment传递过来的有参数的话那么，就设置fragmentInfo 里的内容。
	 */
	public void setBundle(Bundle bundle) {
		if (bundle != null) {
			// When the static ToFlexiFormList flag is set and the tab is "Flexi-Form", the
			// jumptoList value is copied into fragmentInfo.
			if (MainTools.ToFlexiFormList) {
				if (bundle.getString("sysTabName").equals("Flexi-Form")) {
					String jump = (String) bundle.get("jumptoList");
					fragmentInfo.setFlexiformlist(jump);
				}
			}
			// The flag is cleared after every non-null bundle, so it affects only one call.
			MainTools.ToFlexiFormList = false;
			// Uses the same keys that select writes; "index" is not read back.
			String fragmentName = bundle.getString("fragment");
			String customizedTabId = bundle.getString("customizedTabId");
			String sysTabName = bundle.getString("sysTabName");
			String homePage = bundle.getString("homePage");
			String title = bundle.getString("title");
			this.fragmentInfo.setClassName(fragmentName);
			this.fragmentInfo.setCustomizeTabId(customizedTabId);
			this.fragmentInfo.setSysTabName(sysTabName);
			this.fragmentInfo.setHomePage(homePage);
			this.fragmentInfo.setTitle(title);

		}
	}

	/*
	 * @Description: 设置当前事务的fragment为指定的fragment
	 */
	public void setCurrentFragment(AppsFragment fragment) {
		if (fragmentListener != null) {
			fragmentListener.appsFragmentSetCurrentFragment(fragment);
		}
	}

	public void setCurrentFragmentActivity(
			AppsFragmentActivity currentFragmentActivity) {
		this.currentFragmentActivity = currentFragmentActivity;
		// A null activity leaves the previous manager in place.
		if (this.currentFragmentActivity != null) {
			manager = this.currentFragmentActivity.getSupportFragmentManager();
		}
	}

	public void setFragmentListener(AppsFragmentListener mFragmentListener) {
		this.fragmentListener = mFragmentListener;
	}

	public void setFromMore(boolean fromMore, AppsFragment toFragment) {
		this.fromMore = fromMore;
		// Only when fromMore is true is toFragment used, and it then shares this fragment's
		// navigationFragment.
		if (this.fromMore) {
			toFragment.navigationFragment = navigationFragment;
		}
	}

	public void setNavigationFragment(AppsRootFragment rootFragment) {
		this.navigationFragment = rootFragment;
	}

	/**
	 * Sets the same field as setNavigationFragment.
	 */
	public void setRootFragment(AppsRootFragment rootFragment) {
		this.navigationFragment = rootFragment;
	}

	public void setTitle(String title) {
		if (fragmentListener != null) {
			fragmentListener.appsFragmentSetTitle(this, title);
		}
	}

	public void showLoading() {
		// Goes to the activity, not the listener, and does nothing without one.
		if (currentFragmentActivity != null) {
			currentFragmentActivity.showLoading();
		}
	}

	/*
	 * @Description: 是否显示title(标题导航栏)
	 * 
	 * @param visible
	 */
	public void showNavigationBar(boolean visible) {
		if (fragmentListener != null) {
			fragmentListener.appsFragmentShowNavigationBar(this, visible);
		}
	}
}
