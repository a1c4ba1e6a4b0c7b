/*
 * Button listener for the loading-prompt ConfirmDialog: only the single-button callback does
 * anything, closing the given dialog with DialgCancel; the other callbacks are empty and the
 * fragment is just kept.
 */
package cn.tormerio.shell.tabs.squser_feedback.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

/**
 * 加载提示对话框关闭时执行的操作
 */
final class LoadingDialogCloseListener implements DialogBtClickInterface {
	
	final SQUser_FeedbackLayout1Fragment fragment;
	final ConfirmDialog dialog;
	
	 LoadingDialogCloseListener(SQUser_FeedbackLayout1Fragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void callBack() {
	
	}

	@Override
	public void DialogRigtBTOnClick() {
	
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
	
	}

	
}
