/*
 * Activity for the circle pages. Back pops the fragment stack while there is more than the root.
 * At the root it asks for confirmation through a two-button dialog, and ExitDialogListener handles
 * the answer.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.liuanqicheweixiu.R;

/**
 * 圈子的Activity: 返回到根页时询问是否离开
 */
public class SQCircleLayout1Activity extends AppsFragmentActivity {
	ConfirmDialog exitDialog;

	@Override
	public void back() {
		// With no root fragment, or at the root, control falls through to the exit dialog.
		if (rootFragment != null && !rootFragment.isRoot()) {
			rootFragment.pop();
			return;
		}
		// The dialog is kept in a field so the listener's owner can reach it after back returns.
		exitDialog = new ConfirmDialog(this, 2);
		exitDialog.show();
		exitDialog.setDialogMessage(R.string.circle_exit_login);
		exitDialog.setDialogLeftButText(R.string.sure);
		exitDialog.setDialogRightButText(R.string.circle_cancel);
		exitDialog.setDialogBtClickinterfaceListen(new ExitDialogListener(this));
	}

	@Override
	public void onBackPressed() {
		back();
	}
}
