/*
 * Web view client that drives the link fragment's loading indicator and navigation buttons. When a
 * page starts, it shows the progress bar. When a page finishes, it hides the bar and gives the
 * forward and back buttons their pressed or normal drawables according to the web view's history.
 * URL loading is left to the superclass, and each event is logged.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tormerio.shell.liuanqicheweixiu.R;

final class LinkWebViewClient extends WebViewClient {
    final SQAbout_MerchantLayout1LinkFragment fragment;

    LinkWebViewClient(SQAbout_MerchantLayout1LinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Log.i("gg", "onPageFinished");
        super.onPageFinished(view, url);
        this.fragment.appsFragmentProgressBartINVISIBLE();
        // A pressed drawable marks a direction that is available. The buttons are refreshed after
        // each finished page, since every load can change the history.
        if (this.fragment.webView.canGoForward()) {
            this.fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_press);
        } else {
            this.fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_normal);
        }
        if (this.fragment.webView.canGoBack()) {
            this.fragment.backButton.setBackgroundResource(R.drawable.web_back_press);
        } else {
            this.fragment.backButton.setBackgroundResource(R.drawable.web_back_normal);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The progress bar is shown before the default handling runs, so it appears as soon as
        // loading begins.
        this.fragment.appsFragmentProgressBarVisiable();
        Log.i("gg", "onPageStarted");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("gg", "shouldOverrideUrlLoading");
        // Returns the superclass result, so the default behavior decides whether the web view
        // loads the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
