/*
 * A full-screen dialog with two tappable text items. onCreate inflates the layout and makes this
 * dialog the click listener of both items. onClick then forwards each tap to the registered
 * DialogItemsListener, and back-key presses are reported to that listener too. The text setters
 * work only after onCreate has run, because the views are looked up there.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.liuanqicheweixiu.R;

public final class AppsItemsDialog extends Dialog implements View.OnClickListener {
	Context context;
	TextView items1View;
	TextView items2View;
	DialogItemsListener itemsListener;

	public AppsItemsDialog(Context context) {
		super(context, R.style.dialog_fullscreen);
		this.context = context;
	}

	public final void DialgCancel() {
		cancel();
	}

	@Override
	public final void onClick(View v) {
		// Taps on any other view fall through this switch. With no listener set, taps are ignored.
		switch (v.getId()) {
		case R.id.items1:
			if (this.itemsListener != null)
				this.itemsListener.DialogItems1OnClick();

			break;

		case R.id.items2:
			if (this.itemsListener != null)
				this.itemsListener.DialogItems2OnClick();

			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_items_dialog);
		this.items1View = ((TextView) findViewById(R.id.items1));
		this.items2View = ((TextView) findViewById(R.id.items2));
		this.items1View.setOnClickListener(this);
		this.items2View.setOnClickListener(this);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener's callBack runs first, and super still applies the default back handling
		// afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.itemsListener != null))
			this.itemsListener.callBack();
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * This only controls touches outside the window. Back-key cancellation is not affected.
	 */
	public final void setCancellable(boolean cancellable) {
		setCanceledOnTouchOutside(cancellable);
	}

	public final void setDialogItems1Message(int resId) {
		this.items1View.setText(resId);
	}

	public final void setDialogItems1Message(String message) {
		this.items1View.setText(message);
	}

	public final void setDialogItems2Message(int resId) {
		this.items2View.setText(resId);
	}

	public final void setDialogItems2Message(String message) {
		this.items2View.setText(message);
	}

	public final void setDialogItemsBtClickinterfaceListen(
			DialogItemsListener backListener) {
		// This replaces any earlier listener. Passing null turns off every item and back callback.
		this.itemsListener = backListener;
	}
}
