/*
 * Button handler for the error dialog that CommentImageUploadTask shows after a failed upload.
 * DialogOneButton cancels the dialog through DialgCancel. callBack and the left and right button
 * callbacks do nothing, so the dialog closes only through that one button.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class UploadErrorDialogListener implements DialogBtClickInterface {
    final CommentImageUploadTask uploadTask;
    final ConfirmDialog dialog;

    UploadErrorDialogListener(final CommentImageUploadTask uploadTask, final ConfirmDialog dialog) {
        this.uploadTask = uploadTask;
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
