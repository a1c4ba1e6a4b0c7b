/*
 * Caches the views of one cart row so that CartListAdapter.getView can rebind a recycled row
 * without looking them up again.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 购物车viewHolder
 * 
 */
final class CartViewHolder {
	/** 商品缩略图*/
	ImageView productImage;
	/** 商品名称*/
	TextView titleText;
	/** 商品单价*/
	TextView priceText;
	/** 增加购物车商品数量*/
	Button addButton;
	/** 减少购物车商品数量*/
	Button removeButton;	
	/**
	 * The quantity field; its tag holds the CartAmountWatcher attached on the latest bind.
	 */
	EditText countEdit;
	/** 删除购物车商品*/
	TextView deleteText;
	RelativeLayout operationLayout;
	/**
	 * The row container; clicking it opens the item's detail page.
	 */
	LinearLayout cartLayout;
	final CartListAdapter adapter;

	CartViewHolder(CartListAdapter adapter) {
		this.adapter = adapter;
	}
}
