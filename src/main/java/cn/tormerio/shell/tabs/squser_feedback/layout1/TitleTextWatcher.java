/*
 * Caps the fragment's title field. beforeTextChanged stores the text before each edit. When
 * StringUtils.getWordCount of that text is over 20, afterTextChanged deletes from index 20, writes
 * the text back and moves the cursor to the end.
 */
package cn.tormerio.shell.tabs.squser_feedback.layout1;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.StringUtils;

final class TitleTextWatcher implements TextWatcher {
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,int after) {
		temp = s;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,int count) {
	}
	@Override
	public final void afterTextChanged(Editable s) {
		if (StringUtils.getWordCount(temp.toString()) > 20) {
			s.delete(20, temp.length());
			f1.mEnquiryShowTitle.setText(s);
			f1.mEnquiryShowTitle.setSelection(s.length());
		}
	}
	private CharSequence temp;// 监听前的文本
	final SQUser_FeedbackLayout1Fragment f1;
	TitleTextWatcher(SQUser_FeedbackLayout1Fragment f1){
		this.f1=f1;
	}
}
