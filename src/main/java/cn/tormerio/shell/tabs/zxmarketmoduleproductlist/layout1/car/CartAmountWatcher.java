/*
 * Saves a cart row's quantity whenever its amount field changes. Empty or zero input becomes 1,
 * the parsed amount goes into the fragment's cartList entry, that entry is saved through
 * ordersDao, and the fragment recomputes the total.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.sql.SQLException;

/**
 * 购物车列表项有关数量的监听器
 * 
 */
final class CartAmountWatcher implements TextWatcher {

	/** 购物车列表Adapter*/
	final CartListAdapter adapter;
	/** 列表项的viewHolder*/
	final CartViewHolder viewHolder;
	/** 列表项的排序*/
	final int position;
	
	/**
	 * 
	 * @param adapter 购物车列表适配器Adapter
	 * @param viewHolder 列表项的viewHolder
	 * @param position 列表项的排序
	 */
	CartAmountWatcher(CartListAdapter adapter, CartViewHolder viewHolder, int position) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
		this.position = position;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		// Setting "1" runs this watcher again through setText, so the nested pass saves 1; this
		// outer pass then reads "1" as well.
		if (TextUtils.isEmpty(s.toString()) || s.toString().equals("0")) {
			viewHolder.countEdit.setText("1");
		}
		// Reads the field rather than s so that any reset value is used; text that is not a plain
		// integer makes parseInt throw.
		int amount = Integer.parseInt(viewHolder.countEdit.getText().toString());
		adapter.list.get(position).getPrice();
		adapter.fragment.cartList.get(position).setAmount(amount);
		try {
			// A failed update is only printed, and the total below is still refreshed from the
			// in-memory amount.
			adapter.fragment.ordersDao.update(adapter.fragment.cartList.get(position));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		adapter.fragment.refreashPriceTotal();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
