/*
 * Button listener for the feedback ConfirmDialog: the single-button callback closes the dialog
 * passed to the constructor via DialgCancel; the left, right and general callbacks are empty, and
 * the fragment is only stored.
 */
package cn.tormerio.shell.tabs.squser_feedback.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

/**
 * 反馈对话框关闭事件
 */
final class FeedbackDialogCloseListener implements DialogBtClickInterface {

	final SQUser_FeedbackLayout1Fragment fragment;
	final ConfirmDialog dialog;
	
	FeedbackDialogCloseListener(SQUser_FeedbackLayout1Fragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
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

	@Override
	public void callBack() {
	}

}
