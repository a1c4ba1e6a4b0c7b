/*
 * Connects the list's pull gestures to paging. Refresh reloads from page one and load-more appends
 * the next page; both call initData synchronously and then end the matching progress indicator.
 */
package cn.tormerio.shell.base.tools.sqcollect_info_tab.layout1;

import cn.tormerio.base.views.RefreshListener;

final class CollectListListener implements RefreshListener {
    final SQCollect_Info_TabLayout1Fragment fragment;

    CollectListListener(SQCollect_Info_TabLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.initData(false);
        fragment.listView.stopLoadMore();
    }

    @Override
    public final void onRefresh() {
        fragment.initData(true);
        fragment.listView.stopRefresh();
    }
}
