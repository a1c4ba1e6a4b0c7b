/*
 * Handles a single-button notice on the order-list detail page. Pressing the button only closes
 * the dialog, and the page stays open; the left, right and callBack actions do nothing.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

/**
 * 单按钮提示框监听器，点击后关闭弹出框
 * 
 */
final class OrdersListCancelDialogListener implements DialogBtClickInterface {

	final ZXMarketModuleLayout1_OrdersList_DetailFragment fragment;

	final ConfirmDialog dialog;
	
	OrdersListCancelDialogListener(ZXMarketModuleLayout1_OrdersList_DetailFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		// No navigation follows, unlike the detail pages' dialogs, which also pop the page.
		dialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void callBack() {
	}

}
