/*
 * Places a phone call to the item's number when its view is tapped, using the adapter's context.
 * An empty or null number does nothing.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.vo.PageInfo;

final class PhoneCallClickListener implements View.OnClickListener {
	final PhotoInfoListAdapter adapter;
	final PageInfo info;

	PhoneCallClickListener(PhotoInfoListAdapter adapter, PageInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(info.getPhone())) {
			// ACTION_CALL starts the call without a dialer step.
			adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.getPhone())));
		}
	}
}
