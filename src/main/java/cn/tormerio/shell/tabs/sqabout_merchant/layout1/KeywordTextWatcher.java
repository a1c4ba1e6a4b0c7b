/*
 * Text watcher that copies an input field's text into the fragment's currentTempKeyword on every
 * change. The fragment can then read the latest typed keyword without querying the view.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.text.Editable;
import android.text.TextWatcher;

final class KeywordTextWatcher implements TextWatcher {
    final SQAbout_MerchantLayout1Fragment fragment;

    KeywordTextWatcher(SQAbout_MerchantLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Copies the whole current text, not only the span that changed.
        this.fragment.currentTempKeyword = s.toString();
    }
}
