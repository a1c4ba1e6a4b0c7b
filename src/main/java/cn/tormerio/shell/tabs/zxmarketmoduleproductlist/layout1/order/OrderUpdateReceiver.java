package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Marks the order list for reloading when an order changes (cancelled or paid).
final class OrderUpdateReceiver extends BroadcastReceiver {
	final ZXMarketModuleOrderLayout1Fragment fragment;

	OrderUpdateReceiver(ZXMarketModuleOrderLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.needReload = true;
	}
}
