/*
 * Consumer of a parsed link result that loads the URL in the fragment's web view, adds a scheme
 * when one is missing, and remembers a new URL as currentUrl.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import cn.tormerio.base.utilities.ResultConsumer;
import cn.tormerio.base.utilities.StringUtils;

final class LinkUrlLoader implements ResultConsumer {
    final SQAbout_MerchantLayout1LinkFragment fragment;

    LinkUrlLoader(SQAbout_MerchantLayout1LinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void callback(Object object) {
        try {
            String mUrl = StringUtils.objToString(object);
            // A non-empty URL that differs from currentUrl gets the scheme check and is stored. An
            // empty or repeated value skips both steps and is passed on unchanged.
            if (!(StringUtils.stringIsEmpty(mUrl) || StringUtils.isEqual(this.fragment.currentUrl, mUrl))) {
                if (!mUrl.contains("http://") && !mUrl.contains("https://")) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("http://").append(mUrl);
                    mUrl = stringBuffer.toString();
                }
                this.fragment.currentUrl = mUrl;
            }
            // Runs even when the block above was skipped, so an empty or repeated URL still
            // reaches loadUrl. Any exception is only printed.
            this.fragment.webView.loadUrl(mUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
