/*
 * Hosts the layout-19 home fragment as the root in R.id.fragment_content and gives it the full tab
 * list, including More. onCreate must run init before loadFragmetList, because the list is handed
 * to the fragment created in init. On resume, a pending MainTools.tabID is routed to its module.
 * sendDirectFromNormalTab finds the tab's position and calls the fragment's sendDirect, either at
 * once or after a delay.
 */
package cn.tormerio.shell.home_page.layout19;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页布局19 FragmentActivity
 */
public class Home_PageLayout19FragmentActivity extends AppsFragmentContainerActivity {

	private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

	@Override
	public void init() {
		// The fragment is given this activity and the container id, so it can push module
		// fragments into the same container.
		rootFragment = new Home_PageLayout19Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);
	}

	public void loadFragmetList() {

		homePageTabs.clear();

		// This local variable shadows the field. The field was cleared above, so repeated calls do
		// not duplicate its entries.
		List<AppsFragmentInfo> homePageTabs = AppsDataInfo.getInstance(this).getHomePageTabList();
		List<AppsFragmentInfo> list = AppsDataInfo.getInstance(this).getAllTabWithMoreList();

		this.homePageTabs.addAll(homePageTabs);
		// The fragment indexes this list in select, so positions here decide which module each
		// menu entry opens.
		rootFragment.setFragmentList(list);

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
	public void onResume() {

		String tabId = MainTools.tabID;
		if (!TextUtils.isEmpty(tabId)) {
			// The flag is set before routing so that a Flexi-Form module already on screen can
			// switch to its list view.
			MainTools.ToFlexiFormList = true;
			sendDirect(tabId);
		}

		super.onResume();
		showNavigationBar(true);
	}

	@Override
	public void sendDirectFromNormalTab(final String tabId) {
		List<AppsFragmentInfo> list = AppsDataInfo.getInstance(this).getAllTabList();
		// Linear search by customize tab id; only the first match is used, because of the break.
		for (int i = 0; i < list.size(); i++) {
			AppsFragmentInfo fragmentInfo = list.get(i);
			AppLog.e("====" + i, "|" + fragmentInfo.getCustomizeTabId());

			if (fragmentInfo.getCustomizeTabId().equals(tabId)) {// 推送+点列表-点某个Tab模块 打开对应的模块界面
				final int index = i;

				AppLog.e("====", "|" + tabId);

				final Home_PageLayout19Fragment rootFragment = (Home_PageLayout19Fragment) this.rootFragment;
				// The target module is already current, so it is refreshed in place, with direct
				// false, instead of being opened again.
				if (currentFragment != null && currentFragment.fragmentInfo != null && currentFragment.fragmentInfo.getCustomizeTabId().equals(tabId)) {
					if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form") && MainTools.ToFlexiFormList) {
						currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						MainTools.isRefreash = true;
					}
					MainTools.ToFlexiFormList = false;
					rootFragment.sendDirect(tabId, i, false);
				} else {
					// Otherwise the module is opened directly after 1000 ms.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							rootFragment.sendDirect(tabId, index, true);
						}
					}, 1000);
				}

				break;
			}
		}

		// The id is cleared so the next onResume does not route to it again.
		MainTools.tabID = null;

	}

}
