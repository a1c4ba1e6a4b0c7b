/*
 * Caps the short-description field: the text is remembered before each edit, and afterwards, when
 * StringUtils.getCharCount reports more than 512, everything from index 512 on is deleted and the
 * field is reset with the cursor at the end.
 */
package cn.tormerio.shell.tabs.squser_feedback.layout1;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.StringUtils;

/**
 * 简要说明控制修改
 */
final class ShortDescriptionWatcher implements TextWatcher {

	final SQUser_FeedbackLayout1Fragment fragment;
	private CharSequence previousText;

	ShortDescriptionWatcher(SQUser_FeedbackLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	public void onTextChanged(CharSequence s, int start,
			int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		
		previousText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		// Relies on beforeTextChanged having run first; previousText is null until then.
		if (StringUtils.getCharCount(previousText.toString()) > 512) {
			s.delete(512,
							previousText.length());
			fragment.mEnquiryShortDescriptionShow.setText(s);
			fragment.mEnquiryShortDescriptionShow.setSelection(s.length());
		}
	}
	
}
