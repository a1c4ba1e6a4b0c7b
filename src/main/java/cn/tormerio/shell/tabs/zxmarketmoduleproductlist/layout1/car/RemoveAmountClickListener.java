package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.view.View;

/**
 * 购物车项点击减少商品数量监听器
 * 
 */
final class RemoveAmountClickListener implements View.OnClickListener {

	/** 购物车列表项的适配器*/
	final CartListAdapter adapter;
	/** 缓存viewHolder*/
	final CartViewHolder viewHolder;
	/** 购物车项的排序*/
	final int position;
	
	/**
	 * 购物车项点击减少商品数量的监听器
	 * @param adapter 购物车列表适配器
	 * @param viewHolder 缓存viewHolder
	 * @param position 购物车项的排序
	 */
	RemoveAmountClickListener(CartListAdapter adapter, CartViewHolder viewHolder, int position) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// Passes the row's quantity field together with its position, so the fragment can lower
		// the shown amount and the cart entry together.
		adapter.fragment.removemount(viewHolder.countEdit, position);
	}
}
