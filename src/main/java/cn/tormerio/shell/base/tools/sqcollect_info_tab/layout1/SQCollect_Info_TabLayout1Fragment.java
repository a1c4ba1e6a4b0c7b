/*
 * Shows saved collection items split into tabs, one for each ConnectTab in the registry. Each tab
 * has its own row list and adapter, both keyed by customizeTabId. initView builds the tab bar and
 * connects the list, item and tab listeners. onResume picks tab 0 the first time; later it reloads
 * page one when the cached list is empty or a reload broadcast set shouldReload, and otherwise
 * calls restoreData to reattach the cache. initData loads pages of ten from CollectionManager. The
 * reload receiver is registered in onCreate and unregistered in onDestroy.
 */
package cn.tormerio.shell.base.tools.sqcollect_info_tab.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.connect.tabs.ConnectTab;
import cn.tormerio.base.connect.tabs.ConnectTabRegistry;
import cn.tormerio.base.database.CollectionManager;
import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQCollect_Info_TabLayout1Fragment extends AppsRootFragment {

	private LinearLayout tabBar;
	AppsRefreshListView listView;
	private AppsEmptyView emptyView;

	/**
	 * Position i holds the view for registry tab i. initView rebuilds it and initData reads it by
	 * the same index.
	 */
	List<TextView> tabViews = new ArrayList<TextView>();
	/**
	 * -1 means no tab has been chosen yet; onResume replaces it with 0 on first display.
	 */
	int selectedTab = -1;

	/**
	 * Adapters keep the list object they were built with, so these lists are changed in place and
	 * never replaced.
	 */
	Map<String, List<SQPageInfo>> collectLists = new HashMap<String, List<SQPageInfo>>();

	Map<String, BaseListAdapter<?>> adapters = new HashMap<String, BaseListAdapter<?>>();

	/**
	 * Number of pages already loaded for the selected tab; the next fetch asks for currentPage +
	 * 1.
	 */
	int currentPage = 0;
	/**
	 * Last-page state from the latest initData, reapplied by restoreData.
	 */
	private boolean lastPageFlag = false;
	/**
	 * Set by CollectReloadReceiver and cleared at the end of onResume.
	 */
	boolean shouldReload = false;

	private BroadcastReceiver reloadReceiver = new CollectReloadReceiver(this);

	/**
	 * Loops over all tabs but queries data only for selectedTab, while restyling every tab view.
	 * tabViews must already hold one view for each tab, as initView makes it.
	 */
	public void initData(boolean isRefresh) {
		ConnectTab[] tabs = ConnectTabRegistry.getInstance(getActivity())
				.getAllConnectTabs();
		for (int i = 0; i < tabs.length; i++) {
			ConnectTab tab = tabs[i];
			String tabId = tab.customizeTabId;
			String adapterClassName = tab.adapterClassName;
			if(i == selectedTab){
				List<SQPageInfo> list = collectLists.get(tabId);
				if (list == null) {
					list = new ArrayList<SQPageInfo>();
					collectLists.put(tabId, list);
				}
				if (isRefresh) {
					// Example: after a refresh and two load-mores, currentPage is 3. A refresh
					// resets it to 0, fetches page 1 and, if rows come back, sets it to 1.
					currentPage = 0;
				}
				int currentPageTmp = currentPage + 1;
				List<SQPageInfo> pages = CollectionManager.defaultDao().getCollectList(getActivity(), tabId, currentPageTmp, 10);
				lastPageFlag = CollectionManager.defaultDao().isLastPage(getActivity(), tabId, currentPageTmp + 1, 10);
				AppLog.e(" == currentPage ==", currentPageTmp + " | "+isRefresh+" : " + lastPageFlag);
				// A load-more that returns no rows leaves currentPage unchanged, so the next
				// attempt asks for the same page again.
				if (pages.size() > 0) {
					currentPage += 1;
				}
				listView.setIsLastPage(lastPageFlag);
				// On refresh the old rows are dropped just before the new page is added. On
				// load-more the page is appended after the existing rows.
				if (isRefresh) {
					list.clear();
				}
				list.addAll(pages);
				BaseListAdapter<?> adapter = adapters.get(tabId);
				// The adapter is created once per tab with the same list object; later calls reuse
				// it and only notify it of changes.
				if (adapter == null) {
					@SuppressWarnings("rawtypes")
					Class[] parameterTypes = { List.class, Context.class };
					Object[] parameters = { list, getActivity() };
					adapter = (BaseListAdapter<?>) StringUtils
							.createInstanceByConstructor(adapterClassName,
									parameterTypes, parameters);
					adapters.put(tabId, adapter);
				}
				if (adapter != null) {
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				refreshView(list);
			}				
			TextView textView = tabViews.get(i);
			if (i == selectedTab) {
				textView.setClickable(false);
				textView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.zixu_selected_bar));
			} else {
				textView.setClickable(true);
				textView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.zixu_unselected_bar));
			}

		}
	}

	public void initView(View parentView) {

		emptyView = (AppsEmptyView) parentView.findViewById(R.id.dataSourceEmptyView);
		listView = (AppsRefreshListView) parentView.findViewById(R.id.dataSourceListView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(new CollectListListener(this));
		listView.setOnItemClickListener(new CollectItemClickListener(this));

		tabBar = (LinearLayout) parentView.findViewById(R.id.collect_tab_bar);
		// initView runs on every onCreateView, so the views are cleared to keep their indices
		// matching the new tab bar.
		tabViews.clear();
		ConnectTab[] tabs = ConnectTabRegistry.getInstance(getActivity())
				.getAllConnectTabs();
		for (int i = 0; i < tabs.length; i++) {
			ConnectTab tab = tabs[i];
			String adapterClassName = tab.adapterClassName;
			TextView textView = new TextView(getActivity());
			// Width 0 with weight 1 gives every tab an equal share of the bar.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			textView.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.zixu_unselected_bar));
			textView.setGravity(Gravity.CENTER);
			textView.setText(tab.title);
			textView.setTextColor(Color.parseColor("#000000"));
			textView.setTextSize(14);
			// When the view is rebuilt after a tab was chosen, this keeps that tab highlighted.
			if (i == selectedTab) {
				textView.setClickable(false);
				textView.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.zixu_selected_bar));
			} else {
				textView.setClickable(true);
				textView.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.zixu_unselected_bar));
			}
			tabBar.addView(textView, params);
			tabViews.add(textView);
			textView.setOnClickListener(new CollectTabClickListener(this, tabs, i, adapterClassName));	
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure while registering is caught and printed inside registerBoradcastReceiver.
		registerBoradcastReceiver(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base_tools_sqcollect_info_tab_layout1, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		registerBoradcastReceiver(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (selectedTab == -1) {
			selectedTab = 0;
			initData(true);
		} else {
			ConnectTab[] tabs = ConnectTabRegistry.getInstance(getActivity()).getAllConnectTabs();
			// initData or a tab click has already put a list for this tab id, so the lookup below
			// is not null here.
			String tabId = tabs[selectedTab].customizeTabId;
			List<SQPageInfo> list = collectLists.get(tabId);
			// An empty cached list or a pending reload broadcast triggers a fresh load from page
			// one; otherwise the cached rows are shown again.
			if (list.size() == 0 || shouldReload) {
				initData(true);
			} else {
				restoreData();
			}
				
		}
		// Cleared after either path, so one broadcast causes at most one reload.
		shouldReload = false;
	}
	
	public void refreshView(List<?> list) {
		if (list != null && list.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
		// Called for both visibility cases.
		emptyView.setEmptyContentShow();
	}

	/**
	 * Registers or unregisters the same reloadReceiver instance. Android throws
	 * IllegalArgumentException when unregistering a receiver that is not registered; that
	 * exception, like any other here, is caught and printed.
	 */
	public void registerBoradcastReceiver(boolean isRegister) {
		try {
			if (isRegister) {
				IntentFilter myIntentFilter = new IntentFilter();
				myIntentFilter.addAction(getActivity().getPackageName() + " : reloadCollectListData");
				getActivity().registerReceiver(reloadReceiver, myIntentFilter);
			} else {
				getActivity().unregisterReceiver(reloadReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reattaches the selected tab's cached adapter and rows without querying. The adapter must
	 * already exist for that tab, which initData or a tab click provides.
	 */
	public void restoreData(){
		ConnectTab[] tabs = ConnectTabRegistry.getInstance(getActivity()).getAllConnectTabs();
		String tabId = tabs[selectedTab].customizeTabId;
		List<SQPageInfo> list = collectLists.get(tabId);
		BaseListAdapter<?> adapter = adapters.get(tabId);
		listView.setAdapter(adapter);
		listView.setIsLastPage(lastPageFlag);
		adapter.notifyDataSetChanged();
		refreshView(list);
	}
}
