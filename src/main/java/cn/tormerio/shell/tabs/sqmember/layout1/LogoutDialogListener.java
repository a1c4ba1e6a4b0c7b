/*
 * Listener for the logout confirmation dialog: the left button logs the member out, while the
 * single-button, right-button and callBack paths only close the dialog. Logging out clears and
 * persists the global login flag, resets the profile views, and pre-fills the login form from the
 * saved credentials.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.view.View;

import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class LogoutDialogListener implements DialogBtClickInterface {
	final SQMemberLayout1Fragment fragment;
	final ConfirmDialog dialog;

	LogoutDialogListener(SQMemberLayout1Fragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		ConfirmDialog xDialog = dialog;
		xDialog.DialgCancel();
		MainTools.isLogin = false;
		// Persists the now-false flag under loginFile/IsLogin, so the logged-out state is read
		// back on later launches.
		ConfigUtils.saveConfig(fragment.context, "loginFile", "IsLogin", Boolean.valueOf(MainTools.isLogin), 2, true);
		SQMemberLayout1Fragment.access$1800(fragment);
		fragment.peopleImage.setBackgroundDrawable(null);
		fragment.usernameText.setText("");
		fragment.loginView.setVisibility(View.VISIBLE);
		fragment.mainView.setVisibility(View.GONE);
		// Both the user name and the password are read back from the same loginFile store and cast
		// to String, so the login form shows the last saved credentials.
		String username = ((String) ConfigUtils.readConfig(fragment.context, "loginFile", "userName", null, 5));
		fragment.usernameInput.setText(username);
		String password = ((String) ConfigUtils.readConfig(fragment.context, "loginFile", "password", null, 5));
		fragment.passwordInput.setText(password);
	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
		ConfirmDialog xDialog = dialog;
		xDialog.DialgCancel();
	}

	@Override
	public final void callBack() {
		ConfirmDialog xDialog = dialog;
		xDialog.DialgCancel();
	}
}
