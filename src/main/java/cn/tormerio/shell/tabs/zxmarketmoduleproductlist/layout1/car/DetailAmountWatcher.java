/*
 * Keeps the quantity field on the cart detail page from being empty or zero by setting it to "1"
 * after such an edit.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 购物车详情界面，对改变数量EditText的监听器
 * 
 */
final class DetailAmountWatcher implements TextWatcher {

	final ZXMarketModuleLayout1DetailFragment fragment;

	DetailAmountWatcher(ZXMarketModuleLayout1DetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString()) || s.toString().equals("0")) {
			// setText runs this watcher again; the nested pass sees "1" and changes nothing, so
			// the reset cannot loop.
			fragment.mCount.setText("1");
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
