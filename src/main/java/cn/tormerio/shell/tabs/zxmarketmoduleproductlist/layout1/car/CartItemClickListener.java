/*
 * Opens the detail page for one cart row by passing the row's bound position to the cart
 * fragment's ToDetail.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.view.View;

/**
 * 购物车跳转详情页面
 * 
 */
final class CartItemClickListener implements View.OnClickListener {

	/** 购物车列表Adapter*/
	final CartListAdapter adapter;
	/** 购物车商品的排序*/
	final int position;
	
	/**
	 * 购物车列表项的点击事件
	 * @param adapter 购物车列表adapter
	 * @param position 商品在列表的排序
	 */
	CartItemClickListener(CartListAdapter adapter, int position) {
		this.adapter = adapter;
		// The position is fixed when getView binds the row, so each bind sets a new listener.
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.fragment.ToDetail(position);
	}
}
