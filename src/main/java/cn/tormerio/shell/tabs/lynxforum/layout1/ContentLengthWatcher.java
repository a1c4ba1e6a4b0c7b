/*
 * Keeps the post-content character counter on the list fragment in step with its content field
 * while the user types.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 发帖内容字数监听器
 */
final class ContentLengthWatcher implements TextWatcher {
	//外部类实例
	final LynxforumLayout1ListFragment fragment;

	/**
	 * 构造函数
	 * @param fragment  外部类实例
	 */
	 ContentLengthWatcher(LynxforumLayout1ListFragment fragment) {
			this.fragment = fragment;
	 }
	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// Reads the whole field text rather than the changed span, so 25 typed characters show as
		// 25/1000.
		fragment.contentCountView.setText(fragment.contentEdit.getText().toString().length() + "/1000");
	}

}
