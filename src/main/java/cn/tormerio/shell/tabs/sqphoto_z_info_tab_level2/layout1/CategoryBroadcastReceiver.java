/*
 * Receiver that copies search and category changes into the level-2 photo fragment's fields. An
 * intent whose action equals actionName only sets the search keyword. Any other intent is read as
 * a category choice from its "code" extra, which sets the current code, flags a refresh and moves
 * the selected position.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 相册二级页面的广播接收器
 */
final class CategoryBroadcastReceiver extends BroadcastReceiver {
	final SQPhoto_Z_Info_Tab_Level2Layout1Fragment fragment;
	final String actionName;

	CategoryBroadcastReceiver(SQPhoto_Z_Info_Tab_Level2Layout1Fragment fragment, String actionName) {
		super();
		this.fragment = fragment;
		this.actionName = actionName;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(actionName)) {
			fragment.searchKey = intent.getStringExtra("keyword");
		} else {
			String keyCode = intent.getExtras().getString("code");
			// An empty code or a changed code triggers the update; resending the current non-empty
			// code does nothing.
			if (TextUtils.isEmpty(keyCode) || !keyCode.equals(fragment.mCategorycode)) {
				fragment.mCategorycode = keyCode;
				fragment.IsFreash = true;
				for (int i = 0; i < fragment.mCategoryVOList.size(); i++) {
					// The first item with a matching code wins; with no match, the selected
					// position keeps its old value.
					if (fragment.mCategoryVOList.get(i).getCode().equals(fragment.mCategorycode)) {
						fragment.mSelectposition = i;
						return;
					}
				}

			}
		}
	}
}
