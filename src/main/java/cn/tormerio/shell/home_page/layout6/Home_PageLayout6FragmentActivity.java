/*
 * Hosts Home_PageLayout6Fragment as the root fragment and hands it the full tab list, including
 * More. It also routes a pending tab id from MainTools to the matching tab when resumed. onCreate
 * must run init before loadFragmetList, because the list is given to rootFragment, which init
 * creates. sendDirectFromNormalTab looks the id up in the full tab list and either forwards the
 * request at once or posts a delayed runnable from the layout23 package.
 */
package cn.tormerio.shell.home_page.layout6;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.layout23.Home_PageLayout23DelayedSendRunnable;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout6FragmentActivity extends AppsFragmentContainerActivity
		implements View.OnClickListener 
{
	private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

	@Override
	public void init() {
		rootFragment = new Home_PageLayout6Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		// The root fragment is pushed into R.id.fragment_content, the same container id it was
		// constructed with.
		rootFragment.pushRoot(R.id.fragment_content, true, null);
	}

	public void loadFragmetList() {
		homePageTabs.clear();
		List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(this)
				.getHomePageTabList();
		List<AppsFragmentInfo> infoList = AppsDataInfo.getInstance(this)
				.getAllTabWithMoreList();
		homePageTabs.addAll(homePageTabList);
		
		// The fragment receives the list with the More tab, while homePageTabs keeps a copy of the
		// home page tabs.
		rootFragment.setFragmentList(infoList);
	}
	
	@Override
	public void onResume() {
		String tabid = MainTools.tabID;
		// A tab id left in MainTools by another screen is handled here, with ToFlexiFormList set
		// so a Flexi-Form target opens on its list.
		if (!TextUtils.isEmpty(tabid)) {
			MainTools.ToFlexiFormList = true;
			sendDirect(tabid);
		}
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		super.back();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		init();
		loadFragmetList();

		test();
		getVersion();
	}


	@Override
	public void sendDirectFromNormalTab(String customizedTabId) 
	{
		boolean isAllTab = false;
		List<AppsFragmentInfo> fragmentList = AppsDataInfo.getInstance(this).getAllTabList();
		for (int i = 0; i < fragmentList.size(); i++) 
		{
			AppsFragmentInfo fragmentInfo = fragmentList.get(i);
			// The id is compared against the tab list without More. The position i found here
			// becomes the index passed on, so an unmatched id forwards nothing.
			isAllTab = fragmentInfo.getCustomizeTabId().equals(customizedTabId);
			AppLog.e("====" + i, "|" + fragmentInfo.getCustomizeTabId());
			if (isAllTab) 
			{
				 AppLog.e("====", currentFragment + " |" + customizedTabId);
				Home_PageLayout6Fragment homePageLayout6Fragment = (Home_PageLayout6Fragment) rootFragment;
				
				// If the tab is already the current fragment, the request is forwarded at once
				// with isSelected false, after a Flexi-Form tab is marked to jump to its list and
				// refresh. Otherwise a layout23 runnable is posted after 1000 ms.
				if(currentFragment!=null && currentFragment.fragmentInfo!=null && currentFragment.fragmentInfo.getCustomizeTabId().equals(customizedTabId)){
					 if(currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form") && MainTools.ToFlexiFormList)
				       {
				    	
						    currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						    MainTools.isRefreash = true;				
				        }
					MainTools.ToFlexiFormList = false;	
					 homePageLayout6Fragment
					.sendDirect(customizedTabId, i, false);
				}else {
					new Handler().postDelayed(new Home_PageLayout23DelayedSendRunnable(this, homePageLayout6Fragment, customizedTabId, i), 1000);
				}
				 break;
			}
		}
		
		// Cleared whether or not a tab matched, so the next onResume does not repeat the jump.
		MainTools.tabID = null;
	}

}
