/*
 * Handles the cart detail page's dialog. The single-button action closes the dialog and leaves the
 * page. callBack leaves the page without closing the dialog, and the left and right buttons do
 * nothing.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

/**
 * 购物车详情页弹出框监听器
 * 
 */
final class DetailDialogListener implements DialogBtClickInterface {

	final ZXMarketModuleLayout1DetailFragment fragment;

	final ConfirmDialog dialog;

	DetailDialogListener(ZXMarketModuleLayout1DetailFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		// 取消弹出框
		dialog.DialgCancel();
		// 返回上一页面
		fragment.navigationFragment.pop();
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void callBack() {
		// 清除当前页面
		fragment.navigationFragment.pop();
	}

}
