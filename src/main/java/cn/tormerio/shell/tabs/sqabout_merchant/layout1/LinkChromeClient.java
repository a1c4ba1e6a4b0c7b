/*
 * Chrome client for the link fragment that asks the web view for focus on each progress update and
 * then runs the default handling.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LinkChromeClient extends WebChromeClient {
    final SQAbout_MerchantLayout1LinkFragment fragment;

    LinkChromeClient(SQAbout_MerchantLayout1LinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Called on every progress step, so focus is taken again throughout a page load.
        this.fragment.webView.requestFocus();
        super.onProgressChanged(view, newProgress);
    }
}
