/*
 * In-app browser for a merchant's web link, with back, forward and refresh buttons. The "json"
 * argument goes through LinkUrlParser, and its result is handed to LinkUrlLoader. The WebView
 * client classes receive this fragment so they can update it while pages load. The "title"
 * argument names the screen.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.shell.liuanqicheweixiu.R;

/**
 * 商家网站：应用内浏览，可后退、前进、刷新
 */
public class SQAbout_MerchantLayout1LinkFragment extends AppsNormalFragment implements View.OnClickListener {
	WebView webView;
	View backButton;
	View forwardButton;
	String currentUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqabout_merchant_layout1_link, container, false);
		webView = (WebView) view.findViewById(R.id.sqabout_merchant_link_webview);
		backButton = view.findViewById(R.id.sqabout_merchant_link_back);
		forwardButton = view.findViewById(R.id.sqabout_merchant_link_forward);
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		view.findViewById(R.id.sqabout_merchant_link_refresh).setOnClickListener(this);
		// JavaScript is switched on so merchant pages that need scripts still work inside the app.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LinkWebViewClient(this));
		webView.setWebChromeClient(new LinkChromeClient(this));
		// The URL is pulled from the "json" argument and loaded while the view is being created.
		new LinkUrlLoader(this).callback(new LinkUrlParser(this, getArguments().getString("json")).callback());
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set on every resume, so it comes back after a pushed screen is closed.
		setTitle(getArguments().getString("title"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sqabout_merchant_link_back:
			// Back and forward act only when the history allows, so a tap at either end does
			// nothing.
			if (webView.canGoBack()) {
				webView.goBack();
			}
			break;
		case R.id.sqabout_merchant_link_forward:
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		default:
			// Any other click with this listener, which here is the refresh button, reloads the
			// current page.
			webView.reload();
			break;
		}
	}
}
