/*
 * Hosts Home_PageLayout8Fragment as the root fragment in fragment_content, gives it the full tab
 * list including More, and routes a pending tab id to the matching tab. onResume reads
 * MainTools.tabID and hands it to sendDirect. sendDirectFromNormalTab finds the tab's index in the
 * full tab list. If a different tab is showing, it posts a delayed runnable; otherwise it adjusts
 * the Flexi-Form flags and calls the fragment's sendDirect with false. The pending id is then
 * cleared.
 */
package cn.tormerio.shell.home_page.layout8;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.layout23.Home_PageLayout23DelayedSendRunnable;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout8FragmentActivity extends AppsFragmentContainerActivity {
	
	private List<AppsFragmentInfo> homePageTabs;
	public Home_PageLayout8FragmentActivity() {
		homePageTabs = new ArrayList<AppsFragmentInfo>();
	}

	/**
	 * Must run after rootFragment exists; onCreate calls it after pushRoot.
	 */
	public void loadFragmetList() {
		homePageTabs.clear();
		List<AppsFragmentInfo> tabsHomePage = 
				AppsDataInfo.getInstance(this).getHomePageTabList();
		List<AppsFragmentInfo> tabsWithMore = 
				AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		homePageTabs.addAll(tabsHomePage);
		rootFragment.setFragmentList(tabsWithMore);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Placed ahead of super.onCreate because window features must be requested before any
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		super.onCreate(savedInstanceState);
		rootFragment = new Home_PageLayout8Fragment(Home_PageLayout8FragmentActivity.this, 
				R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);
		
		loadFragmetList();
		test();
		getVersion();
	}
	
	
	/** 根据栏目id跳转到对应的Fragment **/
	@Override
	public void sendDirectFromNormalTab(String customizeTabId) {
	
					
		List<AppsFragmentInfo> fragmentInfoList = AppsDataInfo.getInstance(this).getAllTabList();
		// viewIndex, the position in getAllTabList, is the index passed on to the fragment; when
		// no id matches, only the clearing below happens.
		for (int viewIndex = 0; viewIndex < fragmentInfoList.size(); viewIndex++) {
			AppsFragmentInfo fragmentInfo = fragmentInfoList.get(viewIndex);
			AppLog.e("===="+viewIndex, "|"+fragmentInfo.getCustomizeTabId());
			if(fragmentInfo.getCustomizeTabId().equals(customizeTabId)) {
				Home_PageLayout8Fragment rootFragmentCurrent = 
						(Home_PageLayout8Fragment)rootFragment;
				AppLog.e("====", currentFragment+" |"+customizeTabId);
				// When no fragment is showing, or a different tab is showing, the jump is posted
				// 1000 ms later instead of run at once.
				if (currentFragment == null 
						|| currentFragment.fragmentInfo == null
						|| !currentFragment.fragmentInfo.getCustomizeTabId().equals(customizeTabId)) {
					// 延迟跳转
					Handler handler =new Handler();
					handler.postDelayed(new Home_PageLayout23DelayedSendRunnable(this, rootFragmentCurrent, 
							 customizeTabId, viewIndex), 1000);
				} else {
					// When the Flexi-Form tab is already showing and onResume set ToFlexiFormList,
					// it is marked to show its list and a refresh is flagged.
					if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form") && MainTools.ToFlexiFormList) {
						currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						MainTools.isRefreash = true;
					}
					MainTools.ToFlexiFormList = false;
					rootFragmentCurrent.sendDirect(customizeTabId, viewIndex, false);
				}
				break;
			}
		}
		// Cleared so the next onResume does not repeat the same jump.
		MainTools.tabID = null;
	}

	@Override
	public void onResume() {
		String str_tabID = MainTools.tabID;
		if (!TextUtils.isEmpty(str_tabID)) {
			// Set before sendDirect so a Flexi-Form tab that is already showing can switch to its
			// list.
			MainTools.ToFlexiFormList = true;
			sendDirect(str_tabID);
		}
		super.onResume();
	}


}
