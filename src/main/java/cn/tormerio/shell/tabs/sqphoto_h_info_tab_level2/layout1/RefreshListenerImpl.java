/*
 * Routes the list's pull gestures to the fragment: loading more fetches the next list page, and
 * pulling down reloads the banner and then the categories.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.RefreshListener;

final class RefreshListenerImpl implements RefreshListener {

	final SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment;

	RefreshListenerImpl(SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		// With no category code the first argument is true, otherwise false; the second argument
		// is false here, unlike the first-page loads.
		if (StringUtils.stringIsEmpty(fragment.mCategorycode)) {
			fragment.initListData(true, false);
		} else {
			fragment.initListData(false, false);
		}
	}
	
	@Override
	public final void onRefresh() {
		// 获取最新的推荐后，要把推荐的位置置为第一位置,更新 m_aPageInfos 数据，手动下拉，更新 m_aPageInfos 数据
		fragment.initAdvData(true);
		if (StringUtils.stringIsEmpty(fragment.mCategorycode)) {
			fragment.initCategoryData();
		} else {
			fragment.initCategoryData();
		}
	}

}
