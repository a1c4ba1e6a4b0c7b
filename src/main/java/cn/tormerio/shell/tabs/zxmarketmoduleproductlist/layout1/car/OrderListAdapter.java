/*
 * Shows order lines (title, quantity and unit price) in a list. Row views are kept in viewCache,
 * keyed by position, instead of reusing convertView, so each position is inflated once and only
 * rebound after that. SetFmItemList swaps in new data and refreshes the list; release empties the
 * data, notifies the list, and then drops both list and context.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.nh.ShoppingCart;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单列表Adapter
 * 
 */
public final class OrderListAdapter extends AppsBaseAdapter<ShoppingCart> {

	/** 存放每个listView项的View的HashMap */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	
	public OrderListAdapter(List<ShoppingCart> data, Context context) {
		super(data, context);
	}
	
	public final void SetFmItemList(ArrayList<ShoppingCart> itemList){
		// viewCache is kept, so a row already cached for a position is rebound with whatever item
		// now sits at that position.
		this.list = itemList;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return list.size();
	}

	@Override
	public final ShoppingCart getItem(int position) {
		return list.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderListViewHolder holder = null;
		// The convertView passed in is ignored; if a view is cached for this position, that view
		// is returned.
		if (viewCache.get(position) == null) {
			holder = new OrderListViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_zxmarketmoduleproductlist_layout1_productlist__order_list_cell, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.order_list_item_product_name);
			holder.countText = (TextView) convertView.findViewById(R.id.order_list_item_product_count);
			holder.priceText = (TextView) convertView.findViewById(R.id.order_list_item_product_price);
			viewCache.put(position, convertView);
			convertView.setTag(holder);
		} else {
			convertView = viewCache.get(position);
			holder = (OrderListViewHolder) convertView.getTag();
		}
		// Binding is skipped when the position lies past the end of list, for example after a
		// shorter list was set; the cached row then keeps its old text.
		if (list != null && list.size() > 0 && position <= list.size() - 1) {
			ShoppingCart item = list.get(position);
			if (item != null) {
				holder.nameText.setText(item.getTitle());
				holder.countText.setText(item.getAmount() + "");
				DecimalFormat f = new DecimalFormat("0.00");
				// Shows a yen sign and two decimals; for example, 3 becomes ¥3.00.
				holder.priceText.setText("\u00A5" + f.format(item.getPrice()));
			}
		}
		return convertView;
	}

	@Override
	public final void release() {
		// Clearing and notifying before setting list to null lets the attached list view see an
		// empty data set first.
		if (list != null) {
			list.clear();
			notifyDataSetChanged();
			list = null;
		}
		// 清空context
		context = null;
	}
}
