package cn.tormerio.base.tabs.message_center;

import android.view.View;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;
import cn.tormerio.client.MessageInfo;

final class DeleteConfirmListener implements DialogBtClickInterface {
	final Message_CenterLayoutBaseFragment fragment;
	final View view;
	final int position;
	final MessageInfo message;
	final ConfirmDialog dialog;

	DeleteConfirmListener(Message_CenterLayoutBaseFragment fragment, View view, int position, MessageInfo message,
			ConfirmDialog dialog) {
		this.fragment = fragment;
		this.view = view;
		this.position = position;
		this.message = message;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		fragment.deleteItemAnimation2(view, position, message);
	}

	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}
}
