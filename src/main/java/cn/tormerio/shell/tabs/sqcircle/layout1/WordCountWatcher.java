/*
 * Text watcher that keeps the comment box below 200 as counted by StringUtils.getWordCount, and
 * writes the count as "n/200" to commentRemain after every change.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.StringUtils;

final class WordCountWatcher implements TextWatcher {
	private int selectionStart;
	private int selectionEnd;
	final SQCircleLayout1Fragment_tabs_Comment_layout1 commentFragment;
	WordCountWatcher(SQCircleLayout1Fragment_tabs_Comment_layout1 commentFragment){
		this.commentFragment = commentFragment;
	}
	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = commentFragment.commentEdit.getSelectionStart();
		selectionEnd = commentFragment.commentEdit.getSelectionEnd();
		int length = StringUtils.getWordCount(commentFragment.commentEdit.getText().toString());
		// At 200 or more, the text between selectionStart - 1 and selectionEnd is removed.
		// Example: typing the 200th unit with the cursor at 200 deletes the range 199 to 200,
		// bringing the count back to 199.
		if (length >= 200) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			// setText fires this watcher again; that nested call sees a count below 200 and only
			// refreshes the counter.
			commentFragment.commentEdit.setText(s);
			commentFragment.commentEdit.setSelection(tempSelection);
		}
		// The count is recomputed after any deletion, so the label shows the final length.
		commentFragment.commentRemain.setText(StringUtils.getWordCount(commentFragment.commentEdit.getText().toString()) + "/200");
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
