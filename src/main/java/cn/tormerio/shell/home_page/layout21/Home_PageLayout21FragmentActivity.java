/*
 * Hosts the layout 21 home page. Each onCreate builds a Home_PageLayout21Fragment and gives it the
 * list from getAllTabWithMoreList, then runs the inherited test and version steps. At resume, a
 * tab id left in the static MainTools.tabID sets off a jump. sendDirectFromNormalTab finds that
 * id's index in the full tab list, switches at once if the tab is already shown, and otherwise
 * posts the switch for one second later. It then clears the id.
 */
package cn.tormerio.shell.home_page.layout21;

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

// Home_Page 布局 21的Activity
public class Home_PageLayout21FragmentActivity extends
		AppsFragmentContainerActivity {

	/**
	 * Holds only the home-page tabs, while the root fragment gets the separate list from
	 * getAllTabWithMoreList.
	 */
	private List<AppsFragmentInfo> tabList = new ArrayList<AppsFragmentInfo>();

	public void loadFragmetList() {
		tabList.clear();
		List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(this)
				.getHomePageTabList();
		List<AppsFragmentInfo> allTabWithMoreList = AppsDataInfo.getInstance(
				this).getAllTabWithMoreList();
		tabList.addAll(homePageTabList);
		rootFragment.setFragmentList(allTabWithMoreList);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 初始化Fragment
		rootFragment = new Home_PageLayout21Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);

		// 加载Tab列表
		loadFragmetList();
		// 测试
		test();
		// 获取版本管理
		getVersion();
	}

	@Override
	public void onResume() {
		// A non-empty static tab id raises the flexi-form list flag and hands the jump to the
		// inherited sendDirect before the normal resume.
		String tabId = MainTools.tabID;
		if (!TextUtils.isEmpty(tabId)) {
			MainTools.ToFlexiFormList =true;
			sendDirect(tabId);
		}
		super.onResume();
	}

	@Override
	public void sendDirectFromNormalTab(String tabId) {
		// 只要通过 id 找到 position 就可以直接开启对应 tab
		List<AppsFragmentInfo> orginalTabList = AppsDataInfo.getInstance(this)
				.getAllTabList();
		// Only the first tab whose custom id matches is used, with its index i as the position. If
		// none matches, nothing is sent, but the id is still cleared.
		for (int i = 0; i < orginalTabList.size(); i++) {
			AppsFragmentInfo tabInfo = orginalTabList.get(i);
			 AppLog.e("===="+i, "|"+tabInfo.getCustomizeTabId());
			if (!tabInfo.getCustomizeTabId().equals(tabId)) {
				continue;
			}
			 AppLog.e("====", currentFragment +" |"+tabId);
			Home_PageLayout21Fragment f = (Home_PageLayout21Fragment) rootFragment;
			// The switch is immediate only when the shown fragment already carries this id.
			// Otherwise the same arguments are posted on a new Handler to run one second later.
			if (currentFragment!=null&&currentFragment.fragmentInfo!=null&& currentFragment.fragmentInfo.getCustomizeTabId().equals(tabId)) {
				// 当前显示的界面就是要跳转的界面
				if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form")&&MainTools .ToFlexiFormList) {
					currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
					MainTools.isRefreash =true;
				}
				MainTools.ToFlexiFormList =false;
				f.sendDirect(tabId, i, false);
			} else {
				// 延迟1秒后再跳转
				new Handler().postDelayed(
						new Home_PageLayout23DelayedSendRunnable(this, f, tabId, i), 1000);
			}
			break;
		}
		// Clearing the static id stops later resumes from repeating the jump.
		MainTools.tabID=null;
	}
}
