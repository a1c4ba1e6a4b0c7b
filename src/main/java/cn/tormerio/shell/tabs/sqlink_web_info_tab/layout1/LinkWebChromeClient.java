/*
 * On every loading-progress update, moves focus back to the fragment's WebView and then runs the
 * default progress handling.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout1;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LinkWebChromeClient extends WebChromeClient {
    final SQLink_Web_Info_TabLayout1LinkFragment fragment;

    LinkWebChromeClient(SQLink_Web_Info_TabLayout1LinkFragment sqlink_web_info_tablayout1linkfragment1) {
        this.fragment = sqlink_web_info_tablayout1linkfragment1;
    }

    @Override
    public final void onProgressChanged(WebView webview, int i) {
        fragment.webView.requestFocus();
        super.onProgressChanged(webview, i);
    }
}
