/*
 * One-button listener for the photo post detail fragment's confirm dialog: pressing the single
 * button cancels, through DialgCancel, the dialog given at construction.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class CancelDialogListener implements DialogBtClickInterface {
	final SQPhoto_Info_Post_TabLayout1DetailFragment fragment;
	final ConfirmDialog dialog;

	CancelDialogListener(SQPhoto_Info_Post_TabLayout1DetailFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}
}
