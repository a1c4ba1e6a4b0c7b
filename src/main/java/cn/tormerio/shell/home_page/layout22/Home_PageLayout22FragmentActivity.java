/*
 * Hosts a home page built on Home_PageLayout22Fragment and routes requests to open one of its
 * tabs. onCreate makes that fragment the pushed root and hands it a tab list. onResume forwards a
 * pending MainTools.tabID, and sendDirectFromNormalTab opens the matching tab at once when it is
 * already current, or after a one-second pop to root otherwise.
 */
package cn.tormerio.shell.home_page.layout22;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.layout23.Home_PageLayout23DelayedSendRunnable;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页布局：带轮播图
 */
public class Home_PageLayout22FragmentActivity extends
		AppsFragmentContainerActivity {

	/** 首页显示的TAB */
	private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

	/**
	 * homePageTabs holds the home-page tabs, but the root fragment gets the separate
	 * all-tabs-with-more list.
	 */
	public void loadFragmetList() {
		homePageTabs.clear();
		List<AppsFragmentInfo> tabinfo = AppsDataInfo.getInstance(this)
				.getHomePageTabList();
		List<AppsFragmentInfo> tabinfos = AppsDataInfo.getInstance(this)
				.getAllTabWithMoreList();
		homePageTabs.addAll(tabinfo);
		rootFragment.setFragmentList(tabinfos);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Home_PageLayout22Fragment fragment = new Home_PageLayout22Fragment(
				this, R.id.fragment_content);
		fragment.setFragmentListener(this);
		// Must be set before loadFragmetList, which calls setFragmentList on it;
		// sendDirectFromNormalTab later casts it back to Home_PageLayout22Fragment.
		rootFragment = fragment;
		rootFragment.pushRoot(R.id.fragment_content, true, null);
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
		List<AppsFragmentInfo> mfragmentList = AppsDataInfo.getInstance(this)
				.getAllTabList();
		for (int i = 0; i < mfragmentList.size(); i++) {
			AppsFragmentInfo fragmentInfo = mfragmentList.get(i);
			final int position = i;
			AppLog.e("====" + i, "|" + fragmentInfo.getCustomizeTabId());
			// Only the first matching customize id counts; position is its index in the full tab
			// list.
			if (fragmentInfo.getCustomizeTabId().equals(tabID)) {
				AppLog.e("====", currentFragment + " |" + tabID);
				final Home_PageLayout22Fragment fragment = (Home_PageLayout22Fragment) rootFragment;
				// Already current: a Flexi-Form tab is told to jump to its list and refresh when
				// ToFlexiFormList is up, then the tab is sent without popping.
				if (currentFragment != null
						&& currentFragment.fragmentInfo != null
						&& currentFragment.fragmentInfo.getCustomizeTabId()
								.equals(tabID)) {
					if (currentFragment.fragmentInfo.getSysTabName().equals(
							"Flexi-Form")) {
						if (MainTools.ToFlexiFormList) {
							currentFragment.fragmentInfo
									.setFlexiformlist("jumptoList");
							MainTools.isRefreash = true;
						}
					}
					MainTools.ToFlexiFormList = false;
					fragment.sendDirect(tabID, position, false);
				} else {
					new Handler().postDelayed(new Home_PageLayout23DelayedSendRunnable(this, fragment, tabID,  position), 1000);
				}
				break;
			}
		}
		// Cleared even without a match, so a later onResume does not resend it.
		MainTools.tabID = null;
	}
}
