/*
 * Single-button dialog handler that closes the dialog and then leaves the order detail screen by
 * popping the fragment's navigation stack; the other button callbacks do nothing.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class DialogPopListener implements DialogBtClickInterface {
    DialogPopListener(ZXMarketModuleOrderLayout1DetailFragment orderdetailfragment, ConfirmDialog confirmdialog) {
        super();
        this.fragment = orderdetailfragment;
        this.dialog = confirmdialog;
    }

    final ZXMarketModuleOrderLayout1DetailFragment fragment;
    final ConfirmDialog dialog;

    public final void callBack() {
    	return;
    }

    public final void DialogOneButton() {
    	this.dialog.DialgCancel();
    	// Runs after the dialog is dismissed and needs the fragment's navigationFragment to be
    	// set, or this line throws.
    	this.fragment.navigationFragment.pop();
    }

    public final void DialogLeftBTOnClick() {
    	return;
    }

    public final void DialogRigtBTOnClick() {
    	return;
    }
}
