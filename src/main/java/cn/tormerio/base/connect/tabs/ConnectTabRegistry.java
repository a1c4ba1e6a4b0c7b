/*
 * Supplies the fixed set of linked tabs, each a ConnectTab built from tab info that AppsDataInfo
 * returns for the stored Context. A single lazily created instance caches the tab array, and a
 * static map holds a preset pairing of IDs. getInstance must be called with a usable Context
 * before getAllConnectTabs, because the tab info is looked up through that Context.
 */
package cn.tormerio.base.connect.tabs;

import android.content.Context;

import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;

import java.util.HashMap;
import java.util.Map;

public final class ConnectTabRegistry {
	
	private static ConnectTabRegistry instance = null;
	
	// 关系ID 公共ID
	public static Map<String, String> connectIdMap = new HashMap<String, String>();
	
	static {
		// The map is filled once when the class loads; it is public and mutable, so other code can
		// read or add pairs.
		connectIdMap.put("402881e742da93260142db7ba1120075", "402881e74327875101432cb3168d0262");
		connectIdMap.put("402881e74327875101432cb4d3550264", "402881e74327875101432cb3829d0263");
	}
	
	private static Context appContext = null;
	
	private ConnectTab[] connectTabs = null;
	
	private ConnectTabRegistry() {
		
	}
	
	/**
	 * Every call replaces the stored Context, even when the instance already exists.
	 * getAllConnectTabs uses whichever Context was set last at the moment it first builds the
	 * tabs.
	 */
	public static ConnectTabRegistry getInstance(Context context) {
		if(instance == null) {
			instance = new ConnectTabRegistry();
		}
		appContext = context;
		return instance;
	}
	
	/**
	 * Builds the four tabs on the first call and returns the same cached array afterwards, so
	 * later changes in AppsDataInfo are not picked up. Each tab pairs a key and layout name with
	 * the ID and title from AppsDataInfo, plus class names for a list adapter and a detail
	 * fragment. Indexes 0 and 3 share one detail fragment class.
	 */
	public ConnectTab[] getAllConnectTabs() {
		if(connectTabs == null) {
			
			connectTabs = new ConnectTab[4];
		
			AppsFragmentInfo tab1 = AppsDataInfo.getInstance(appContext).getSQPhoto_H_Info_Tab_Level2();
			AppsFragmentInfo tab2 = AppsDataInfo.getInstance(appContext).getSQAbout_Merchant();
			AppsFragmentInfo tab3 = AppsDataInfo.getInstance(appContext).getSQPhoto_Info_Post_Tab();
			AppsFragmentInfo tab4 = AppsDataInfo.getInstance(appContext).getSQPhoto_Z_Info_Tab_Level2();
			
			connectTabs[0] = new ConnectTab("SQPhoto_H_Info_Tab_Level2",
					"layout1", tab1.getCustomizeTabId(), tab1.getTitle(),
					"cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1.SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter",
					"cn.tormerio.shell.base.sqphoto_info.SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment");
			
			connectTabs[1] = new ConnectTab("SQAbout_Merchant",
					"layout1", tab2.getCustomizeTabId(), tab2.getTitle(),
					"cn.tormerio.shell.tabs.sqabout_merchant.layout1.SQAbout_MerchantLayout1ListViewAdapter",
					"cn.tormerio.shell.tabs.sqabout_merchant.layout1.SQAbout_MerchantLayout1DetailFragment");
			
			connectTabs[2] = new ConnectTab("SQPhoto_Info_Post_Tab",
					"layout1", tab3.getCustomizeTabId(), tab3.getTitle(),
					"cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1.SQPhoto_Info_Post_TabLayout1_ListViewAdapter",
					"cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1.SQPhoto_Info_Post_TabLayout1DetailFragment");
			
			connectTabs[3] = new ConnectTab("SQPhoto_Z_Info_Tab_Level2",
					"layout1", tab4.getCustomizeTabId(), tab4.getTitle(),
					"cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1.SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter",
					"cn.tormerio.shell.base.sqphoto_info.SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment");
		}
		return connectTabs;
	}
	
}
