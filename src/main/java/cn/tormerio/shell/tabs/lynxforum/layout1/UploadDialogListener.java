/*
 * Handles the buttons of the one-button failure dialog shown by ImageUploadTask; only the
 * single-button callback acts, closing that dialog.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

/**
 * Dialogz监听器
 */
final class UploadDialogListener implements DialogBtClickInterface {
	//ImageUploadTask实例
	final ImageUploadTask task;
	//ConfirmDialog实例
	final ConfirmDialog confirmDialog;

	/**
	 * 构造函数
	 * @param task  ImageUploadTask实例
	 * @param confirmDialog  ConfirmDialog实例
	 */
	UploadDialogListener(ImageUploadTask task, ConfirmDialog confirmDialog) {
		this.task = task;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void DialogOneButton() {
		// Closes the dialog passed in at construction and leaves the fragment's form in the state
		// the task left it.
		confirmDialog.DialgCancel();
	}

	@Override
	public void callBack() {
	}

}
