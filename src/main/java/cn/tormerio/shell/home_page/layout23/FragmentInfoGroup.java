/*
 * Holds one list of AppsFragmentInfo. The setter stores the given list reference and the getter
 * returns that same list, which is null until set.
 */
package cn.tormerio.shell.home_page.layout23;

import cn.tormerio.base.vo.AppsFragmentInfo;

import java.util.ArrayList;

/**
 * 首页列表的一行：最多4个栏目
 */
public class FragmentInfoGroup {

	private ArrayList<AppsFragmentInfo> mArrayList;

	public ArrayList<AppsFragmentInfo> getmArrayList() {
		return mArrayList;
	}

	public void setmArrayList(ArrayList<AppsFragmentInfo> mArrayList) {
		this.mArrayList = mArrayList;
	}
}
