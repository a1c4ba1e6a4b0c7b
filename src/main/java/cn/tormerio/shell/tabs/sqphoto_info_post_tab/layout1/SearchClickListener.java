/*
 * Search button: it hides the keyboard, stores the trimmed text as the fragment's msaechKey and
 * then calls onRefresh, so the new key is in place when the refresh runs.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import android.view.View;

import cn.tormerio.base.utilities.StringUtils;

final class SearchClickListener implements View.OnClickListener {
	final SQPhoto_Info_Post_TabLayout1Fragment fragment;

	SearchClickListener(SQPhoto_Info_Post_TabLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		StringUtils.hideKeyboard(fragment.getActivity(), fragment.searchEditText.getWindowToken());
		fragment.msaechKey = fragment.searchEditText.getText().toString().trim();
		fragment.onRefresh();
	}
}
