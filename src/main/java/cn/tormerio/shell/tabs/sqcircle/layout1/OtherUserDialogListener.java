/*
 * Button handler for a ConfirmDialog tied to the other-user page. Only DialogOneButton acts,
 * cancelling the dialog through DialgCancel. callBack, DialogLeftBTOnClick and DialogRigtBTOnClick
 * leave the dialog and the page untouched.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class OtherUserDialogListener implements DialogBtClickInterface {
    final SQCircleLayout1ShowOtherUserFragment fragment;
    final ConfirmDialog dialog;

    OtherUserDialogListener(final SQCircleLayout1ShowOtherUserFragment fragment, final ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void callBack() {}

    @Override
    public void DialogRigtBTOnClick() {}

    @Override
    public void DialogOneButton() {
        dialog.DialgCancel();
    }

    @Override
    public void DialogLeftBTOnClick() {}
}
