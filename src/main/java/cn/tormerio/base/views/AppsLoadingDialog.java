/*
 * A loading dialog that shows one text message. show(String) stores the message, and onCreate
 * copies it into the text view when the dialog is first built. Back presses go to two optional
 * listeners: the back listener from onKeyDown, and the cancel listener after onBackPressed.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.tormerio.shell.liuanqicheweixiu.R;

public final class AppsLoadingDialog extends Dialog {
	private String message;
	LoadingDialogBackListener backListener;
	private LoadingDialogCancelListener cancelListener;
	private TextView messageView;

	public AppsLoadingDialog(Context context, int theme,
			LoadingDialogCancelListener listener) {
		super(context, theme);
		this.cancelListener = listener;
	}

	public AppsLoadingDialog(Context context,
			LoadingDialogCancelListener listener) {
		super(context);
		this.cancelListener = listener;
	}

	@Override
	public final void dismiss() {
		try {
			// It dismisses only while showing, and catches and prints exceptions. So callers can
			// call dismiss repeatedly, or after the window has gone.
			boolean bo = isShowing();
			if (bo)
				super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onBackPressed() {
		// super runs first, so the default back handling happens before the cancel listener is
		// told.
		super.onBackPressed();
		if (this.cancelListener != null)
			this.cancelListener.onCancelLoadingDialog();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_loading_dialog);
		this.messageView = ((TextView) findViewById(R.id.loadingTextView));
		this.messageView.setText(this.message);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.backListener != null))
			this.backListener.callBack();
		return super.onKeyDown(keyCode, event);
	}

	public final void setAppsLoadingDialogBackInterfaceListen(
			LoadingDialogBackListener backListener) {
		this.backListener = backListener;
	}

	public final void show(String message) {
		// The message must be stored before super.show(), because onCreate reads it.
		this.message = message;
		super.show();
	}
}
