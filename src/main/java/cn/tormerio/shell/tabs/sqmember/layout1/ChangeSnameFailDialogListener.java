/*
 * Closes the confirm dialog it was built with when that dialog's left button is pressed; it
 * dismisses the stored dialog rather than the one passed to the listener.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.app.Dialog;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class ChangeSnameFailDialogListener implements DialogBtClickInterface {
	final SQMemberLayout1Fragment_1ChangeSnameFragment fragment;
	final ConfirmDialog dialog;

	ChangeSnameFailDialogListener(SQMemberLayout1Fragment_1ChangeSnameFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void leftBtListen(Dialog d) {
		dialog.dismiss();
	}
}
