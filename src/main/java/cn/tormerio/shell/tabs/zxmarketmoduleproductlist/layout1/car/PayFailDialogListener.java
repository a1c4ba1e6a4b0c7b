/*
 * Button listener for the one-button dialog that reports a failed Alipay payment. The single
 * button closes it with cancel() and leaves the payment screen in place, unlike the success
 * listener, which also pops the navigation stack.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class PayFailDialogListener implements DialogBtClickInterface {
    final PayResultListener payListener;
    final ConfirmDialog dialog;

    PayFailDialogListener(PayResultListener outer, ConfirmDialog dialog) {
        this.payListener = outer;
        this.dialog = dialog;
    }

    @Override
    public final void DialogRigtBTOnClick() {
    }

    @Override
    public final void DialogOneButton() {
        this.dialog.cancel();
    }

    @Override
    public final void DialogLeftBTOnClick() {
    }

    @Override
    public final void callBack() {
    }
}
