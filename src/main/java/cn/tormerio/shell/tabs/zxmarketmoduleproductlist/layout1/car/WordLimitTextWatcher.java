/*
 * Caps the address input at 30 words. beforeTextChanged records the sequence passed to it.
 * afterTextChanged counts that sequence's words; when the count is over 30 it removes the
 * character just before the cursor, writes the text back and restores the cursor position. It
 * depends on Android calling beforeTextChanged before afterTextChanged for each edit.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.StringUtils;

final class WordLimitTextWatcher implements TextWatcher {
    /**
     * Set only in beforeTextChanged; it is null until the first edit.
     */
    private CharSequence lastText;
    final ZXMarketModuleLayout1_Orders_DetailFragment fragment;
    private int selectionStart;
    private int selectionEnd;

    WordLimitTextWatcher(ZXMarketModuleLayout1_Orders_DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Read the selection before editing so the deletion range and the restored cursor come
        // from the same moment.
        this.selectionStart = fragment.addressEdit.getSelectionStart();
        this.selectionEnd = fragment.addressEdit.getSelectionEnd();

        if (StringUtils.getWordCount(this.lastText.toString()) > 30) {
            // Removes from one before the selection start to the selection end. Example: with the
            // cursor at 12 and no selection, the range 11..12 is deleted, which is the character
            // just typed.
            s.delete(this.selectionStart - 1, this.selectionEnd);
            // Position saved before setText, which can move the cursor, so it can be put back
            // afterwards.
            int tempSelection = this.selectionStart;
            fragment.addressEdit.setText(s);
            fragment.addressEdit.setSelection(tempSelection);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        this.lastText = arg0;
    }

    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
}
