/*
 * Drives the fragment's page chrome from WebView loading events. A page start shows the progress
 * bar; a page finish hides it and sets the pressed or normal drawables on the forward and back
 * buttons.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout1;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tormerio.shell.liuanqicheweixiu.R;

final class LinkWebViewClient extends WebViewClient {
    final SQLink_Web_Info_TabLayout1LinkFragment fragment;

    LinkWebViewClient(SQLink_Web_Info_TabLayout1LinkFragment sqlink_web_info_tablayout1linkfragment1) {
        this.fragment = sqlink_web_info_tablayout1linkfragment1;
    }

    @Override
    public final void onPageFinished(WebView webview, String s) {
        Log.i("gg", "onPageFinished");
        super.onPageFinished(webview, s);
        fragment.appsFragmentProgressBartINVISIBLE();
        // The drawables follow the WebView's history after each load: pressed when that direction
        // can be navigated, normal otherwise.
        if (fragment.webView.canGoForward()) {
            fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_press);
        } else {
            fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_normal);
        }
        if (fragment.webView.canGoBack()) {
            fragment.backButton.setBackgroundResource(R.drawable.web_back_press);
        } else {
            fragment.backButton.setBackgroundResource(R.drawable.web_back_normal);
        }
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        fragment.appsFragmentProgressBarVisiable();
        Log.i("gg", "onPageStarted");
        super.onPageStarted(webview, s, bitmap);
    }

    /**
     * Logs and otherwise keeps the default decision, so the WebView handles the URL itself.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        Log.i("gg", "shouldOverrideUrlLoading");
        return super.shouldOverrideUrlLoading(webview, s);
    }
}
