package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.view.View;

/**
 * 购物车点击增加按钮的监听器
 * 
 */
final class AddAmountClickListener implements View.OnClickListener {

	/** 购物车列表Adapter*/
	final CartListAdapter adapter;
	/** 列表项的viewHolder*/
	final CartViewHolder viewHolder;
	/** 该项的在列表的排序*/
	final int position;
	
	/**
	 * 购物车项点击增加商品数量的监听器
	 * @param adapter 购物车列表适配器
	 * @param viewHolder 列表项的viewHolder
	 * @param position 该项商品的排序
	 */
	AddAmountClickListener(CartListAdapter adapter, CartViewHolder viewHolder, int position) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// Passes the row's quantity field together with its position, so the fragment can raise
		// the shown amount and the matching cart entry together.
		adapter.fragment.AddAmount(viewHolder.countEdit, position);
	}
}
