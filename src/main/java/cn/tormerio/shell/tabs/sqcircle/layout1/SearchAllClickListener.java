/*
 * Click listener that clears the search box, resets the key to null, empties the results and
 * reloads the circle list from page 1.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.view.View;

final class SearchAllClickListener implements View.OnClickListener {
	final SQCircleLayout1Fragment fragment;

	SearchAllClickListener(SQCircleLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchEditText.setText("");
		fragment.msaechKey = null;
		fragment.m_aPageInfos.clear();
		fragment.onRefresh(1);
	}
}
