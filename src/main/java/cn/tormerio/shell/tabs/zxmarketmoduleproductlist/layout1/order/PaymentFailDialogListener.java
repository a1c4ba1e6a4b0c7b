/*
 * One-button handler for the purchase-failed dialog shown by PaymentResultListener; pressing the
 * button cancels the dialog and nothing else runs.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class PaymentFailDialogListener implements DialogBtClickInterface {
    PaymentFailDialogListener(PaymentResultListener paymentlistener, ConfirmDialog confirmdialog) {
        super();
        this.paymentListener = paymentlistener;
        this.dialog = confirmdialog;
    }

    final PaymentResultListener paymentListener;
    final ConfirmDialog dialog;

    public final void callBack() {
    	return;
    }

    public final void DialogOneButton() {
    	// Closes through cancel() on the dialog itself; no reload follows, so the order detail
    	// stays as it was before the failed payment.
    	this.dialog.cancel();
    }

    public final void DialogLeftBTOnClick() {
    	return;
    }

    public final void DialogRigtBTOnClick() {
    	return;
    }
}
