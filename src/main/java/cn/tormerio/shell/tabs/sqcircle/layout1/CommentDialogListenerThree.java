/*
 * Button callbacks for a ConfirmDialog on the comment fragment: pressing the single button
 * dismisses the dialog, and the left, right and callBack handlers are empty.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class CommentDialogListenerThree implements DialogBtClickInterface{
	final SQCircleLayout1Fragment_tabs_Comment_layout1 commentFragment;
	final ConfirmDialog dialog;
	public CommentDialogListenerThree(SQCircleLayout1Fragment_tabs_Comment_layout1 commentFragment,ConfirmDialog dialog){
		this.commentFragment = commentFragment;
		this.dialog = dialog;
	}
	@Override
	public void DialogLeftBTOnClick() {
	}
	@Override
	public void callBack() {
	}
	@Override
	public void DialogOneButton() {
		// Closes the dialog it was built with; the comment fragment is not touched.
		dialog.DialgCancel();
	}
	@Override
	public void DialogRigtBTOnClick() {
	}
}
