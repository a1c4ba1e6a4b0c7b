/*
 * Each order row shows the labelled order number, the creation date, the total as yuan with two
 * decimals, and a status text chosen by the order's status code.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.nh.AppOrderVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.text.DecimalFormat;
import java.util.List;

// The "my orders" list adapter (the order screen names it BitmapCache).
public class BitmapCache extends AppsBaseAdapter<AppOrderVO> {
	/**
	 * Status strings indexed by status code; index 0 also serves as the fallback for codes outside
	 * the table.
	 */
	static final int[] STATUS = { R.string.query_status, R.string.no_shipping, R.string.dealing, R.string.shipped, R.string.received, R.string.quited };

	public BitmapCache(List<AppOrderVO> orders, Context context) {
		super(orders, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, once per new row; recycled rows skip this and are only
			// rebound.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_zxmarketmoduleproductlist_layout1_order_cell, null);
		}
		AppOrderVO order = items.get(position);
		// A code outside 0 to 5, such as -1 or 6, shows STATUS[0] instead of throwing, while 3
		// shows the shipped string. A total of 12.5 prints as ¥12.50.
		int status = order.getStatus();
		((TextView) convertView.findViewById(R.id.order_cell_no)).setText(context.getString(R.string.order_num) + order.getOrderNO());
		((TextView) convertView.findViewById(R.id.order_cell_date)).setText(order.getCreateDate());
		((TextView) convertView.findViewById(R.id.order_cell_price)).setText("¥" + new DecimalFormat("0.00").format(order.getTotalMoney()));
		((TextView) convertView.findViewById(R.id.order_cell_status)).setText(status >= 0 && status < STATUS.length ? STATUS[status] : STATUS[0]);
		return convertView;
	}
}
