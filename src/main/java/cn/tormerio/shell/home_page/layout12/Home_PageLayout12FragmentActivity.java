/*
 * Hosts the layout 12 home page: init pushes a Home_PageLayout12Fragment as the root in
 * fragment_content, and loadFragmetList gives it the tab list. onResume passes any pending
 * MainTools.tabID to the inherited sendDirect. sendDirectFromNormalTab finds the tab in the full
 * list and forwards the jump to the root fragment either now or after a one-second delay.
 */
package cn.tormerio.shell.home_page.layout12;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.layout23.Home_PageLayout23DelayedSendRunnable;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout12FragmentActivity extends AppsFragmentContainerActivity {
	private List<AppsFragmentInfo> tabList = new ArrayList<AppsFragmentInfo>();

	@Override
	public void init()
	{
		rootFragment = new Home_PageLayout12Fragment(this, R.id.fragment_content); 
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);
	}
	
	/**
	 * Clearing first keeps repeat calls from duplicating tabList. The root fragment receives the
	 * list that includes More, which is the list its select indexes into.
	 */
	public void loadFragmetList() {

		tabList.clear();
		// get homepage list
		List<AppsFragmentInfo> tabList_home = AppsDataInfo.getInstance(this).getHomePageTabList();
		// get homepage + more list
		List<AppsFragmentInfo> tabList_more = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		tabList.addAll(tabList_home);

		rootFragment.setFragmentList(tabList_more);
	}
	
	@Override
	public void onBackPressed() {
		// Back presses are routed to the inherited back rather than the default handling.
		super.back();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The window feature is requested before super.onCreate, because Android accepts feature
		// requests only before content is set.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// init must run before loadFragmetList, since that method calls setFragmentList on the
		// root fragment it creates.
		init();
		loadFragmetList();
		test();
		getVersion();
		
	}

	
	@Override
	public void onResume() {
		String submenuId=MainTools.tabID;
		if (!TextUtils.isEmpty(submenuId)) {
			MainTools.ToFlexiFormList = true;
			sendDirect(submenuId);
		}
		super.onResume();
	}
	
	@Override
	public void sendDirectFromNormalTab(String submenuId)
	{
		List<AppsFragmentInfo> fragmentList = AppsDataInfo.getInstance(this)
				.getAllTabList();
		for (int i = 0; i < fragmentList.size(); i++) {
			AppsFragmentInfo appsFragmentInfo_ = fragmentList.get(i);
			AppLog.e("===="+i, "|"+appsFragmentInfo_.getCustomizeTabId());
			// Only the first tab with a matching id is handled; i is that tab's position in
			// getAllTabList.
			if (appsFragmentInfo_.getCustomizeTabId().equals(submenuId)) {
				AppLog.e("====", "|"+submenuId);
				Home_PageLayout12Fragment rootFragment_=(Home_PageLayout12Fragment) rootFragment;
				/**
				 *  此处判断当前栏目是否为flexiform并且点击过列表
				 * 
				 */
				if (currentFragment != null &&currentFragment.fragmentInfo != null && currentFragment.fragmentInfo.getCustomizeTabId().equals(submenuId)) {
					
					// When the matching tab is already showing as a Flexi-Form and ToFlexiFormList
					// is set, the tab is marked jumptoList and isRefreash is raised. In either
					// case the flag is then cleared and the root fragment's sendDirect runs with
					// isSubfragment false.
					if (currentFragment.fragmentInfo.getSysTabName().equals(
							"Flexi-Form")&&MainTools.ToFlexiFormList) {
						currentFragment.fragmentInfo.setFlexiformlist(
										"jumptoList");
						MainTools.isRefreash = true;
					}
					MainTools.ToFlexiFormList = false;
						rootFragment_.sendDirect(submenuId, i, false);
					
					
				}else{
					// Otherwise the root fragment, id and index go to a
					// Home_PageLayout23DelayedSendRunnable, which is posted after 1000 ms.
					Handler h=new Handler();
					h.postDelayed(new Home_PageLayout23DelayedSendRunnable(this, rootFragment_, submenuId, i), 1000);
					
				}
				break;
			}
			
		}
		// The pending id is cleared whether or not a tab matched, so a later onResume finds it
		// empty.
		MainTools.tabID=null;
	}
	
	
}
