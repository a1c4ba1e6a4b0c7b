/*
 * Centered single TextView for empty states. Each setter swaps its text to the empty-content,
 * empty or no-network message, and the text stays blank until one is called.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.shell.liuanqicheweixiu.R;

public class AppsEmptyView extends LinearLayout {
	public TextView textView;

	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		textView = new TextView(context);
		addView(textView);
	}

	public void setEmptyContentShow() {
		textView.setText(R.string.apps_empty_content);
	}

	public void setEmptyShow() {
		textView.setText(R.string.apps_empty);
	}

	public void setNotNetShow() {
		textView.setText(R.string.apps_not_net);
	}
}
