/*
 * Shows a home page with four entry buttons, styled from the logo, background bitmaps and text
 * colour stored in AppsDataInfo, and sends taps on those entries to the tab list held in
 * fragmentList. onCreateView reads the server address, then calls initView and then initData, so
 * the URL and the loading dialog are set before the request is posted. The HttpRequest answers
 * through httpRequestDidFinish or httpRequestDidFail, and both dismiss the dialog. select pushes
 * the chosen tab and keeps a reference to the More tab. sendDirect uses that reference for indices
 * of 3 and up when there are more than four tabs.
 */
package cn.tormerio.shell.home_page.layout8;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页布局8：四个栏目入口。
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout8Fragment  extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogCancelListener{

	/** 上下文对象 */
	private Context mContext;
		
	/**
	 * Base server address, filled in onCreateView before initData builds the request URL from it.
	 */
	private String ServerUrL;
	
	private ImageView back_logo;   //栏目logo
	
	private HomePageinfor mHomePageinfor;
	
	/** 当前栏目的customizeTabId **/
	private String customizedTabId;
	
	private RelativeLayout homepage8_bg;
	
	private TextView homepage8_company;
	private TextView homepage8_rec;
	private TextView homepage8_list;
	private TextView homepage_more;
	
	protected AppsLoadingDialog loginDialog;
	
	/** 定义一个HttpRequest对象 */
	HttpRequest request;
	/**
	 * Set only when select pushes a tab whose sysTabName is "More"; sendDirect casts it to
	 * AppsMoreFragment to forward deeper tab jumps.
	 */
	AppsRootFragment moreFragment;
	
	private String logoImageUrl = "";//logo的url 
	
	public Home_PageLayout8Fragment() {
		super();
	}
	
	/**
	 * identify is passed to AppsRootFragment; the hosting activity passes its fragment_content
	 * container id.
	 */
	public Home_PageLayout8Fragment(AppsFragmentActivity mContext,
			int identify) {
		super(mContext, identify);
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String result) {
		// A failed request only closes the dialog, and mHomePageinfor keeps its earlier value.
		this.onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url, String yanzheng) {
		this.onCancelLoadingDialog();
		// If the body does not yield a JSON object, mHomePageinfor is left unchanged.
		JSONObject jsonObj = MainTools.subStringToJSONObject(yanzheng);
		if (jsonObj != null) {
			mHomePageinfor = MainTools.jsonPasonHomePage(jsonObj);
		}
	}
	
	/**
	 * Reuses one HttpRequest across calls and posts the tab id and callback name; the reply comes
	 * back to this fragment's httpRequestDidFinish or httpRequestDidFail.
	 */
	public void initData() {
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		// 2.给服务器发请求
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizetabId", fragmentInfo.getCustomizeTabId());
		map.put("jsoncallback", "apps123callback");
		
		String apkCanshu = new StringBuffer().append(ServerUrL).
				append("/Apps123/tabs_getHomePage.action").toString();  
		
		// loginDialog is created in initView, which onCreateView runs before this method.
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext, cn.tormerio.shell.liuanqicheweixiu.R.string.str_loading));
		}
		
		request.post(Home_PageLayout8Fragment.this, // Current object
				apkCanshu, // url
				map); // request parameters
		
	}
	
	public void initView(View rootView) {
		// mContext is set first because the dialog and the string and colour lookups below depend
		// on it.
		mContext = getActivity();
		loginDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog, this);
		
		List<AppsFragmentInfo> info2 = AppsDataInfo.getInstance(getActivity()).getAllTabList();
		
		// 栏目logo
		back_logo = (ImageView) rootView.findViewById(R.id.image_view_logo);
		Bitmap logo = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		// When a stored bitmap is null, the layout keeps the background from its XML; the two
		// blocks below follow the same rule.
		if(logo != null){
			BitmapDrawable background=new BitmapDrawable(logo);
			back_logo.setBackgroundDrawable(background);
		}
		
		// 设置栏目背景图片
		LinearLayout homepage8 =  (LinearLayout)rootView.findViewById(R.id.homepage8);
		Bitmap bgImg = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
		
		if(bgImg != null){
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bgImg);
			homepage8.setBackgroundDrawable(bitmapDrawable);
		}
		
		
		homepage8_bg = (RelativeLayout) rootView.findViewById(R.id.homepage_bg_img);
		Bitmap bgHomepageImg = AppsDataInfo.getInstance(mContext).getHomepageBackground();
		if(bgHomepageImg != null){
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bgHomepageImg);
			homepage8_bg.setBackgroundDrawable(bitmapDrawable);
		}
		
		
		// One colour string is used for all four labels; each try leaves that label's XML colour
		// in place if parsing fails.
		String appMenuTextcolor = StringUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());
		
		homepage8_company = (TextView)rootView.findViewById(R.id.homepage8_company);
		try {
			homepage8_company.setTextColor(Color.parseColor(appMenuTextcolor));	
		} catch (Exception e) {
		}
		
		homepage8_rec = (TextView)rootView.findViewById(R.id.homepage8_rec);
		try {
			homepage8_rec.setTextColor(Color.parseColor(appMenuTextcolor));	
		} catch (Exception e) {
		}
		
		homepage8_list = (TextView)rootView.findViewById(R.id.homepage8_list);
		try {
			homepage8_list.setTextColor(Color.parseColor(appMenuTextcolor));	
		} catch (Exception e) {
		}
		
		
		homepage_more = (TextView)rootView.findViewById(R.id.homepage8_more);
		try {
			homepage_more.setTextColor(Color.parseColor(appMenuTextcolor));	
		} catch (Exception e) {
		}
		
		
		//不允许显示文字时不设置栏目标题
		if (AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()) {}
		else {
			List<AppsFragmentInfo> info3 = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
			// Each size check fills one slot, so a list of two titles sets only the first two
			// labels, and entries past the fourth are ignored.
			if (info3.size() > 0) {
				homepage8_company.setText(info3.get(0).getTitle());
			}
			if (info3.size() > 1) {
				homepage8_rec.setText(info3.get(1).getTitle());
			}
			if (info3.size() > 2) {
				homepage8_list.setText(info3.get(2).getTitle());
			}
			if (info3.size() > 3) {
				homepage_more.setText(info3.get(3).getTitle());
			}
		}
		
		// ============= 单击事件 ===============
		
		rootView.findViewById(R.id.homepage8_nar1).setOnClickListener(
				Home_PageLayout8Fragment.this);
		rootView.findViewById(R.id.homepage8_nar2).setOnClickListener(
				Home_PageLayout8Fragment.this);
		rootView.findViewById(R.id.homepage8_nar3).setOnClickListener(
				Home_PageLayout8Fragment.this);
		rootView.findViewById(R.id.homepage8_nar4).setOnClickListener(
				Home_PageLayout8Fragment.this);
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}			
	}
	
	@Override
	public void onClick(View view) {
		// For example, a tap on homepage8_nar3 calls select(2), which opens the third entry of
		// fragmentList.
		switch (view.getId()) {
		case R.id.homepage8_nar1:
			select(0);
			break;
		case R.id.homepage8_nar2:
			select(1);
			break;
		case R.id.homepage8_nar3:
			select(2);
			break;
		case R.id.homepage8_nar4:
			select(3);
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container.
		View rootView = inflater.inflate(R.layout.fragment_home_page_layout8,
				container, false);

		/**
		 * 1.获取apps Id  customizeTabId
		 */
		customizedTabId = fragmentInfo.getCustomizeTabId();
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		initView(rootView);
		initData();
		return rootView;
	}
	
	@Override
	public void select(int selectIndex) {
		// An index past the end is ignored; with three tabs, select(3) does nothing.
		if (selectIndex <= (fragmentList.size()-1)) {
			AppsFragmentInfo afi = fragmentList.get(selectIndex);
			// logout jump to member
			if (afi != null && MainTools.LogOutJumpToMember(getActivity(),afi)) {
				
			} else if (afi != null && MainTools.LogOutJumpToMemberOrder(getActivity(),afi)) {
				
			} else {
				// The arguments copy the tab's identity so the pushed fragment can read its class,
				// tab ids, title and index.
				Bundle args = new Bundle();
				args.putString("fragment", afi.getClassName());
				args.putString("customizedTabId", afi.getCustomizeTabId());
				args.putString("sysTabName", afi.getSysTabName());
				args.putString("homePage", afi.getHomePage());
				args.putString("title", afi.getTitle());
				args.putInt("index", afi.getIndex());
				// Only the More tab's pushed fragment is stored, for later use by sendDirect.
				if(afi.getSysTabName().equals("More")) {
					moreFragment = ((AppsRootFragment)super.pushNext(
							afi.getClassName(), true, args));
				}
				else
					super.pushNext(afi.getClassName(), true, args);
			}
		}
	}
	
	@Override
	public void sendDirect(String tabId, int selectIndex, boolean sendTobefore) {
		// With sendTobefore false, only indices of 3 and up with more than four tabs are forwarded
		// to the More fragment; for example, six tabs and index 4 go through More, and other cases
		// do nothing.
		if (sendTobefore == false) {
			if (selectIndex >= 3 && fragmentList.size() > 4) {
				((AppsMoreFragment)moreFragment).sendDirect(tabId, sendTobefore);
			}
		} else {
			// An index outside fragmentList is ignored.
			if (fragmentList.size() > selectIndex) {
				if (selectIndex >= 3 && fragmentList.size() > 4) {
					// select(3) opens the More tab first, then a DelayedSendDirect with the same
					// tabId and flag is posted 50 ms later.
					select(3);
					Handler handler =new Handler();
					handler.postDelayed(new DelayedSendDirect(this, tabId, sendTobefore), 50);
				}
				else {
					// Indices 0 to 2, or any index when there are four tabs or fewer, are opened
					// directly.
					select(selectIndex);
				}
			}
		}
	}
}
