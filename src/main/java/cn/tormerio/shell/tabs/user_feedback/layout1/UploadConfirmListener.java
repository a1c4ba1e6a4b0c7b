/*
 * One-button listener for the upload task's confirm dialog: the press cancels, through
 * DialgCancel, the dialog given at construction.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class UploadConfirmListener implements DialogBtClickInterface {
	final UploadImageTask task;
	final ConfirmDialog dialog;

	UploadConfirmListener(UploadImageTask task, ConfirmDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}
}
