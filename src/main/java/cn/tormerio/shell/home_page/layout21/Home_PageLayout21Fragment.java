/*
 * Same home page as layout 20, except the grid lists the home-page tab list from AppsDataInfo
 * instead of all tabs. Both constructors replace mHandler with an AutoScrollHandler bound to this
 * instance, so message 1 from showPictures goes to it.
 */
package cn.tormerio.shell.home_page.layout21;

import android.annotation.SuppressLint;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.layout20.Home_PageLayout20Fragment;

import java.util.List;

// 首页布局21：轮播图 + 首页栏目格子（多出的栏目在“更多”里）
@SuppressLint("ValidFragment")
public class Home_PageLayout21Fragment extends Home_PageLayout20Fragment {

	public Home_PageLayout21Fragment() {
		mHandler = new AutoScrollHandler(this);
	}

	public Home_PageLayout21Fragment(AppsFragmentActivity act, int rootId) {
		super(act, rootId);
		mHandler = new AutoScrollHandler(this);
	}

	@Override
	protected List<AppsFragmentInfo> getTabs() {
		return AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
	}
}
