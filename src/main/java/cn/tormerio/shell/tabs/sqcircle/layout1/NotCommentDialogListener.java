/*
 * Listener for a one-button notice dialog shown by the plaza fragment; its button only closes the
 * dialog.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class NotCommentDialogListener implements DialogBtClickInterface {
	final SQCircleLayout1FragmentPlaza fragment;
	final ConfirmDialog dialog;

	NotCommentDialogListener(SQCircleLayout1FragmentPlaza fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}
}
