/*
 * Lazily builds a static map from the post tab's customize tab ID to a PostTabConfig made from
 * that ID and the merchant-about tab's ID; later calls return the same map, whatever context they
 * pass.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import android.content.Context;

import cn.tormerio.base.vo.AppsDataInfo;

import java.util.HashMap;

public final class TabInfoRegistry {  

	public static HashMap<String, PostTabConfig> instances;

	public static HashMap<String, PostTabConfig> getInstance(Context context) {
		// Locks on an interned string literal, so any other code that locks on the same literal
		// shares this lock.
		synchronized ("AppsDataInfo") {
			if (instances == null) {
				instances = new HashMap<String, PostTabConfig>();
				for (int i = 0; i <= 0; i++) {
					instances.put(AppsDataInfo.getInstance(context).getSQPhoto_Info_Post_Tab().getCustomizeTabId(), new PostTabConfig(AppsDataInfo.getInstance(context).getSQPhoto_Info_Post_Tab().getCustomizeTabId(), AppsDataInfo.getInstance(context).getSQAbout_Merchant().getCustomizeTabId()));
				}
			}
		}
		return instances;
	}
}
