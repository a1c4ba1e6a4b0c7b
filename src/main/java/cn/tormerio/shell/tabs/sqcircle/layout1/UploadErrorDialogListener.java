package cn.tormerio.shell.tabs.sqcircle.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickListener;

final class UploadErrorDialogListener implements DialogBtClickListener {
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
