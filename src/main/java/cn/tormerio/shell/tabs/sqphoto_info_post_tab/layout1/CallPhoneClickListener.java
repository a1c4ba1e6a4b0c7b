/*
 * Click handler that calls the phone number of one page item: it builds a tel: URI from the item's
 * phone and starts a call activity through the adapter's context.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.vo.SQPageInfo;

/**
 *  电话
 *
 */
final class CallPhoneClickListener implements View.OnClickListener {
	final SQPhoto_Info_Post_TabLayout1_ListViewAdapter adapter;
	final SQPageInfo info;

	CallPhoneClickListener(SQPhoto_Info_Post_TabLayout1_ListViewAdapter adapterInfo, SQPageInfo pageInfo) {
		adapter = adapterInfo;
		info = pageInfo;
	}

	public final void onClick(View arg0) {
		try {
			// A null item or an empty phone does nothing, and any exception from starting the
			// call, such as a missing call permission, is caught and ignored.
			if (info != null && !TextUtils.isEmpty(info.getPhone())) {
				Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder()).append("tel:").append(info.getPhone()).toString()));
				adapter.mContext.startActivity(intent);
			}
		} catch (Exception e) {
			return;
		}
	}
}
