/*
 * Pull-to-refresh callbacks for the level-2 photo fragment. Loading more calls initListData with
 * true as its first argument when no category code is set, and with false otherwise. Refreshing
 * reloads the advertisement data and then the category data.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.RefreshListener;

final class LoadRefreshListener implements RefreshListener {
	final SQPhoto_Z_Info_Tab_Level2Layout1Fragment fragment;

	LoadRefreshListener(SQPhoto_Z_Info_Tab_Level2Layout1Fragment sqphoto_z_info_tab_level2Layout1Fragment) {
		super();
		fragment = sqphoto_z_info_tab_level2Layout1Fragment;
	}

	public final void onLoadMore() {
		if (StringUtils.stringIsEmpty(fragment.mCategorycode)) {
			fragment.initListData(true, false);
		} else {
			fragment.initListData(false, false);
		}
	}

	public final void onRefresh() {
		fragment.initAdvData(true);
		StringUtils.stringIsEmpty(fragment.mCategorycode);
		fragment.initCategoryData();
	}
}
