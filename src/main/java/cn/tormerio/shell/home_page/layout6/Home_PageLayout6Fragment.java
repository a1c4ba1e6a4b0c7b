/*
 * Shows a home page with a resizable background picture under a logo bar and a bar of five menu
 * buttons whose icons, titles and text colour come from the app's data singleton, and opens the
 * matching tab when a button is tapped. The view is built in onCreateView, which either starts a
 * server request for the page data or reuses data already parsed by this instance. The request
 * result arrives in the HttpRequestListener callbacks. These parse it, optionally cache it, start
 * loading the first picture into the background view, and fall back to the cache or a skin image.
 * The activity feeds the tab list in through setFragmentList. PreDrawResizer reads the image list
 * and isScrooto to size the picture once.
 */
package cn.tormerio.shell.home_page.layout6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Home_PageLayout6Fragment extends AppsRootFragment implements View.OnClickListener,HttpRequestListener {
	private ImageView homepage6_img1,homepage6_img2,homepage6_img3,homepage6_img4,homepage6_img5,homepage6_img6;
	private TextView homepage6_textView1, homepage6_textView2,
	homepage6_textView3, homepage6_textView4, homepage6_textView5;
    private AppsImageView m_vBackgroupView;
    /**
     * Gets the background view added each time a picture load starts; ResizeTextViewHeigth and
     * PreDrawResizer only ever use element 0.
     */
    ArrayList<AppsImageView> AppsImageViewList;
	HttpRequest request;
	View homepage6_logo;
	String url;
	private Context mContext;
	private String ServerUrL, logoImageUrl = "";
	AppsRootFragment moreFragment;
	/**
	 * One shared map, passed to every startReSizeLoadImage call so those loads all work against
	 * the same instance.
	 */
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();
	private HomePageinfor mHomePageinfor;
	protected AppsLoadingDialog loginDialog;
	/**
	 * Arms PreDrawResizer. ResizeTextViewHeigth sets it to true, and the resizer clears it after
	 * one successful resize, so a new call is needed for another resize.
	 */
	boolean isScrooto = true;
	private int myImageHeigth = 0;
	/**
	 * Read from the "cache.data" config on every onCreateView. When true, server responses are
	 * saved and read back under the request url and the customize tab id.
	 */
	protected Boolean mOpenCache = false;

	public Home_PageLayout6Fragment(AppsFragmentActivity activity, int rid) {
		super(activity, rid);
	}
	
	public Home_PageLayout6Fragment(){
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContext = getActivity();
		// Uses false when the config has no value, so caching stays off unless it is configured.
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		View contentView = inflater.inflate(R.layout.fragment_home_page_layout6, container, false);
		AppsImageViewList = new ArrayList<AppsImageView>();
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		initViews(contentView);
		initListener();
		// On the first view creation no page data exists yet, so it is requested. If the view is
		// created again on the same instance, the already parsed data is shown again without a new
		// request.
		if (mHomePageinfor == null) {
			initData();
		} else {
			// Loads only the first picture (index 0) of the picture array, and registers the view
			// so a later resize can find it. An empty or missing array falls back to the skin
			// image.
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null
					&& mHomePageinfor.getPicArry().size() > 0) {
				// 启动加载第一张图片
				if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null
						&& mHomePageinfor.getPicArry().size() > 0) {
					m_vBackgroupView.startReSizeLoadImage(mHomePageinfor.getPicArry().get(0), 0, true, imageMap);
					AppsImageViewList.add(m_vBackgroupView);
				}
			} else {
				SetDefaultImage();
			}
		}
		return contentView;
	}

	public void initViews(View rootView) {
		// The root background, logo and menu-bar bitmaps all come from the data singleton. The
		// logo and menu bitmaps are applied only when non-null, so a missing one keeps the
		// layout's own drawable.
		rootView.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
		m_vBackgroupView = (AppsImageView) rootView.findViewById(R.id.image_view_backgroup);

		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // The logo bar is added to the navigation view shared with the host rather than to this
	    // fragment's layout, which is why onDestroyView hides it.
	    homepage6_logo = mLayoutInflater.inflate(R.layout.base_homepage_logo_bar, null);
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The logo bar is added with MATCH_PARENT in both directions, so it fills the navigation
		// view.
		View navigationView = getNavigationView();
		ImageView image = (ImageView) homepage6_logo.findViewById(R.id.base_homepage_logo_bar_image);
		Bitmap bitmap = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		if(bitmap != null){
			image.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		((ViewGroup) navigationView).addView(homepage6_logo, layoutParams);

		LinearLayout  menuBar= (LinearLayout) rootView.findViewById(R.id.homepage6_menu);
		Bitmap bmap = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
		if(bmap !=null){
			menuBar.setBackgroundDrawable(new BitmapDrawable(bmap));
		}
		homepage6_img1 = (ImageView) rootView.findViewById(R.id.homepage6_img1);		
		// Slot i uses the first name in the i-th inner icon list. The two size checks make a short
		// or empty list leave that button's layout icon in place, e.g. with three inner lists
		// slots four and five are skipped.
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()!=null && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size()>0
				&& AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(0).size()>0){
			String icon = AppsDataInfo.getInstance(getActivity()).getHomePageTabIconsList().get(0).get(0);
			Bitmap bitmap1 = AssetBitmapLoader.getInstance().getBitmap(getActivity(), "assets/projectinfo/www/images/icon/" + icon);
			homepage6_img1.setBackgroundDrawable(new BitmapDrawable(bitmap1));
		}
		homepage6_img2 = (ImageView) rootView.findViewById(R.id.homepage6_img2);		
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()!=null && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size()>1
				&& AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(1).size()>0){
			String icon = AppsDataInfo.getInstance(getActivity()).getHomePageTabIconsList().get(1).get(0);
			Bitmap bitmap1 = AssetBitmapLoader.getInstance().getBitmap(getActivity(), "assets/projectinfo/www/images/icon/" + icon);
			homepage6_img2.setBackgroundDrawable(new BitmapDrawable(bitmap1));
		}
		homepage6_img3 = (ImageView) rootView.findViewById(R.id.homepage6_img3);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()!=null && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size()>2
				&& AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(2).size()>0){
			String icon = AppsDataInfo.getInstance(getActivity()).getHomePageTabIconsList().get(2).get(0);
			Bitmap bitmap1 = AssetBitmapLoader.getInstance().getBitmap(getActivity(), "assets/projectinfo/www/images/icon/" + icon);
			homepage6_img3.setBackgroundDrawable(new BitmapDrawable(bitmap1));
		}
		homepage6_img4 = (ImageView) rootView.findViewById(R.id.homepage6_img4);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()!=null && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size()>3
				&& AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(3).size()>0){
			String icon = AppsDataInfo.getInstance(getActivity()).getHomePageTabIconsList().get(3).get(0);
			Bitmap bitmap1 = AssetBitmapLoader.getInstance().getBitmap(getActivity(), "assets/projectinfo/www/images/icon/" + icon);
			homepage6_img4.setBackgroundDrawable(new BitmapDrawable(bitmap1));
		}
		homepage6_img5 = (ImageView) rootView.findViewById(R.id.homepage6_img5);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()!=null && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size()>4
				&& AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(4).size()>0){
			String icon = AppsDataInfo.getInstance(getActivity()).getHomePageTabIconsList().get(4).get(0);
			Bitmap bitmap1 = AssetBitmapLoader.getInstance().getBitmap(getActivity(), "assets/projectinfo/www/images/icon/" + icon);
			homepage6_img5.setBackgroundDrawable(new BitmapDrawable(bitmap1));
		}
		List<AppsFragmentInfo> alldableFragmentList=AppsDataInfo.getInstance(getActivity()).getAllTabList();
		// One colour string is shared by all five titles. Color.parseColor throws
		// IllegalArgumentException on an unparsable string, and the empty catch keeps the layout's
		// default colour.
		String textColor=StringUtils.getTextColor(AppsDataInfo.getInstance(getActivity())
				.getHomePageTextColor());
		homepage6_textView1 = (TextView) rootView.findViewById(R.id.homepage6_company);
		try {
			homepage6_textView1.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}

		homepage6_textView2 = (TextView) rootView.findViewById(R.id.homepage6_rec);
		
		try {
			homepage6_textView2.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		homepage6_textView3 = (TextView) rootView.findViewById(R.id.homepage6_list);
		
		try {
			homepage6_textView3.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		homepage6_textView4 = (TextView) rootView.findViewById(R.id.homepage6_class);
		
		try {
			homepage6_textView4.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		homepage6_textView5 = (TextView) rootView.findViewById(R.id.homepage6_more);
		
		try {
			homepage6_textView5.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		
		//// 判断首页是否需要隐藏标题文字 //////////
		if (AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()== false) {
			// Titles follow the order of the home page tab list. With three tabs only the first
			// three text views get titles and the rest keep their layout text.
			List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
			if (homePageTabList.size() > 0) {
				homepage6_textView1.setText(homePageTabList.get(0).getTitle());
			}
			if (homePageTabList.size() > 1) {
				homepage6_textView2.setText(homePageTabList.get(1).getTitle());
			}
			if (homePageTabList.size() > 2) {
				homepage6_textView3.setText(homePageTabList.get(2).getTitle());
			}
			if (homePageTabList.size() > 3) {
				homepage6_textView4.setText(homePageTabList.get(3).getTitle());
			}
			if (homePageTabList.size() > 4) {
				homepage6_textView5.setText(homePageTabList.get(4).getTitle());
			}
		}
		// The five button containers all route to onClick, which maps them in order to tab indexes
		// 0 to 4.
		rootView.findViewById(R.id.homepage6_nar1).setOnClickListener(this);
		rootView.findViewById(R.id.homepage6_nar2).setOnClickListener(this);
		rootView.findViewById(R.id.homepage6_nar3).setOnClickListener(this);
		rootView.findViewById(R.id.homepage6_nar4).setOnClickListener(this);
		rootView.findViewById(R.id.homepage6_nar5).setOnClickListener(this);
	}

	public void initListener() {
		

	}

	public void initData() {
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		// The customize tab id sent here is also the second cache key used when saving and reading
		// the response.
		params.put("customizetabId", getHomePagebackgroup());
		params.put("jsoncallback", "apps123callback");
		// Kept in a field because the same url is the first cache key in httpRequestDidFinish and
		// ReadCacheDate.
		url = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getHomePage.action").toString();
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		}
		// Posts with this fragment as listener, so the reply comes back through
		// httpRequestDidFinish or httpRequestDidFail.
		request.post(this, url, params);
	}

	private String getHomePagebackgroup() {
		return AppsDataInfo.getInstance(getActivity())
				.getHomePageCustomizeTabId();
	}
	public void SetDefaultImage() {
		// The fallback background is themeIcon.png under the current skin path. If the loader
		// returns null, the background is left unchanged.
		String fullPath = AppsDataInfo.getInstance(getActivity()).getSkinPath() + "/images/themeIcon.png";
		final Bitmap bm = AssetBitmapLoader.getInstance().getBitmap(getActivity(), fullPath);
		if (bm != null)
			m_vBackgroupView.setBackgroundDrawable(new BitmapDrawable(bm));
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String errorCode) {
		onCancelLoadingDialog();
		// A failed request shows cached data when caching is on, otherwise the skin image.
		if(mOpenCache){
			 DealCacheView();
		 }else{
			 SetDefaultImage();			
		}

	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String tag,
			String response) {
		onCancelLoadingDialog();
		// An empty response only triggers the cache path when caching is on; otherwise the
		// background stays as it was. A response that does not yield a JSON object changes nothing
		// at all.
		if (!TextUtils.isEmpty(response)) {
			JSONObject jsonObject = MainTools.subStringToJSONObject(response);
			if (jsonObject != null) {
				// The raw response is cached before it is parsed, keyed by url and customize tab
				// id, so DealCacheView can rebuild the page from it later.
				if (mOpenCache) {
					AppsCacheManager.defaultManager().saveAndClear(mContext, url, getHomePagebackgroup(), response, 1);
				}
				// Replaces any earlier page data, so a later view recreation reuses this result
				// instead of requesting again.
				mHomePageinfor = MainTools.jsonPasonHomePage(jsonObject);
				if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null
						&& mHomePageinfor.getPicArry().size() > 0) {
					// 启动加载第一张图片
					if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null
							&& mHomePageinfor.getPicArry().size() > 0) {
						m_vBackgroupView.startReSizeLoadImage(mHomePageinfor.getPicArry().get(0), 0, true, imageMap);
						AppsImageViewList.add(m_vBackgroupView);
					}
				} else {
					SetDefaultImage();
				}
			}
		}else{
			  if (mOpenCache) {
				  DealCacheView();
			 }
		}

	}

	@Override
	public void onClick(View v) {
		// Maps the five button ids to tab indexes 0 to 4. Any other id is ignored.
		switch (v.getId()) {
		case R.id.homepage6_nar1:
			select(0);
			break;
		case R.id.homepage6_nar2:
			select(1);
			break;
		case R.id.homepage6_nar3:
			select(2);
			break;
		case R.id.homepage6_nar4:
			select(3);
			break;
		case R.id.homepage6_nar5:
			select(4);
			break;
		default:
			break;
		}

	}

	@Override
	public void select(int index) {
		// Indexes past the end of fragmentList are ignored. With an empty list the bound is -1, so
		// no tap opens anything.
		if (index <= fragmentList.size() - 1) {
			AppsFragmentInfo fragmentInfo = fragmentList.get(index);
			// Either login check may take over navigation, in which case it returns true and no
			// tab is pushed.
			if (fragmentInfo!=null && MainTools.LogOutJumpToMember(getActivity(), fragmentInfo))
		      	return;
			if (fragmentInfo!=null && MainTools.LogOutJumpToMemberOrder(getActivity(), fragmentInfo))
		      	 return;	
			// The bundle carries the tab's class name, ids, title and index to the pushed
			// fragment.
			Bundle data = new Bundle();
			data.putString("fragment", fragmentInfo.getClassName());
			data.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
			data.putString("sysTabName", fragmentInfo.getSysTabName());
			data.putString("homePage", fragmentInfo.getHomePage());
			data.putString("title", fragmentInfo.getTitle());
			data.putInt("index", fragmentInfo.getIndex());

			// Only the "More" tab keeps a reference to the pushed fragment, because sendDirect
			// later forwards deeper tab requests to it.
			if (fragmentInfo.getSysTabName().equals("More"))
				moreFragment = (AppsRootFragment) super.pushNext(fragmentInfo.getClassName(), true, data);
			else
				super.pushNext(fragmentInfo.getClassName(), true, data);
		}
	}

	@Override
	public void sendDirect(String customizedTabId, int index, boolean isSelected) {
		 // When isSelected is false, the request is forwarded to the More fragment. This happens
		 // only if index is 4 or higher and there are more than five tabs, meaning the tab sits
		 // behind More.
		 if(!isSelected){//查找更多
				if (index >= 4 && fragmentList.size() > 5) {
					   ((AppsMoreFragment)moreFragment).sendDirect(customizedTabId, isSelected);
				}	
		}else if (fragmentList.size() > index) {
			// A tab past the fourth in a list of more than five is reached by opening More (index
			// 4) first. A DelayedSendDirect built from this fragment, the tab id and the flag is
			// then posted 50 ms later. For example, with seven tabs index 6 does this, while with
			// five tabs index 4 is selected directly.
			if (index >= 4 && fragmentList.size() > 5) {
				this.select(4);
				new Handler().postDelayed(new DelayedSendDirect(this, customizedTabId, isSelected), 50);
			} else
				select(index);
		}	
	}
	public void onCancelLoadingDialog() {
		if (loginDialog != null)
			loginDialog.dismiss();
	}
	@Override
	public void onDestroyView() {
		// The logo bar lives in the shared navigation view, so it is hidden here rather than left
		// showing over other pages.
		if(homepage6_logo!=null)
			 homepage6_logo.setVisibility(View.GONE);
		 super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the title and shows the navigation bar each time the page returns, so the logo
		// bar is what appears in it.
		setTitle("");
		showNavigationBar(true);
	}
	public void DealCacheView() {
		if (mOpenCache) {
			// Cached data replaces the current page data only when caching is on. Otherwise the
			// existing mHomePageinfor is shown, or the skin image if it holds no pictures.
			mHomePageinfor = ReadCacheDate();
		}
		if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null
				&& mHomePageinfor.getPicArry().size() > 0) {
			// 启动加载第一张图片
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null
					&& mHomePageinfor.getPicArry().size() > 0) {
				m_vBackgroupView.startReSizeLoadImage(mHomePageinfor.getPicArry().get(0), 0, true, imageMap);
				AppsImageViewList.add(m_vBackgroupView);
			}
		} else {
			SetDefaultImage();
		}
	}
	public HomePageinfor ReadCacheDate() {
		// Returns null when caching is off, which sends DealCacheView to the skin image.
		return mOpenCache ? AppsCacheManager.defaultManager()
				.ReadHomePageinforCache(mContext, url, getHomePagebackgroup()) : null;
	}
	public void ResizeTextViewHeigth() {
		// Re-arms the one-shot resize before attaching a new pre-draw listener to the first
		// registered image view. Nothing happens if no picture load has started yet.
		isScrooto = true;
		if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
			AppsImageViewList.get(0).getViewTreeObserver().addOnPreDrawListener(new PreDrawResizer(this));
		}

	}
	
}
