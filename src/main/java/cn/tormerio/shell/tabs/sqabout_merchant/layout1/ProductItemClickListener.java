/*
 * Forwards a tap to the adapter's product listener with the position captured at creation. The
 * listener is read at tap time, and if none is set the tap is ignored.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.view.View;

final class ProductItemClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	final int position;

	ProductItemClickListener(ProductListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.productClickListener != null) {
			adapter.productClickListener.doOnClick(position);
		}
	}
}
