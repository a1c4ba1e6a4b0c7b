/*
 * Holds the three text views of one order row; OrderListAdapter stores it in the row's tag.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.widget.TextView;

/**
 * 订单列表viewHolder
 * 
 */
final class OrderListViewHolder {
	/** 商品名称*/
	public TextView nameText;
	/** 商品数量*/
	public TextView countText;
	/** 商品单价*/
	public TextView priceText;
	final OrderListAdapter adapter;
	
	OrderListViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
