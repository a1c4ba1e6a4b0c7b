/*
 * Button listener for the dialog UploadPhotoTask shows after a failed submission: its single
 * button closes that dialog via DialgCancel, the other callbacks are empty, and the owning task is
 * only kept.
 */
package cn.tormerio.shell.tabs.squser_feedback.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

/**
 * 提交失败后的对话框点击事件
 */
final class SubmitFailDialogListener implements DialogBtClickInterface {
	
	final UploadPhotoTask task;
	final ConfirmDialog dialog;
	
	SubmitFailDialogListener(UploadPhotoTask task, ConfirmDialog dialog) {
		this.task = task;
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
