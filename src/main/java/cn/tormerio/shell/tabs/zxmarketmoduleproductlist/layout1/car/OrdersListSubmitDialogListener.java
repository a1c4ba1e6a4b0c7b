/*
 * Confirms an order submission. The price and consignee values are captured when the dialog is
 * built. The left button closes the dialog and calls submitOrder with those values, and the right
 * button only closes it.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

/**
 * 订单列表提交订单弹出框监听
 * 
 */
final class OrdersListSubmitDialogListener implements DialogBtClickInterface {

	final ZXMarketModuleLayout1_OrdersList_DetailFragment fragment;

	final ConfirmDialog dialog;
	
	/**
	 * These values are fixed at construction, so edits made while the dialog is open do not change
	 * what is submitted.
	 */
	final String remarkValue;
	final double priceValue;
	final String nameValue;
	final String phoneValue;
	final String postCodeValue;
	final String addressValue;
	OrdersListSubmitDialogListener(
			ZXMarketModuleLayout1_OrdersList_DetailFragment fragment,
			ConfirmDialog dialog, double price, String name, String phone,
			String postCode, String address) {
		
		this.fragment = fragment;
		this.dialog = dialog;
		// The constructor takes no remark parameter, so remarkValue is always null.
		this.remarkValue = null;
		this.priceValue = price;
		this.nameValue = name;
		this.phoneValue = phone;
		this.postCodeValue = postCode;
		this.addressValue = address;
	}
	

	@Override
	public final void DialogLeftBTOnClick() {
		// The dialog is closed before submitOrder runs.
		dialog.DialgCancel();
		fragment.submitOrder(priceValue, nameValue, phoneValue, postCodeValue,
				addressValue); 
	}

	@Override
	public final void DialogOneButton() {
	}

	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public final void callBack() {

	}

}
