/*
 * Removes one cart row by passing its bound position to the cart fragment's delAmount when the
 * row's delete text is clicked.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.view.View;

/**
 * 购物车项点击删除的监听器
 * 
 */
final class DeleteCartItemClickListener implements View.OnClickListener {
	
	/** 购物车列表项的适配器*/
	final CartListAdapter adapter;
	/** 购物车列表项的排序*/
	final int position;
	
	/**
	 * 购物车项点击删除项的监听器
	 * @param adapter 购物车列表项的适配器
	 * @param position 购物车列表项的排序
	 */
	DeleteCartItemClickListener(CartListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// The position was fixed at bind time, and getView sets a new listener on every bind.
		adapter.fragment.delAmount(position);
	}
}
