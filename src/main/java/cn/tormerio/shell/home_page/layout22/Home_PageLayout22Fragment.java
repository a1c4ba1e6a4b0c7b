/*
 * Same home page as layout 20, with the grid built from the home-page tab list rather than all
 * tabs. Both constructors swap mHandler for a Home_PageLayout22AutoScrollHandler, so message 1
 * queued by showPictures is handled there.
 */
package cn.tormerio.shell.home_page.layout22;

import android.annotation.SuppressLint;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.layout20.Home_PageLayout20Fragment;

import java.util.List;

// 首页布局22：轮播图 + 首页栏目格子（多出的栏目在“更多”里）
@SuppressLint("ValidFragment")
public class Home_PageLayout22Fragment extends Home_PageLayout20Fragment {

	public Home_PageLayout22Fragment() {
		mHandler = new Home_PageLayout22AutoScrollHandler(this);
	}

	public Home_PageLayout22Fragment(AppsFragmentActivity act, int rootId) {
		super(act, rootId);
		mHandler = new Home_PageLayout22AutoScrollHandler(this);
	}

	@Override
	protected List<AppsFragmentInfo> getTabs() {
		return AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
	}
}
