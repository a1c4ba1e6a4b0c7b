/*
 * Opens a link page when a list entry is clicked. A click proceeds only when the clicked view is
 * the right-hand item and that position's second child has a non-empty URL. It then builds a
 * SQLink_Web_Info_TabLayout1LinkFragment with title and link arguments and pushes it onto the
 * fragment's navigation stack.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.vo.nh.PageChildList;
import cn.tormerio.base.vo.nh.PageChild;
import cn.tormerio.shell.liuanqicheweixiu.R;

final class LinkItemClickListener implements View.OnClickListener {
    final LinkListAdapter adapter;
    final int position;

    /**
     * position is the list index fixed when the listener is created; it selects the entry both in
     * the guard and in the link lookup.
     */
    LinkItemClickListener(LinkListAdapter adapter, int j) {
        this.adapter = adapter;
        this.position = j;
    }

    @Override
    public final void onClick(View view) {
        // only the right-hand item with a second child carrying a URL opens the link page
        if (view.getId() != R.id.sqlink_web_info_layout1_right || adapter.listObject.get(position).getPageChildList() == null || adapter.listObject.get(position).getPageChildList().size() < 2 || adapter.listObject.get(position).getPageChildList().get(1) == null || TextUtils.isEmpty(adapter.listObject.get(position).getPageChildList().get(1).getURL())) {
            return;
        }
        SQLink_Web_Info_TabLayout1LinkFragment link1linkfragment1 = new SQLink_Web_Info_TabLayout1LinkFragment();
        android.os.Bundle bundle = new Bundle();
        bundle.putSerializable("title", adapter.fragment.fragmentInfo.getTitle());
        // Index 1 is the second child, which the size-at-least-2 check in the guard makes
        // available.
        bundle.putSerializable("link", adapter.fragment.mPageChildList.get(position).getPageChildList().get(1).getURL());
        link1linkfragment1.setArguments(bundle);
        bundle.putSerializable("mVideoInforsList", adapter.fragment.mPageChildList);
        adapter.fragment.navigationFragment.pushNext(link1linkfragment1, true);
    }
}
