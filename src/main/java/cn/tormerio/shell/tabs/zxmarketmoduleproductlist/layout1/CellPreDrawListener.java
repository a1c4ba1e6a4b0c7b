/*
 * Writes a ChooseAdapter cell's left edge into adapter.cellLefts before each draw, keyed by
 * position. Each pass overwrites the earlier value.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.view.View;
import android.view.ViewTreeObserver;

final class CellPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final ChooseAdapter adapter;
	final int position;
	final View view;

	CellPreDrawListener(ChooseAdapter adapter, int position, View view) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}

	public final boolean onPreDraw() {
		adapter.cellLefts.put(position, view.getLeft());
		// Returning true lets the frame go on drawing.
		return true;
	}
}
