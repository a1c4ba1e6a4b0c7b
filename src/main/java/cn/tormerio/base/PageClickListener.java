/*
 * Ties one list position to a click handler that reports the view and that position to the
 * adapter's listener whenever the listener is non-null.
 */
package cn.tormerio.base;

import android.view.View;

final class PageClickListener implements View.OnClickListener {
	final AppsShowPageAdapter adapter;
	final int position;

	PageClickListener(AppsShowPageAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View view) {
		if (this.adapter.listener != null) {
			this.adapter.listener.didClick(view, this.position);
		}
	}
}
