/*
 * Button listener for a ConfirmDialog. The single-button press and the callBack hook both close
 * the dialog and then pop the detail fragment off its navigation stack, taking the user back one
 * screen; the left and right presses do nothing.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class DialogPopListener implements DialogBtClickInterface {
    final SQAbout_MerchantLayout1DetailFragment fragment;
    final ConfirmDialog dialog;

    DialogPopListener(SQAbout_MerchantLayout1DetailFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick() {
    }

    @Override
    public final void DialogOneButton() {
        // The dialog is dismissed before its host fragment leaves the stack.
        this.dialog.DialgCancel();
        this.fragment.navigationFragment.pop();
    }

    @Override
    public final void DialogRigtBTOnClick() {
    }

    @Override
    public final void callBack() {
        // Same close-then-pop sequence as the single-button press.
        this.dialog.DialgCancel();
        this.fragment.navigationFragment.pop();
    }
}
