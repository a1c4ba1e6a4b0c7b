/*
 * Handles taps on a row's fourth cell: when the group holds at least four entries and a non-null
 * first one, it selects flat index position*4+3, so row 2 selects 11.
 */
package cn.tormerio.shell.home_page.layout23;

import android.view.View;

final class Home_PageLayout23FourthItemClickListener implements
		View.OnClickListener {

	final Home_PageLayout23Adapter adapter;
	final int position;

	Home_PageLayout23FourthItemClickListener(Home_PageLayout23Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {

		if (adapter.dataList.get(position).getmArrayList().size() >= 4
				&& adapter.dataList.get(position).getmArrayList().get(0) != null) {

			adapter.fragment.select(position * 4 + 3);

		}
	}
}
