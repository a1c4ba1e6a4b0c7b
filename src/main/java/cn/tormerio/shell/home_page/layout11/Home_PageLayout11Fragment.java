/*
 * Builds the layout 11 home page: a background, logo, menu strip and five labelled entries, all
 * styled from the shared AppsDataInfo settings. onCreateView reads the server address, then
 * initView builds the views and the loading dialog, then initData posts a home page request.
 * Either request callback dismisses that dialog, and a successful reply is parsed into
 * mHomePageinfor. Taps on the five entries call select with indexes 0 to 4, which pushes that
 * tab's fragment. sendDirect routes a jump either straight to a tab or through the stored More
 * fragment.
 */
package cn.tormerio.shell.home_page.layout11;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * The lint suppression covers the constructor that takes an activity and container id; the empty
 * constructor stays so Android can recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout11Fragment extends AppsRootFragment implements View.OnClickListener,HttpRequestListener,LoadingDialogCancelListener {

	private ImageView back_logo;
	/**
	 * Created in initView with this fragment as its cancel listener; initData shows it and both
	 * request callbacks dismiss it.
	 */
	protected AppsLoadingDialog loginDialog;
	private Context mContext;
	private TextView homepage11_company,homepage11_rec,homepage11_list,homepage11_class,homepage11_more;
	private ImageView bgImageView;
	private String customizedTabId;
	/**
	 * Built on the first initData call and reused on later calls.
	 */
	HttpRequest request;
	/**
	 * Filled only when a reply parses to JSON; it keeps its old value after a failed or
	 * unparseable request.
	 */
	private HomePageinfor mHomePageinfor;
	private String ServerUrL;
	private String logoImageUrl = "";
	
	 /**
	  * Set only when select pushes the tab whose sysTabName is More, so that sendDirect can
	  * forward jumps to it.
	  */
	 AppsRootFragment moreFragment;
	public Home_PageLayout11Fragment() {
	}

	public Home_PageLayout11Fragment(AppsFragmentActivity act,int rootId) {
		super(act,rootId);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home_page_layout11, container,
				false);
		customizedTabId = fragmentInfo.getCustomizeTabId();
		// The server address must be read before initData, which puts it in front of the request
		// path. initView must also run first, because it sets mContext and creates the dialog that
		// initData shows.
		ServerUrL=AppsDataInfo.getInstance(getActivity()).getServer();
		initView(v);
		initData();
		return v;
	}

	public void	initView(View v)
	{
		mContext  = getActivity();
		loginDialog = new AppsLoadingDialog(mContext,R.style.LoadingDialog,this);
		back_logo = (ImageView) v.findViewById(R.id.image_view_logo);
		Bitmap logo_bm = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
        // The logo and menu images are applied only when set; otherwise the layout's own
        // backgrounds stay.
        if(logo_bm != null)
        	back_logo.setBackgroundDrawable(new BitmapDrawable(logo_bm));
        
       LinearLayout linearlayout_layout11_menu= (LinearLayout) v.findViewById(R.id.homepage11_menu);
        Bitmap linearlayout_layout11_menu_bm = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
        if(linearlayout_layout11_menu_bm != null)
        linearlayout_layout11_menu.setBackgroundDrawable(new BitmapDrawable(linearlayout_layout11_menu_bm));
       
        bgImageView=(ImageView) v.findViewById(R.id.bgImageView);
        // Unlike the logo and menu, the page background is replaced without a null check.
        bgImageView.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
        // One color string is shared by all five labels. Each parse is caught, so a string that
        // Color.parseColor rejects just leaves that label's default color.
        String color=StringUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());
        homepage11_company=(TextView) v.findViewById(R.id.homepage11_company);
        try {
        	  homepage11_company.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
      
        homepage11_rec=(TextView) v.findViewById(R.id.homepage11_rec);
        try {
        	homepage11_rec.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
      
        homepage11_list=(TextView) v.findViewById(R.id.homepage11_list);
        try {
        	homepage11_list.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
        homepage11_class=(TextView) v.findViewById(R.id.homepage11_class);
        try {
        	homepage11_class.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
        homepage11_more=(TextView) v.findViewById(R.id.homepage11_more);
        try {
        	homepage11_more.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
        
        // Titles fill by position from the home page tab list. With three tabs, only the company,
        // rec and list labels change, and the other two keep their layout text.
        if (!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()) {

			List<AppsFragmentInfo> tabList = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
			if (tabList.size() > 0)
				homepage11_company.setText(tabList.get(0).getTitle());
			if (tabList.size() > 1)
				homepage11_rec.setText(tabList.get(1).getTitle());
			if (tabList.size() > 2)
				homepage11_list.setText(tabList.get(2).getTitle());
			if (tabList.size() > 3)
				homepage11_class.setText(tabList.get(3).getTitle());
			if (tabList.size() > 4)
				homepage11_more.setText(tabList.get(4).getTitle());
		}

        
        // The click targets are the five nar containers, not the labels; onClick maps them in
        // order to indexes 0 to 4.
        v.findViewById(R.id.homepage11_nar1).setOnClickListener(this);
		v.findViewById(R.id.homepage11_nar2).setOnClickListener(this);
		v.findViewById(R.id.homepage11_nar3).setOnClickListener(this);
		v.findViewById(R.id.homepage11_nar4).setOnClickListener(this);
		v.findViewById(R.id.homepage11_nar5).setOnClickListener(this);
	}
	public void initData() {
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		// The POST carries this tab's id and a fixed jsoncallback name, sent to the
		// tabs_getHomePage action under the server address.
		params.put("customizetabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		String url =new StringBuffer().append(ServerUrL)
				.append("/Apps123/tabs_getHomePage.action").toString();
		if (loginDialog != null)
			loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		request.post(this, url, params);

	}
	
	@Override
	public void select(int index) {
		// Indexes past the list end are ignored. An empty list gives a bound of -1, and with three
		// tabs select(4) does nothing.
		if (index <= fragmentList.size() - 1) {
			 AppsFragmentInfo fragment = fragmentList.get(index);
			 // If either MainTools check returns true for a non-null tab, nothing is pushed; the
			 // second check runs only when the first returns false.
			 if(fragment!=null && MainTools.LogOutJumpToMember(getActivity(), fragment) ||fragment!=null && MainTools.LogOutJumpToMemberOrder(getActivity(), fragment))
			 {
				 
			 }else{
			 Bundle bundle = new Bundle();
			bundle.putString("fragment", fragment.getClassName());
			bundle.putString("customizedTabId",
					fragment.getCustomizeTabId());
			bundle.putString("sysTabName", fragment.getSysTabName());
			bundle.putString("homePage", fragment.getHomePage());
			bundle.putString("title", fragment.getTitle());
			bundle.putInt("index", fragment.getIndex());
			 // Only the More tab's pushed fragment is kept, in moreFragment, for later forwarding
			 // in sendDirect.
			 if( fragment.getSysTabName().equals("More") )
			{
				moreFragment=(AppsRootFragment) super.pushNext(fragment.getClassName(), true, bundle);
			}else{
					super.pushNext(fragment.getClassName(), true, bundle);
				}
			 }
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.homepage11_nar1:
			select(0);
			break;
		case R.id.homepage11_nar2:
			select(1);
			break;
		case R.id.homepage11_nar3:
			select(2);
			break;
		case R.id.homepage11_nar4:
			select(3);
			break;
		case R.id.homepage11_nar5:
			select(4);
			break;
		
			
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String errorMessage) {
		onCancelLoadingDialog();
		
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String responseData) {
		onCancelLoadingDialog();
		// The reply goes through MainTools.subStringToJSONObject before parsing; a null result
		// leaves mHomePageinfor unchanged.
		JSONObject jsonObject = MainTools.subStringToJSONObject(responseData);
		Log.i("gg", "responseData====="+responseData);
		if(jsonObject !=null){
			 mHomePageinfor=MainTools.jsonPasonHomePage(jsonObject);
			}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null)
			loginDialog.dismiss();
	}

	@Override
	public void sendDirect(String submenuId,int index,boolean isSubfragment)
	{
		// With isSubfragment false, only an index of 4 or more with over five tabs does anything:
		// the id goes to the stored More fragment's sendDirect, and every other case is dropped.
		if(isSubfragment==false){
			if(index>=4 && fragmentList.size()>5)
			{
				((AppsMoreFragment)moreFragment).sendDirect(submenuId, isSubfragment);
			}
		}else{
			// Out-of-range indexes are ignored. With eight tabs and index 6, select(4) opens the
			// fifth entry, and a DelayedSendDirectRunnable holding this fragment, the id and the
			// flag is posted 50 ms later. With five tabs, index 4 goes straight to select(4).
			if (fragmentList.size()>index) {
					if (index >= 4 && fragmentList.size() > 5) {
							select(4);
							Handler h=new Handler();
							h.postDelayed(new DelayedSendDirectRunnable(this, submenuId, isSubfragment), 50);
					}else
					{
							select(index);
				}	
			}
		}
	}
	
}
