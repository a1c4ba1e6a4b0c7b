/*
 * Routes clicks from the activity's exit dialog: the left button dismisses it and finishes the
 * activity, the right one only dismisses it, and the remaining callbacks do nothing.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import cn.tormerio.base.views.DialogBtClickInterface;

final class ExitDialogListener implements DialogBtClickInterface {
	final SQCircleLayout1Activity activity;

	ExitDialogListener(SQCircleLayout1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		this.activity.exitDialog.DialgCancel();
		this.activity.finish();
	}

	@Override
	public final void DialogOneButton() {
	}

	@Override
	public final void DialogRigtBTOnClick() {
		this.activity.exitDialog.DialgCancel();
		
	}

	@Override
	public final void callBack() {
		
	}
	
	
}
