/*
 * Button callback for the single-button upload-failure dialog: pressing the one button closes the
 * dialog, and the other three callbacks do nothing.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class DismissDialogListener implements DialogBtClickInterface {
	final ConfirmDialog dialog;
	final UploadImageTask task;

	DismissDialogListener(UploadImageTask uploadImageTask, ConfirmDialog confirmDialog) {
		super();
		task = uploadImageTask;
		dialog = confirmDialog;
	}

	public final void DialogLeftBTOnClick() {
	}

	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	public final void DialogRigtBTOnClick() {
	}

	public final void callBack() {
	}
}
