/*
 * Toast with its own TextView: centered white text on translucent black, plus an icon above the
 * text picked by setToastTextView.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class AppsToast extends Toast {
	private TextView textView;

	public AppsToast(Context context) {
		super(context);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		// An alpha of 0xCC gives roughly 80% opaque black; the padding values are raw pixels.
		textView.setBackgroundColor(0xCC000000);
		textView.setPadding(30, 20, 30, 20);
		textView.setCompoundDrawablePadding(10);
		setView(textView);
	}

	public void setToastTitle(String title) {
		textView.setText(title);
	}

	public void setToastTextView(boolean success) {
		textView.setCompoundDrawablesWithIntrinsicBounds(0,
				success ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert, 0, 0);
	}
}
