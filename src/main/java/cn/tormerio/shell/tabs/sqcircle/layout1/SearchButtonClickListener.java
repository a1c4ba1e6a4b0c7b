/*
 * Click listener that runs a circle search: it hides the keyboard, saves the trimmed text as the
 * key, empties the results and reloads page 1.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.view.View;

import cn.tormerio.base.utilities.StringUtils;

final class SearchButtonClickListener implements View.OnClickListener {
	final SQCircleLayout1Fragment fragment;

	SearchButtonClickListener(SQCircleLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		StringUtils.hideKeyboard(fragment.getActivity(), fragment.searchEditText.getWindowToken());
		// Trimming turns "  car " into "car". A blank box gives "", not the null set by the
		// search-all listener.
		fragment.msaechKey = fragment.searchEditText.getText().toString().trim();
		fragment.m_aPageInfos.clear();
		fragment.onRefresh(1);
	}
}
