/*
 * Dialog built from the base_confirm_dialog layout, with a message and either a single submit
 * button or a left and right pair. A click fires a button-specific callback, then a left or right
 * follow-up, then appsDialogBtClickt. The back key fires callBack and lastWordsinterface before
 * the default handling. Button clicks never dismiss the dialog by themselves; without a listener
 * they do nothing.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.shell.liuanqicheweixiu.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private TextView messageView;
	private Button leftButton;
	private Button rightButton;
	private Button submitButton;
	private DialogBtClickInterface listener;

	public ConfirmDialog(Context context, int type) {
		super(context, R.style.dialog_fullscreen);
		setContentView(R.layout.base_confirm_dialog);
		messageView = (TextView) findViewById(R.id.dialog_message);
		leftButton = (Button) findViewById(R.id.sure_btn);
		rightButton = (Button) findViewById(R.id.quit_btn);
		submitButton = (Button) findViewById(R.id.about_finish_btn);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Type 1 keeps only the submit button; any other type keeps only the left and right
		// buttons.
		if (type == 1) {
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
		} else {
			submitButton.setVisibility(View.GONE);
		}
	}

	public void DialgCancel() {
		cancel();
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v == submitButton) {
			listener.DialogOneButton();
			// The submit button also reports through leftBtListen.
			listener.leftBtListen(this);
		} else if (v == leftButton) {
			listener.DialogLeftBTOnClick();
			listener.leftBtListen(this);
		} else {
			// Only the three buttons register this listener, so anything else is the right button.
			listener.DialogRigtBTOnClick();
			listener.rightBtListen(this);
		}
		listener.appsDialogBtClickt(this, v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
			listener.callBack();
			listener.lastWordsinterface(this);
		}
		// The event still reaches the default Dialog handling after the listener calls.
		return super.onKeyDown(keyCode, event);
	}

	public void setDialogMessage(int resId) {
		messageView.setText(resId);
	}

	public void setDialogMessage(String message) {
		messageView.setText(message);
	}

	public void setDialogLeftButText(int resId) {
		leftButton.setText(resId);
	}

	public void setDialogRightButText(int resId) {
		rightButton.setText(resId);
	}

	public void setDialogSumitButText(int resId) {
		submitButton.setText(resId);
	}

	public void setDialogBtClickinterfaceListen(DialogBtClickInterface listener) {
		this.listener = listener;
	}
}
