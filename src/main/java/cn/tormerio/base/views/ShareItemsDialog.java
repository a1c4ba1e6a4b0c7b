/*
 * Full-screen dialog that inflates a layout with three share items and forwards each tap to a
 * listener set through the setter.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.shell.liuanqicheweixiu.R;

/** 分享平台选择对话框 */
public class ShareItemsDialog extends Dialog implements View.OnClickListener {
	/**
	 * Read at click time, so it can be set before or after the dialog is shown; while it is null,
	 * taps do nothing.
	 */
	DialogShareItemsBtClickinterface listener;

	public ShareItemsDialog(Context context) {
		super(context, R.style.dialog_fullscreen);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_share_items_dialog);
		// These views exist only after setContentView has run, so the listeners must be attached
		// after it here in onCreate.
		findViewById(R.id.share_item_sina).setOnClickListener(this);
		findViewById(R.id.share_item_tencent).setOnClickListener(this);
		findViewById(R.id.share_item_wechat).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v.getId() == R.id.share_item_sina) {
			listener.DialogSinaOnClick();
		} else if (v.getId() == R.id.share_item_tencent) {
			listener.DialogTencentOnClick();
		} else {
			// Any clicked id other than the first two reaches the WeChat callback.
			listener.DialogWeChatOnClick();
		}
	}

	public void setCancellable(boolean cancellable) {
		// Governs only taps outside the dialog; cancelling with the back key is still controlled
		// by setCancelable.
		setCanceledOnTouchOutside(cancellable);
	}

	public void setDialogShareItemsBtClickinterfaceListen(DialogShareItemsBtClickinterface listener) {
		this.listener = listener;
	}
}
