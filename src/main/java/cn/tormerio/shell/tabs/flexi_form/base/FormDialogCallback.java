/*
 * Button callbacks for a ConfirmDialog bound to one list position: the left button has the
 * show-form fragment remove the record at that index and then closes the dialog, the right button
 * only closes it, and the other two callbacks do nothing.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class FormDialogCallback implements DialogBtClickInterface {
	FormDialogCallback(Flexi_Form_BaseShowFlexiForm_Fragment showFormFragment, int position,
			ConfirmDialog confirmDialog) {
		this.fragment = showFormFragment;
		this.index = position;
		this.dialog = confirmDialog;
	}

	public final void DialogLeftBTOnClick() {
		this.fragment.removeRecord(this.index, this.fragment.context);
		this.dialog.DialgCancel();
	}

	public final void DialogOneButton() {
		
	}

	public final void DialogRigtBTOnClick() {
		this.dialog.DialgCancel();
	}

	public final void callBack() {
		
	}

	final Flexi_Form_BaseShowFlexiForm_Fragment fragment;
	final int index;
	final ConfirmDialog dialog;
}
