/*
 * Switches the collection list to the tapped tab. It records the tab as selectedTab and restyles
 * every tab view so that only the chosen one is unclickable and highlighted. It loads page one of
 * that tab's items, ten per page, from CollectionManager into the tab's cached list. It sets the
 * last-page state, reuses or reflectively creates the tab's adapter, and updates the empty view.
 * These steps match initData(true) for one tab and work on the fragment's shared fields.
 */
package cn.tormerio.shell.base.tools.sqcollect_info_tab.layout1;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.base.connect.tabs.ConnectTab;
import cn.tormerio.base.database.CollectionManager;
import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

final class CollectTabClickListener implements View.OnClickListener {
    final SQCollect_Info_TabLayout1Fragment fragment;
    final ConnectTab[] tabs;
    final int index;
    final String adapterClassName;

    CollectTabClickListener(SQCollect_Info_TabLayout1Fragment fragment,
            ConnectTab[] tabs, int index, String adapterClassName) {
        this.fragment = fragment;
        this.tabs = tabs;
        this.index = index;
        this.adapterClassName = adapterClassName;
    }

    @Override
    public final void onClick(View view) {
        // tabs and index are fixed when initView builds this listener, and index equals this tab's
        // position in tabViews.
        ConnectTab tab = tabs[index];
        fragment.selectedTab = index;
        for (int i = 0; i < fragment.tabViews.size(); i++) {
            TextView textView = fragment.tabViews.get(i);
            if (i == index) {
                textView.setClickable(false);
                textView.setBackgroundDrawable(fragment.getActivity()
                        .getResources()
                        .getDrawable(R.drawable.zixu_selected_bar));
            } else {
                textView.setClickable(true);
                textView.setBackgroundDrawable(fragment.getActivity()
                        .getResources()
                        .getDrawable(R.drawable.zixu_unselected_bar));
            }
        }
        fragment.currentPage = 0;
        // Pages are counted from 1. currentPage is reset to 0, so page 1 is queried and the
        // last-page check asks about page 2. If page 1 has rows, currentPage becomes 1 and the
        // next load-more fetches page 2.
        int currentPageTmp = fragment.currentPage + 1;
        List<SQPageInfo> pages = CollectionManager
                .defaultDao()
                .getCollectList(fragment.getActivity(),
                        tab.customizeTabId, currentPageTmp,
                        10);
        // The list object kept for each tab id is cleared and refilled in place. An adapter
        // created earlier with this same list therefore sees the new rows.
        List<SQPageInfo> list = fragment.collectLists.get(tab.customizeTabId);
        if (list == null) {
            list = new ArrayList<SQPageInfo>();
            fragment.collectLists.put(tab.customizeTabId, list);
        }
        list.clear();
        list.addAll(pages);
        // Kept only in a local variable. The fragment's own lastPageFlag, which restoreData
        // reapplies, keeps the value from its last initData call.
        boolean lastPageFlag = CollectionManager
                .defaultDao()
                .isLastPage(fragment.getActivity(),
                        tab.customizeTabId, currentPageTmp + 1,
                        10);
        // An empty result leaves currentPage at 0.
        if (pages.size() > 0) {
            fragment.currentPage += 1;
        }
        fragment.listView.setIsLastPage(lastPageFlag);
        BaseListAdapter<?> adapter = fragment.adapters
                .get(tab.customizeTabId);
        if (adapter == null) {
            // The adapter class must have a constructor taking (List, Context). It is built once
            // per tab id and reused on later clicks.
            @SuppressWarnings("rawtypes")
            Class[] parameterTypes = { List.class, Context.class };
            Object[] parameters = { list, fragment.getActivity() };
            adapter = (BaseListAdapter<?>) StringUtils
                    .createInstanceByConstructor(adapterClassName,
                            parameterTypes, parameters);

            fragment.adapters.put(
                    tab.customizeTabId,
                    adapter);
        }
        // If reflection gave no adapter, the list view keeps whatever adapter it had before.
        if (adapter != null) {
            fragment.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        fragment.refreshView(list);
    }
}
