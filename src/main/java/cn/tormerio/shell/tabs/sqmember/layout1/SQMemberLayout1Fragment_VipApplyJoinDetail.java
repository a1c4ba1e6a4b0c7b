/*
 * Renders an HTML string taken from the "mMemberVo" fragment argument in a WebView titled 会员权益.
 * The argument is read when the view is created, and nothing is loaded when it is absent.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.liuanqicheweixiu.R;

public class SQMemberLayout1Fragment_VipApplyJoinDetail extends AppsRootFragment{
	private WebView webView;

	public void initView(View v) {
		Bundle bundle = this.getArguments(); 
		String mMemberVo = (String) bundle.get("mMemberVo");
		webView = (WebView) v.findViewById(R.id.webView_detail_vip);
		// Software layer type makes this WebView render without hardware acceleration.
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		if (mMemberVo != null) {
			// Empty base and history URLs, with the data treated as UTF-8 text/html.
			webView.loadDataWithBaseURL("", mMemberVo, "text/html", "UTF-8","");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqmember_layout1_vipapply_jiondetail_view, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle("会员权益");
	}
}
