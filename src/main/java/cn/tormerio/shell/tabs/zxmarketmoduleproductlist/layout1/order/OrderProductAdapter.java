/*
 * List adapter for the products of one order: each row shows the name, the amount and the price,
 * with the price in two decimals behind a yuan sign, so 8 prints as ¥8.00.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.nh.AppProductOrderVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.text.DecimalFormat;
import java.util.List;

public class OrderProductAdapter extends AppsBaseAdapter<AppProductOrderVO> {

	public OrderProductAdapter(List<AppProductOrderVO> products, Context context) {
		super(products, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent only when no recycled row is given; otherwise the
			// recycled view is filled again.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_zxmarketmoduleproductlist_layout1_productlist__order_list_cell, null);
		}
		// All three texts are rewritten on every bind, so a recycled row never keeps a previous
		// product's values.
		AppProductOrderVO product = items.get(position);
		((TextView) convertView.findViewById(R.id.order_list_item_product_name)).setText(product.getProductName());
		((TextView) convertView.findViewById(R.id.order_list_item_product_count)).setText(String.valueOf(product.getAmount()));
		((TextView) convertView.findViewById(R.id.order_list_item_product_price)).setText("¥" + new DecimalFormat("0.00").format(product.getPrice()));
		return convertView;
	}
}
