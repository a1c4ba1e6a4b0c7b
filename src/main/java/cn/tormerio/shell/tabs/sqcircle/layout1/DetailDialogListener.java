/*
 * Button callbacks for a ConfirmDialog on the comment detail fragment: the single button dismisses
 * the dialog, and the left, right and callBack handlers are empty.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class DetailDialogListener implements DialogBtClickInterface{
	final SQCircleLayout1Fragment_tabs_Comment_Detail_layout1 detailFragment;
	final ConfirmDialog dialog;
	DetailDialogListener(SQCircleLayout1Fragment_tabs_Comment_Detail_layout1 detailFragment,ConfirmDialog dialog){
		this.detailFragment = detailFragment;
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
		// Dismisses only the dialog; the detail fragment is not changed.
		dialog.DialgCancel();
	}
	
	@Override
	public void DialogRigtBTOnClick() {
		
	}
}
