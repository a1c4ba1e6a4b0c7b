/*
 * Button handler for a one-button confirm dialog.
 */
package cn.tormerio.shell.base.sqphoto_info;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class ConfirmDialogListener implements DialogBtClickInterface {
	final SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment;
	final ConfirmDialog dialog;

	ConfirmDialogListener(SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogOneButton() {
		// Pressing the single button only closes the dialog; the fragment is not called.
		dialog.DialgCancel();
	}
}
