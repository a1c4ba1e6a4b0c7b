/*
 * Caps the fragment's phone field. beforeTextChanged stores the text as it was before each edit.
 * When StringUtils.getWordCount of that stored text is over 120, afterTextChanged deletes from
 * index 120, writes the text back and moves the cursor to the end.
 */
package cn.tormerio.shell.tabs.squser_feedback.layout1;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.StringUtils;

final class PhoneTextWatcher implements TextWatcher {
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,int after) {
		temp = s;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,int count) {
	}
	@Override
	public final void afterTextChanged(Editable s) {
		if (StringUtils.getWordCount(temp.toString()) > 120) {
			s.delete(120, temp.length());
			f1.mEnquiryShowPhone.setText(s);
			f1.mEnquiryShowPhone.setSelection(s.length());
		}
	}
	private CharSequence temp;// 监听前的文本
	final SQUser_FeedbackLayout1Fragment f1;
	PhoneTextWatcher(SQUser_FeedbackLayout1Fragment f1){
		this.f1=f1;
	}
}
