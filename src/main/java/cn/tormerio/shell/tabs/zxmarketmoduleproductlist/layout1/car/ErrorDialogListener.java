/*
 * Button listener for the one-button error dialog that the order detail fragment opens through
 * showErrorDialog. Only DialogOneButton acts: it closes the dialog with DialgCancel, and the other
 * callbacks do nothing, so the user stays on the order form.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class ErrorDialogListener implements DialogBtClickInterface {
    final ZXMarketModuleLayout1_Orders_DetailFragment fragment;
    final ConfirmDialog dialog;

    ErrorDialogListener(ZXMarketModuleLayout1_Orders_DetailFragment outer,
            ConfirmDialog dialog) {
        this.fragment = outer;
        this.dialog = dialog;
    }

    @Override
    public final void DialogRigtBTOnClick() {
    }

    @Override
    public final void DialogOneButton() {
        this.dialog.DialgCancel();
    }

    @Override
    public final void DialogLeftBTOnClick() {
    }

    @Override
    public final void callBack() {
    }
}
