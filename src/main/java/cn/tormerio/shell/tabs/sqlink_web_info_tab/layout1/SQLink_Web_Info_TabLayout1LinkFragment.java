/*
 * Shows a link's page in a WebView with back and forward buttons. When the view is created it
 * turns on JavaScript and installs the page and chrome clients. On a background thread it then
 * asks LinkUrlCallback for a result built from a JSON object holding the "link" argument, and
 * hands that result to LinkLoadCallback on the main thread.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout1;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.ResultConsumer;
import cn.tormerio.base.utilities.ResultProvider;
import cn.tormerio.shell.liuanqicheweixiu.R;

import org.json.JSONObject;

/** A link's page inside the app, with back, forward and the loading progress. */
public class SQLink_Web_Info_TabLayout1LinkFragment extends AppsNormalFragment implements View.OnClickListener {

	String url;
	WebView webView;
	View backButton;
	View forwardButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqlink_web_info_layout1_link, container, false);
		webView = (WebView) view.findViewById(R.id.sqlink_web_info_webview);
		backButton = view.findViewById(R.id.sqlink_web_info_back);
		forwardButton = view.findViewById(R.id.sqlink_web_info_forward);
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LinkWebViewClient(this));
		webView.setWebChromeClient(new LinkWebChromeClient(this));
		// JSONObject.quote escapes the link, so quotes or backslashes in it still give valid JSON.
		final ResultProvider provider = new LinkUrlCallback(this, "{\"link\":" + JSONObject.quote(getArguments().getString("link")) + "}");
		final ResultConsumer consumer = new LinkLoadCallback(this);
		// provider.callback runs off the main thread and consumer.callback runs on it, so only the
		// consumer may touch views.
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				return provider.callback();
			}

			@Override
			protected void onPostExecute(Object result) {
				consumer.callback(result);
			}
		}.execute();
		return view;
	}

	@Override
	public void onClick(View v) {
		// The canGoBack and canGoForward checks make a press at either end of the history do
		// nothing.
		if (v == backButton && webView.canGoBack()) {
			webView.goBack();
		} else if (v == forwardButton && webView.canGoForward()) {
			webView.goForward();
		}
	}
}
