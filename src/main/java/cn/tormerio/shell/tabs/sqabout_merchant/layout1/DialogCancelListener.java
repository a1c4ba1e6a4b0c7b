package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogButtonListener;

final class DialogCancelListener implements DialogButtonListener {
    final SQAbout_MerchantLayout1DetailFragment fragment;
    final ConfirmDialog dialog;

    DialogCancelListener(SQAbout_MerchantLayout1DetailFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick() {
    }

    @Override
    public final void DialogOneButton() {
        this.dialog.DialgCancel();
    }

    @Override
    public final void DialogRigtBTOnClick() {
    }

    @Override
    public final void callBack() {
    }
}
