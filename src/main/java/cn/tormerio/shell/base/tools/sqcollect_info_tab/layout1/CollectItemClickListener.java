/*
 * Opens a detail page for a tapped collection row. It reads the row's SQPageInfo from the view tag
 * and the tab selected in the fragment. It builds the detail fragment by reflection from that
 * tab's fragmentClassName, passing the fragment's navigation fragment, 0 and the page id. It
 * pushes the fragment, then gives it an AppsFragmentInfo copied from the tab's id, title, system
 * tab name and layout.
 */
package cn.tormerio.shell.base.tools.sqcollect_info_tab.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.connect.tabs.ConnectTab;
import cn.tormerio.base.connect.tabs.ConnectTabRegistry;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.SQPageInfo;

final class CollectItemClickListener implements ItemClickListener {
    final SQCollect_Info_TabLayout1Fragment fragment;

    CollectItemClickListener(
            SQCollect_Info_TabLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The row view's tag must hold an SQPageInfo for this cast to work.
        SQPageInfo page = (SQPageInfo) view.getTag();				
        ConnectTab tab = ConnectTabRegistry.getInstance(
                fragment.getActivity()).getAllConnectTabs()[fragment.selectedTab];
        String className = tab.fragmentClassName;

        String pageId = page.getId();
        AppsFragmentInfo appsFragmentInfo = new AppsFragmentInfo();
        appsFragmentInfo.setCustomizeTabId(tab.customizeTabId);
        appsFragmentInfo.setTitle(tab.title);
        appsFragmentInfo.setSysTabName(tab.sysTabName);
        appsFragmentInfo.setLayout(tab.layout);

        // The class named by fragmentClassName needs a public constructor taking exactly
        // (AppsRootFragment, int, String), in this order.
        @SuppressWarnings("rawtypes")
        Class[] parameterTypes = { AppsRootFragment.class, int.class,
                String.class };
        Object[] parameters = { fragment.navigationFragment, 0,
                pageId };
        AppsFragment detailFragment = (AppsFragment) StringUtils
                .createInstanceByConstructor(className, parameterTypes,
                        parameters);
        fragment.navigationFragment.pushNext(detailFragment, true);
        AppLog.e("----detailFragment---", detailFragment + " |");
        // fragmentInfo is assigned only after pushNext has returned.
        detailFragment.fragmentInfo = appsFragmentInfo;
    }
}
