/*
 * Click listener fixed to one page position that forwards a tap to the adapter's listener as it
 * stands at click time, and does nothing while none is set.
 */
package cn.tormerio.base;

import android.view.View;

final class MatchImageClickListener implements View.OnClickListener {
	final AppsMatchShowViewPageAdapter adapter;
	final int position;

	MatchImageClickListener(AppsMatchShowViewPageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (this.adapter.listener != null) {
			this.adapter.listener.didMatchClick(view, this.position);
		}
	}
}
