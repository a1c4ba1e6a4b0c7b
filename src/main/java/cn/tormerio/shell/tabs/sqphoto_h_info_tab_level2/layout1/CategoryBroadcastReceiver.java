/*
 * Updates the fragment's search or category state from broadcasts: the configured action carries a
 * search keyword, and any other action carries a category code that becomes the selection.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.tormerio.base.vo.CategoryVO;

final class CategoryBroadcastReceiver extends BroadcastReceiver {

	final String action;
	final SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment;

	CategoryBroadcastReceiver(SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment, String action) {
		this.fragment = fragment;
		this.action = action;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(action)) {
			fragment.searchKey = intent.getStringExtra("keyword");
		} else {
			Bundle bundle = intent.getExtras();
			String param_code = bundle.getString("code");
			// A non-empty code equal to the current one changes nothing; an empty or absent code
			// still replaces it and marks a refresh.
			if (!TextUtils.isEmpty(param_code) && param_code.equals(fragment.mCategorycode)) {
				return;
			}
			fragment.mCategorycode = param_code;
			fragment.IsFreash = true;
			int sizeCategory = fragment.mCategoryVOList.size();
			// If no category has the code, mSelectposition keeps its old value.
			for (int i = 0; i < sizeCategory; i++) {
				CategoryVO categoryVO=  fragment.mCategoryVOList.get(i);
				if (categoryVO.getCode().equals(fragment.mCategorycode)) {
					fragment.mSelectposition = i;
					break;
				}
			}
		}
	}

}
