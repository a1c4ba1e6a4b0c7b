/*
 * Listener for a one-button ConfirmDialog of SQMemberLayout1Fragment: DialogOneButton cancels the
 * dialog, and every other callback is an empty body.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class DismissOnlyDialogListenerTwo implements DialogBtClickInterface {
	final SQMemberLayout1Fragment fragment;
	final ConfirmDialog dialog;

	DismissOnlyDialogListenerTwo(SQMemberLayout1Fragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {

	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void callBack() {
	}
}
