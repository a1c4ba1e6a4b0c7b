/*
 * TextWatcher for the single-line edit. beforeTextChanged keeps the text as it was before each
 * change. afterTextChanged, when that earlier text counted more than 20 words by
 * StringUtils.getWordCount, deletes from one character before the selection start to the selection
 * end, and then restores the cursor.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.StringUtils;

final class SinEditWordLimitWatcher implements TextWatcher {
	private int selectionStart;
	private int selectionEnd;
	private CharSequence previousText;
	
	SinEditWordLimitWatcher(AppsFlexiFormSinEdit sinEdit) {
		this.edit = sinEdit;
	}

	public final void afterTextChanged(Editable editable) {
		this.selectionStart = this.edit.editText.getSelectionStart();
		this.selectionEnd = this.edit.editText.getSelectionEnd();
		// 超过20字时删除刚输入的字符
		if (StringUtils.getWordCount(this.previousText.toString()) > 20) {
			editable.delete(this.selectionStart - 1, this.selectionEnd);
			// The cursor is saved before setText, so it can be put back at the old selection
			// start.
			int cursor = this.selectionStart;
			this.edit.editText.setText(editable);
			this.edit.editText.setSelection(cursor);
		}

	}

	public final void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		this.previousText = text;
	}

	public final void onTextChanged(CharSequence text, int start, int before,
			int count) {
	}

	final AppsFlexiFormSinEdit edit;
}
