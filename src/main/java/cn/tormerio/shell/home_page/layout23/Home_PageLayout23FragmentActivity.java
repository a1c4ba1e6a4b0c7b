/*
 * Hosts the four-per-row home page built on Home_PageLayout23Fragment and routes requests to open
 * a tab. onCreate runs init to create and push the root fragment, then gives it the full tab list.
 * onResume forwards a pending MainTools.tabID, and sendDirectFromNormalTab opens that tab at once
 * if it is current, or after a delayed pop to root.
 */
package cn.tormerio.shell.home_page.layout23;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页布局：带轮播图，列表每行显示4个Item
 */
public class Home_PageLayout23FragmentActivity extends
		AppsFragmentContainerActivity implements View.OnClickListener {

	/** 所有的TAB */
	private List<AppsFragmentInfo> allTabs = new ArrayList<AppsFragmentInfo>();

	@Override
	public void init() {
		// The null check keeps a second call from replacing and re-pushing an existing root.
		if (rootFragment == null) {
			Home_PageLayout23Fragment fragment = new Home_PageLayout23Fragment(this, R.id.fragment_content);
			fragment.setFragmentListener(this);
			rootFragment = fragment;
			rootFragment.pushRoot(R.id.fragment_content, true, null);
		} 
	}
	
    /**
     * allTabs and the root fragment receive the same full tab list.
     */
    public void loadFragmetList() {
		allTabs.clear();
		List<AppsFragmentInfo> allTabInfos = AppsDataInfo.getInstance(this).getAllTabList();
		allTabs.addAll(allTabInfos);
		rootFragment.setFragmentList(allTabInfos);
	}

	public void onBackPressed() {
		// Back goes through the container's back() rather than the default activity behaviour.
		super.back();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		init();
		loadFragmetList();
		test();
		getVersion();
	}

	public void onResume() {
		String tabID = MainTools.tabID;
		if (!TextUtils.isEmpty(tabID)) {
			MainTools.ToFlexiFormList = true;
			sendDirect(tabID);
		}
		super.onResume();
	}

	@Override
	public void sendDirectFromNormalTab(final String tabID) {
		List<AppsFragmentInfo> mfragmentList = AppsDataInfo.getInstance(this).getAllTabList();
		for (int i = 0; i < mfragmentList.size(); i++) {
			AppsFragmentInfo fragmentInfo = mfragmentList.get(i);
			final int position = i;
			AppLog.e("====" + i, "|" + fragmentInfo.getCustomizeTabId());
			// Matching stops at the first tab with this customize id; position is its index in the
			// full list.
			if (fragmentInfo.getCustomizeTabId().equals(tabID)) {
				AppLog.e("====", "|" + tabID);
				final Home_PageLayout23Fragment fragment = (Home_PageLayout23Fragment) rootFragment;
				// Tab already current: a Flexi-Form tab is switched to its list and flagged for
				// refresh when ToFlexiFormList is up; the flag is then lowered and the tab is sent
				// without popping.
				if (currentFragment != null && currentFragment.fragmentInfo != null && currentFragment.fragmentInfo.getCustomizeTabId().equals(tabID)) {
					if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form")) {
						if (MainTools.ToFlexiFormList) {
							currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
							MainTools.isRefreash = true;
						}
					}
					MainTools.ToFlexiFormList = false;
					fragment.sendDirect(tabID, position, false);
				} else {
					// Otherwise the switch waits 1000 ms and pops to root first.
					new Handler().postDelayed(new Home_PageLayout23DelayedSendRunnable(this, fragment, tabID, position), 1000);
				}
				break;
			}
		}
		// Cleared even without a match, so a later onResume does not resend it.
		MainTools.tabID = null;
	}
}
