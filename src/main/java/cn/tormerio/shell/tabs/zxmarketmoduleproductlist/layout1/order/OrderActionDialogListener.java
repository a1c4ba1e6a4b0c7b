/*
 * Handles the two-button confirm dialog for an order action on the detail fragment: the left
 * button closes the dialog and submits the fragment's current orderId, while the right button and
 * callBack only close it.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class OrderActionDialogListener implements DialogBtClickInterface {
    OrderActionDialogListener(ZXMarketModuleOrderLayout1DetailFragment orderdetailfragment, ConfirmDialog confirmdialog) {
        super();
        this.fragment = orderdetailfragment;
        this.dialog = confirmdialog;
    }

    final ZXMarketModuleOrderLayout1DetailFragment fragment;
    final ConfirmDialog dialog;

    public final void callBack() {
    	this.dialog.DialgCancel();
    }

    public final void DialogOneButton() {
    	return;
    }

    public final void DialogLeftBTOnClick() {
    	this.dialog.DialgCancel();
    	// The dialog is closed before the static submitOrder call, which receives the fragment
    	// explicitly along with its orderId field as read at click time.
    	ZXMarketModuleOrderLayout1DetailFragment.submitOrder(this.fragment, this.fragment.orderId);
    }

    public final void DialogRigtBTOnClick() {
    	this.dialog.DialgCancel();
    }
}
