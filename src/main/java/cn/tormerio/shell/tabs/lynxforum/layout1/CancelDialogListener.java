/*
 * Handles button clicks for a ConfirmDialog opened by the list fragment; only the single-button
 * callback does anything, closing the dialog this listener was built with.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

/**
 * 取消按钮监听器
 */
final class CancelDialogListener implements DialogBtClickInterface {
	//外部类实例
	final LynxforumLayout1ListFragment fragment;
    //ConfirmDialog实例
	final ConfirmDialog confirmDialog;
	
	/**
	 * 构造函数
	 * @param fragment  外部类实例
	 * @param confirmDialog  ConfirmDialog实例
	 */
	CancelDialogListener(LynxforumLayout1ListFragment fragment,
			ConfirmDialog confirmDialog) {
		this.fragment = fragment;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	/**
	 * Called for a one-button dialog; it closes the same dialog that was passed to the
	 * constructor.
	 */
	@Override
	public void DialogOneButton() {
		confirmDialog.DialgCancel();
	}

	@Override
	public void callBack() {
	}

}
