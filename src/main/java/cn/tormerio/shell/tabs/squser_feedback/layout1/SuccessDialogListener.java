/*
 * Listener for the prompt shown after a feedback post succeeds. Pressing its single button closes
 * the dialog through DialgCancel; the other button callbacks are empty.
 */
package cn.tormerio.shell.tabs.squser_feedback.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

/**监听提示框点击事件*/
final class SuccessDialogListener implements DialogBtClickInterface
{
	final SQUser_FeedbackLayout1Fragment f1;
	final ConfirmDialog confirmDialog;
	SuccessDialogListener(SQUser_FeedbackLayout1Fragment f1,ConfirmDialog confirmDialog){
		this.f1=f1;
		this.confirmDialog=confirmDialog;
	}
	@Override
	public void callBack() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void DialogOneButton() {
		confirmDialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
	}
}
