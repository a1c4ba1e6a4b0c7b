/*
 * Hosts Home_PageLayout9Fragment as the root fragment in fragment_content and gives it the full
 * tab list, including More. On resume, a pending tab id in the static MainTools.tabID starts a
 * jump. sendDirectFromNormalTab finds that tab's index by customize id and hands it to the
 * fragment's sendDirect, then clears the pending id.
 */
package cn.tormerio.shell.home_page.layout9;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout9FragmentActivity extends
		AppsFragmentContainerActivity {

	private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

	/**
	 * Must run after rootFragment is assigned; the root fragment gets the list that includes More,
	 * which select and sendDirect index into.
	 */
	public void loadFragmetList() {
		homePageTabs.clear();
		List<AppsFragmentInfo> homePage = AppsDataInfo.getInstance(this)
				.getHomePageTabList();
		List<AppsFragmentInfo> allTabWithMore = AppsDataInfo.getInstance(this)
				.getAllTabWithMoreList();
		this.homePageTabs.addAll(homePage);
		this.rootFragment.setFragmentList(allTabWithMore);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the fragment is created, given its listener and pushed as root before its
		// tab list is loaded.
		rootFragment = new Home_PageLayout9Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);
		loadFragmetList();
		test();
		getVersion();
	}

	@Override
	public void onResume() {

		String tabId = MainTools.tabID;

		// A non-empty shared tabID marks a pending jump; ToFlexiFormList is set before the jump so
		// a Flexi-Form tab can open its list.
		if (!TextUtils.isEmpty(tabId)) {
			MainTools.ToFlexiFormList = true;
			sendDirect(tabId);
		}
		super.onResume();
	}

	@Override
	public void sendDirectFromNormalTab(final String adjustStatus) {
		// Matches adjustStatus against customize ids in the all-tab list and uses only the first
		// match, whose position becomes the index. With no match nothing is forwarded, but tabID
		// is still cleared.
		List<AppsFragmentInfo> fragmentList = AppsDataInfo
				.getInstance(Home_PageLayout9FragmentActivity.this)
				.getAllTabList();
		for (int i = 0; i < fragmentList.size(); i++) {
			AppsFragmentInfo temp = fragmentList.get(i);
			AppLog.e("====" + i, "|" + temp.getCustomizeTabId());

			if (temp.getCustomizeTabId().equals(adjustStatus)) {

				AppLog.e("====", "|" + adjustStatus);
				final Home_PageLayout9Fragment homePageLayout9Fragment = (Home_PageLayout9Fragment) rootFragment;

				// 多次点击当前进行刷新 //跳转逻辑
				if (currentFragment != null
						&& currentFragment.fragmentInfo != null
						&& (currentFragment.fragmentInfo.getCustomizeTabId()
								.equals(adjustStatus))) {

					// The tab is already showing. For a Flexi-Form tab with a pending list
					// request, it is marked to jump to its list and a refresh is flagged. The
					// request flag is cleared either way, and the jump is forwarded at once with
					// false.
					if (currentFragment.fragmentInfo.getSysTabName().equals(
							"Flexi-Form")
							&& MainTools.ToFlexiFormList) {
						currentFragment.fragmentInfo
								.setFlexiformlist("jumptoList");
						MainTools.isRefreash = true;
					}
					MainTools.ToFlexiFormList = false;
					homePageLayout9Fragment.sendDirect(adjustStatus, i, false);
				} else {

					// A different tab is forwarded with true after 1000 ms, so the fragment
					// selects it.
					final int index = i;
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							homePageLayout9Fragment.sendDirect(adjustStatus,
									index, true);

						}
					}, 1000);

				}
				break;
			}
		}

		// Clearing the shared id stops the next onResume from repeating the jump.
		MainTools.tabID = null;
	}

}
