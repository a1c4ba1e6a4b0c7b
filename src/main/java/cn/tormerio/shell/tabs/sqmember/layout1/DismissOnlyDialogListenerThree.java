/*
 * Button listener for a ConfirmDialog shown by SQMemberLayout1Fragment: pressing the single button
 * cancels the dialog, and the left, right and callBack handlers are left empty.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class DismissOnlyDialogListenerThree implements DialogBtClickInterface {
	final SQMemberLayout1Fragment fragment;
	final ConfirmDialog dialog;

	DismissOnlyDialogListenerThree(SQMemberLayout1Fragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {

	}

	@Override
	public final void DialogOneButton() {
		ConfirmDialog xDialog = dialog;
		xDialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void callBack() {
	}
}
