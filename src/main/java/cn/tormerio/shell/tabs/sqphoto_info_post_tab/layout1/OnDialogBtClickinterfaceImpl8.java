/*
 * Single-button listener for the publish fragment's confirm dialogs: pressing the one button
 * cancels, through DialgCancel, the dialog passed in at construction, and does nothing else.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class OnDialogBtClickinterfaceImpl8 implements DialogBtClickInterface {
	final SQPhoto_Info_Post_TabLayout1PulishInforsFragment fragment;
	final ConfirmDialog dialog;

	OnDialogBtClickinterfaceImpl8(SQPhoto_Info_Post_TabLayout1PulishInforsFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}
}
