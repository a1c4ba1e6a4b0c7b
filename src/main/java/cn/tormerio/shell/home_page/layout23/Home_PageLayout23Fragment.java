/*
 * Runs one home page layout: a banner carousel at the top of a list, a list of tab entries shown
 * four per row, a bottom bar with call and map buttons, and a logo in the navigation bar. onCreate
 * builds the advertisement and home page endpoint URLs, and onCreateView inflates the views and
 * posts the requests. httpRequestDidFinish and httpRequestDidFail tell the two replies apart by
 * comparing the request name with those URLs. While isADVertise is true, which is its initial
 * value, advertisement images fill the banner, and the home page reply only supplies
 * mHomePageinfor for the call and map buttons. The banner methods share AppsImageViewList, its
 * adapter, dataSource and mSelectPosition; auto-scroll runs through PAGE_SHOW messages on
 * mHandler, which onDestroyView cancels.
 */
package cn.tormerio.shell.home_page.layout23;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.ImageClickListener;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsHomePageListView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.base.vo.Platform;
import cn.tormerio.base.vo.nh.HomaPageAdvertisement;
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseMapFragment;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lint suppression allows the extra two-argument constructor; the fragment serves as its own
 * listener for pager, click, banner tap, HTTP and dialog-cancel callbacks.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout23Fragment extends AppsRootFragment implements OnPageChangeListener, View.OnClickListener, ImageClickListener, HttpRequestListener, LoadingDialogCancelListener{

	private FragmentActivity mContext;
	ViewPager viewPager;
	private Home_PageLayout23Adapter mHome_PageLayout23FragmentViewAdapter;
	/**
	 * Tab entries split into groups of four by convertToListViewAppsFragmentInfoList, one group
	 * per list row; onCreateView resets it so initViews rebuilds it.
	 */
	private ArrayList<FragmentInfoGroup> AppsFragmentInfoList; // 模块集合
	private RelativeLayout mRelativeLayoutBG;
	private AppsPageControl appsPageControl;
	ArrayList<AppsImageView> AppsImageViewList;
	/**
	 * Picture URLs from the home page reply; only the first five become banner views.
	 */
	private ArrayList<String> dataSource = new ArrayList<String>();
	private LinearLayout linearLayout;
	/**
	 * Parsed advertisements, null until the advertisement reply arrives; didClick indexes it by
	 * banner position, so its order must match the banner views built from it.
	 */
	private ArrayList<HomaPageAdvertisement> mHomaPageArrays;
	// 自动轮播
	private AppsShowPageAdapter mAppsPageShowAdapter;

	// 循环换图   viewpager
	private int mSelectPosition = 0;
	/**
	 * Message code for the auto-scroll handler; every scheduling path uses a 3000 ms delay.
	 */
	private final int PAGE_SHOW = 1;
	
	// 底部按钮栏
	private LinearLayout linear_bottom;
	private ImageView imagePhone,imageMap;
	
	private RelativeLayout navigationBarLayout;
	RelativeLayout.LayoutParams linearLayoutParams;
	/**
	 * Shared by every showButtonBar call; the ALIGN_PARENT_BOTTOM rule pins the bar to the
	 * container's bottom edge.
	 */
	RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout topNavLayout;
	private View navigationLogo;
	private ImageView imageLogo;
	ArrayList<String> iconList;
	
	private AppsRootFragment moreFragment;
	
	private HomePageinfor mHomePageinfor;
	/**
	 * Passed to every image load so all banner views share one map.
	 */
	private HashMap<String, Object> imagesMap = new HashMap<String, Object>();
	private RelativeLayout containerView;
	/**
	 * Gate for removeButtonBar; onCreateView sets it false, while onDestroyView, the map button
	 * and setRemoveBarBotton can set it.
	 */
	private boolean isRemove=false;
	/**
	 * Chooses the banner source: true uses advertisement images, false uses the home page picture
	 * list.
	 */
	private boolean isADVertise=true;
	ArrayList<AppsFragmentInfo> list;
	private View buttonBar;
	private AppsHomePageListView listHomePage23;
	private String ServerUrL;
	/**
	 * Advertisement endpoint, despite its name; it is also the request name that identifies the
	 * advertisement reply.
	 */
	private String homePageUrl;
	HttpRequest ADVertiserequest;
	/**
	 * Home page endpoint and request name for that reply; it is also the cache key together with
	 * customizedTabId.
	 */
	private String url;
	HttpRequest request;
	/**
	 * Read from config in onCreate, defaulting to false; when true, replies are saved and the home
	 * page info can be read back from cache.
	 */
	protected Boolean mOpenCache = false;
	private String customizedTabId;
	private int type;
	/**
	 * Shown while a request runs and dismissed when any reply arrives; every use checks it for
	 * null first.
	 */
	protected AppsLoadingDialog loginDialog;
	
	/**
	 * No-argument constructor the framework needs to recreate the fragment.
	 */
	public Home_PageLayout23Fragment() {
		super();
	}

	public Home_PageLayout23Fragment(AppsFragmentActivity mContext, int type) {
		super(mContext, type);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = getActivity();
		
		// The config read must come before any request, because the reply handlers consult
		// mOpenCache.
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		// Both endpoints must exist before onCreateView posts requests, since the callbacks
		// compare request names against them.
		homePageUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getAdvertisement.action").toString();
		url = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getHomePage.action").toString();
	}
	
	/**
	 * Rebuilds the banner from cached home page pictures when caching is on; with caching off, it
	 * reuses whatever mHomePageinfor already holds. With no pictures, it falls back to the theme
	 * icon.
	 */
	public void DealCacheView(){
		
		if(mOpenCache) {
			mHomePageinfor = ReadCacheDate();
		}
		
		if(mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0){
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0){
				// 加入数据源
				dataSource.clear();
				dataSource.addAll(mHomePageinfor.getPicArry());
				
				if (dataSource != null && dataSource.size() > 0) {
					AppsImageViewList.clear();
					mAppsPageShowAdapter.notifyDataSetChanged();
					// Caps the banner at five views: seven pictures give five, three give three.
					int size = dataSource.size() < 5 ? dataSource.size() : 5;
					for (int i = 0; i < size; i++) {
						AppsImageView appsImageView = new AppsImageView(mContext);
						appsImageView.startReSizeLoadImage(dataSource.get(i), 0, true, imagesMap);
						AppsImageViewList.add(appsImageView);
					}
					mAppsPageShowAdapter.setCount(AppsImageViewList);
					if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
						appsPageControl.setPageSize(AppsImageViewList.size());
						appsPageControl.setCurrentPage(mSelectPosition);
						mSelectPosition = 0;
						// Starts auto-scroll three seconds after the banner is filled.
						mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
					}
				}
			}
		}else{
			getHomepageLogo();
		}
	}
	
	//获取数据源
	public HomePageinfor ReadCacheDate() {
		if (mOpenCache) {
			//返回数据源
			return AppsCacheManager.defaultManager().ReadHomePageinforCache(mContext, url, customizedTabId);
		} else {
			return null;
		}

	}
	
	/**
	 * 分享APP链接地址
	 */
	public void ShareAppLink(){
		if(mHomePageinfor != null && !TextUtils.isEmpty(mHomePageinfor.getmPlatformList().get(0).getQRCodeURL())){
			mHomePageinfor.getmPlatformList().get(0).getQRCodeURL();
		}
	}
	
	
	/**
	 * Detaches the current logo view; onCreateView calls it before initViews inflates a new logo,
	 * so the old one is not left behind in the navigation bar.
	 */
	public void removeLogoImage(){
		if(navigationBarLayout != null && navigationLogo !=null){
			navigationBarLayout.removeView(navigationLogo);
		}
	}
	
	
	/**
	 * Attaches the logo view to fill the navigation bar and draws the stored layout logo bitmap
	 * when one exists.
	 */
	public void addLogoImage(){
		if(navigationBarLayout != null && navigationLogo !=null){
			linearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			navigationBarLayout.addView(navigationLogo,linearLayoutParams);
			
			imageLogo = (ImageView)navigationLogo.findViewById(R.id.layout23_logoImageView);
			Bitmap bitmap = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
			if(bitmap != null){
				imageLogo.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i("cx", "onCreateView-----------");
		 AppsFragmentInfoList = new ArrayList<FragmentInfoGroup>();
		 list = new ArrayList<AppsFragmentInfo>();
		 iconList = new ArrayList<String>();
		 isRemove = false;
		 containerView = (RelativeLayout)getFragmentContainerLayout();
		
		 if(containerView != null && buttonBar != null){
				containerView.removeView(buttonBar);
		 }
		 removeLogoImage();
		 
		 if (navigationBarLayout == null) {
				navigationBarLayout = (RelativeLayout) getNavigationView();
			}
		
		View rootView = inflater.inflate(R.layout.fragment_home_page_layout23, container, false);
		customizedTabId = AppsDataInfo.getInstance(mContext).getHomePage().getCustomizeTabId();
		// 图片view集合
		AppsImageViewList = new ArrayList<AppsImageView>();
		mAppsPageShowAdapter = new AppsShowPageAdapter(mContext, AppsImageViewList);
		mAppsPageShowAdapter.setAppsImageViewListener(this);
		initViews(rootView);
		// In advertisement mode the ad request is posted, and the home page request too if no info
		// is held yet, since the call and map buttons need it. Otherwise any held info refills the
		// banner without a network call.
		if(isADVertise){
			getAdvertisement();
			if(mHomePageinfor == null){ 
				initData();
	    	}
		}else{
			if(mHomePageinfor == null){ 
				initData();
	    	}else{
				// The outer test passes for any non-null picture list, so the theme icon fallback
				// runs only when the list is null; an empty list leaves the banner untouched.
				if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size()>=0){
					if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0){
						// 加入数据源
						dataSource.clear();
						dataSource.addAll(mHomePageinfor.getPicArry()); 
						AppsImageViewList.clear();
						mAppsPageShowAdapter.notifyDataSetChanged();
						if (dataSource != null && dataSource.size() > 0) {
							int size = dataSource.size() < 5 ? dataSource.size() : 5;
							for (int i = 0; i < size; i++) {
								AppsImageView appsImageView = new AppsImageView(mContext);
								appsImageView.startLoadImage(dataSource.get(i), 0, true, imagesMap);
								AppsImageViewList.add(appsImageView);
							}
							mAppsPageShowAdapter.setCount(AppsImageViewList);
							if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
								Log.i("gg", "dataSource----" + dataSource);
								appsPageControl.setPageSize(AppsImageViewList.size());
								appsPageControl.setCurrentPage(mSelectPosition);
								viewPager.setCurrentItem(mSelectPosition);
								mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
							}
						}
					}
				}else{
					getHomepageLogo();
				}
	    	}
		}
		return rootView;
	}
	
	/**
	 * Builds the banner header, button bar, logo and tab list. The pager height is 0.5625 of the
	 * screen width, so a 1080 px width gives 607 px.
	 */
	public void initViews(View rootView){
		mRelativeLayoutBG = (RelativeLayout)rootView.findViewById(R.id.layout23_bg_relative);
		
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page_layout23_headview, null);
		viewPager = (ViewPager)view.findViewById(R.id.homepage23_viewpage);
		viewPager.setAdapter(mAppsPageShowAdapter);
		appsPageControl = (AppsPageControl)view.findViewById(R.id.homepage23_pagecontrol);
		appsPageControl.setCurrentPage(mSelectPosition);
		viewPager.setCurrentItem(mSelectPosition);
		viewPager.setOnPageChangeListener(this);
		
		WindowManager manager = mContext.getWindow().getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (0.5625f*width)));
		
		//按钮栏
		buttonBar = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page_layout23_buttonbar,null);
		
		//logo图片
		navigationLogo = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page_layout23_logo,null);
		
		// Bar background and button icons are loaded from the current skin's image folder under
		// the asset skin path.
		linear_bottom = (LinearLayout) buttonBar.findViewById(R.id.linear_bottom);
		Bitmap bg = AssetBitmapLoader.getInstance().getBitmap(getActivity(),
				AppsDataInfo.getInstance(getActivity()).getSkinPath() + "/images/button-bar-bg.png");
		linear_bottom.setBackgroundDrawable(new BitmapDrawable(bg));
		imagePhone = (ImageView) buttonBar.findViewById(R.id.buttonbar_phone);
		bg = AssetBitmapLoader.getInstance().getBitmap(getActivity(),
				AppsDataInfo.getInstance(getActivity()).getSkinPath() + "/images/button-bar-tel.png");
		imagePhone.setBackgroundDrawable(new BitmapDrawable(bg));
		imagePhone.setOnClickListener(this);
		imageMap = (ImageView) buttonBar.findViewById(R.id.buttonbar_map);
		bg = AssetBitmapLoader.getInstance().getBitmap(getActivity(),
				AppsDataInfo.getInstance(getActivity()).getSkinPath() + "/images/button-bar-location.png");
		imageMap.setBackgroundDrawable(new BitmapDrawable(bg));
		imageMap.setOnClickListener(this);
		
		//listView
		int tabAllItemLength = AppsDataInfo.getInstance(mContext).getAllTabIconsListNoMore().size();
		if(list != null && iconList.size() > 0){
			
		}else{
			for (int i = 0; i < tabAllItemLength; i++) {
				String curentTabAllItemPath = (String) ((List) AppsDataInfo.getInstance(mContext).getAllTabIconsListNoMore().get(i)).get(0);
				iconList.add(curentTabAllItemPath);
			}
		}
		if(list != null && list.size() >0){
			
		}
		else{
			list = (ArrayList<AppsFragmentInfo>)AppsDataInfo.getInstance(getActivity()).getAllTabList();
		}
		if(AppsFragmentInfoList != null && AppsFragmentInfoList.size() > 0){
			
		}else{
			AppsFragmentInfoList = convertToListViewAppsFragmentInfoList(list);
		}
				
		listHomePage23 = (AppsHomePageListView)rootView.findViewById(R.id.listview_homepage23);
		mHome_PageLayout23FragmentViewAdapter = new Home_PageLayout23Adapter(this, AppsFragmentInfoList, mContext);
		View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page_layout23_footview,null);
		// Header and footer are added before the adapter is set; the header holds the pager and
		// indicator, so the banner scrolls with the list.
		listHomePage23.addHeaderView(view);
		listHomePage23.setDividerHeight(0);
		listHomePage23.addFooterView(view2);
		listHomePage23.setAdapter(mHome_PageLayout23FragmentViewAdapter);
		if(AppsFragmentInfoList != null && AppsFragmentInfoList.size()>0){
			mHome_PageLayout23FragmentViewAdapter.setCount(AppsFragmentInfoList);
		}
		
		// These run last because they attach views to the container and navigation bar fetched in
		// onCreateView.
		addLogoImage();
		showButtonBar();
	}
	
	/**
	 * Sent as customizetabId in both requests; this is the loading-page tab id, not the home page
	 * tab id used as cache key.
	 */
	public String getCustomizetabId(){
		return AppsDataInfo.getInstance(mContext).getLoadingPageCustomizeTabID();
	}
	
	/**
	 * Gives the content area a 44 dp bottom margin so it sits above the button bar; it needs
	 * showButtonBar to have set linearLayout and linearLayoutParams.
	 */
	public void setMarginBar(){
		linearLayoutParams.setMargins(0, 0, 0, DensityUtils.dip2px(mContext, 44));
		linearLayout.setLayoutParams(linearLayoutParams);
	}
	
	/**
	 * Clears that margin so the content reaches the bottom edge again.
	 */
	public void setMarginBootoom(){
		linearLayoutParams.setMargins(0, 0, 0, 0);
		linearLayout.setLayoutParams(linearLayoutParams);
	}
	
	/**
	 * Resets the content area's margins to zero and attaches the button bar at the bottom of the
	 * container; it does nothing when the container is null.
	 */
	public void showButtonBar(){
		if(containerView != null){
			RelativeLayout content = containerView;
			linearLayout = (LinearLayout) content.findViewById(R.id.fragment_content);
			linearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			linearLayoutParams.setMargins(0, 0, 0, 0);
			linearLayout.setLayoutParams(linearLayoutParams);
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			content.addView(buttonBar, p);
		
		}
	}
	
	/**
	 * Detaches the bar only when isRemove is set, so callers must set the flag first, as
	 * onDestroyView does.
	 */
	public void removeButtonBar(){
		if(isRemove){
			RelativeLayout content = containerView;
			content.removeView(buttonBar);
		}
	}
	
	@Override
	public void onDestroyView() {
		
		removeLogoImage();
		
		isRemove=true;
		removeButtonBar();
		
		linearLayoutParams.setMargins(0, 0, 0, DensityUtils.dip2px(getActivity(),0));
		linearLayout.setLayoutParams(linearLayoutParams);
		
		appsFragmentsetShareBtINVISIBLE(); // hide shareBt in this fragment  
		//移除Handler
		mHandler.removeMessages(PAGE_SHOW);
		super.onDestroyView();
	}
	
	// 刷新handler
	final Handler mHandler = new Home_PageLayout23AutoScrollHandler(this);

	@Override
	public void onPageScrollStateChanged(int state) {
		if(state == 2){
			mHandler.removeMessages(PAGE_SHOW);
			mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
			return;
		}
		if(state == 1){
			mHandler.removeMessages(PAGE_SHOW);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int postion) {
		appsPageControl.setCurrentPage(postion);
		mSelectPosition = postion;
	}
	@Override
	public void onResume() {
		Log.i("cx", "onResume---------");
		super.onResume();
		showNavigationBar(true);
		setTitle("");
	}

	@Override
	public void select(int index) {
		if (index <= fragmentList.size() - 1) {
			AppsFragmentInfo info = fragmentList.get(index);

			if (info != null
					&& MainTools.LogOutJumpToMember(getActivity(), info)) {
				return;
			}

			if (info != null
					&& MainTools.LogOutJumpToMemberOrder(getActivity(), info)) {
				return;
			}

			Bundle params = new Bundle();
			params.putString("fragment", info.getClassName());
			params.putString("customizedTabId", info.getCustomizeTabId());
			params.putString("sysTabName", info.getSysTabName());
			params.putString("homePage", info.getHomePage());
			params.putString("title", info.getTitle());
			params.putInt("index", info.getIndex());
			super.pushNext(info.getClassName(), true, params);
		}
	}

	@Override
	public void sendDirect(String className, int index, boolean animate) {
		Handler handler = new Handler();
		handler.postDelayed(new Home_PageLayout23SelectRunnable(this, index) , 50);
	}
	
	public void setRemoveBarBotton(boolean isRemove){
		this.isRemove = isRemove;
	}

	/**
	 * Splits the tabs into rows of four. For example, ten tabs give three groups of 4, 4 and 2,
	 * eight give 4 and 4, and three give one group of 3. An empty list gives one empty group.
	 */
	public ArrayList<FragmentInfoGroup> convertToListViewAppsFragmentInfoList(
			ArrayList<AppsFragmentInfo> initialList) {
		ArrayList<FragmentInfoGroup> finalList = new ArrayList<FragmentInfoGroup>();
		
		int FragmentInfoGroupCount = 0;
		if (initialList.size() > 0 && initialList.size() % 4 == 0) {
			FragmentInfoGroupCount = initialList.size() / 4;
		} else {
			FragmentInfoGroupCount = initialList.size() / 4 + 1;
		}
		for (int i = 0; i < FragmentInfoGroupCount; i++) {
			FragmentInfoGroup fragmentInfoGroup = new FragmentInfoGroup();
			ArrayList<AppsFragmentInfo> mArrayList = new ArrayList<AppsFragmentInfo>();
			
			int infoGroupItemCount = 0;
			if (FragmentInfoGroupCount < 2) {
				infoGroupItemCount = initialList.size();
			} else {
				if (i == FragmentInfoGroupCount - 1) {
					if (initialList.size() > 0 && initialList.size() % 4 == 0) {
						infoGroupItemCount = 4;
					} else {
						infoGroupItemCount = initialList.size() % 4;
					}
				} else {
					infoGroupItemCount = 4;
				}
			}
			for (int j = 0; j < infoGroupItemCount; j++) {
				mArrayList.add(initialList.get(i * 4 + j));
			}
			fragmentInfoGroup.setmArrayList(mArrayList);
			finalList.add(fragmentInfoGroup);
		}
		
		return finalList;
	}
	
	@Override
	public void didClick(View v,int position){   //ImageView
		if(mHomaPageArrays != null && mHomaPageArrays.size() > 0){
			switch (mHomaPageArrays.get(position).getType()) {
			
			case 1:
				if(mHomaPageArrays.size() > 0){
					String url = mHomaPageArrays.get(position).getUrl();
					if(!StringUtils.stringIsEmpty(url) && !url.startsWith("https://")){
						url = "http://" + url.replaceAll("http://", "");
					}
					if(!StringUtils.stringIsEmpty(url)){
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(url);
						intent.setData(content_url);
						mContext.startActivity(intent);
					}
				}
				break;
				 
			case 2:
	    		Bundle bundle = new Bundle();
    			bundle.putString("mHomaPageArrays", mHomaPageArrays.get(position).getText());
				Home_PageLayout23FragmentImageDescription noticedetailFragment = new Home_PageLayout23FragmentImageDescription();
				noticedetailFragment.setArguments(bundle);
				
				push(noticedetailFragment, true);
				break;
				
			case 3:
				Bundle bundle1 = new Bundle();
    			bundle1.putString("mHomaPageArrays", mHomaPageArrays.get(position).getImage());
    			
    			Home_PageLayout23FragmentDetailImage_Zoom plusOneZoomFragment = new Home_PageLayout23FragmentDetailImage_Zoom(this, 0);
    			plusOneZoomFragment.setArguments(bundle1);
    			push(plusOneZoomFragment, true);
				break;
			}
		}
		
	
	}
	
	//要数据目录
	public void  getAdvertisement(){
		if(mHomaPageArrays == null){
			onAdvertisement();
		}else if (mHomaPageArrays!=null && mHomaPageArrays.size() > 0 && !TextUtils.isEmpty(mHomaPageArrays.get(0).getImage())){
			if (mHomaPageArrays != null &&  mHomaPageArrays.get(0).getImage() != null && mHomaPageArrays.size() > 0){
				// 加入数据源
				dataSource.clear();
				AppsImageViewList.clear();
				mAppsPageShowAdapter.notifyDataSetChanged();
				for (int i = 0; i < mHomaPageArrays.size(); i++) {
					AppsImageView appsImageView = new AppsImageView(mContext);
					appsImageView.startLoadImage(mHomaPageArrays.get(i).getImage(), 0, true, imagesMap);
					AppsImageViewList.add(appsImageView);
				}
				mAppsPageShowAdapter.setCount(AppsImageViewList);
				if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
					appsPageControl.setPageSize(AppsImageViewList.size());
					appsPageControl.setCurrentPage(mSelectPosition);
					viewPager.setCurrentItem(mSelectPosition);
					mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
				}
			}
		}else{
			getHomepageLogo();
		}
	}
	
	/**
	 * 读取广告
	 */
	protected void onAdvertisement() {
		if (ADVertiserequest == null) {
			ADVertiserequest = new HttpRequest(getActivity());
		}
		Map<String, String> prems = new HashMap<String, String>();
		prems.put("customizetabId", getCustomizetabId());
		prems.put("jsoncallback", "apps123callback");
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		}
		ADVertiserequest.post(this, homePageUrl, prems);
	}
	
	/**
	 * 读取首页图标
	 */
	public void getHomepageLogo() {
		if(mHomePageinfor == null || mHomePageinfor.getPicArry()==null || mHomePageinfor.getPicArry().size() <= 0){
			AppsImageViewList.clear();
			mAppsPageShowAdapter.notifyDataSetChanged();
			String skinPagePath = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/themeIcon.png";
			Bitmap skinBgBitmap = AssetBitmapLoader.getInstance().getBitmap(mContext, skinPagePath);
			if(skinBgBitmap != null){
				AppsImageView appsImageView = new AppsImageView(mContext);
				appsImageView.setBackgroundDrawable(new BitmapDrawable(skinBgBitmap));
				AppsImageViewList.add(appsImageView);
				mAppsPageShowAdapter.setCount(AppsImageViewList);
			}
		}
	}

	
	@Override
	public void httpRequestDidFail(HttpRequest request, String requestname) {
		if (requestname.equals(url) && !isADVertise) {
			if (mOpenCache) {
				DealCacheView();
			} else {
				getHomepageLogo();
			}
		}else if(requestname.equals(homePageUrl)){
			getHomepageLogo();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String requestname, String response) {
		onCancelLoadingDialog();
		if(TextUtils.isEmpty(response)){
			DealCacheView();
		}else if (requestname.equals(url) ) {
			JSONObject mJSONObject = MainTools.subStringToJSONObject(response);
			if (mJSONObject == null) {
			} else {
				
				if (mOpenCache) {
					AppsCacheManager.defaultManager().saveAndClear(mContext, url, customizedTabId, response, 1);
				}
				
				mHomePageinfor = MainTools.jsonPasonHomePage(mJSONObject);

				if (!isADVertise) {
					if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0){
						if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0){
							//获取图片地址数据源，加入数据源
							dataSource.clear();
							dataSource.addAll(mHomePageinfor.getPicArry());
							if (dataSource != null && dataSource.size() > 0) {
								AppsImageViewList.clear();
								mAppsPageShowAdapter.notifyDataSetChanged();
								int size = dataSource.size() < 5 ? dataSource.size() : 5;
								for (int i = 0; i < size; i++) {
									AppsImageView appsImageView = new AppsImageView(mContext);
									appsImageView.startLoadImage(dataSource.get(i), 0, true, imagesMap);
									AppsImageViewList.add(appsImageView);
								}
								mAppsPageShowAdapter.setCount(AppsImageViewList);
								if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
									appsPageControl.setPageSize(AppsImageViewList.size());
									appsPageControl.setCurrentPage(mSelectPosition);
									mSelectPosition = 0;
									mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
								}
							}
						}
					}else{
						getHomepageLogo();
					}
				}
			}
		} else if(requestname.equals(homePageUrl)){
			try{
				JSONArray AdvertisementArray = MainTools.subStringToJSONArray(response);
				if(mOpenCache) {
					AppsCacheManager.defaultManager().saveAndClear(mContext, homePageUrl, customizedTabId, response, 1);
				}
				mHomaPageArrays = HomaPageAdvertisement.createFromJSON(AdvertisementArray);
				if(mHomaPageArrays != null && mHomaPageArrays.size() > 0 && !TextUtils.isEmpty(mHomaPageArrays.get(0).getImage())){
					//获取图片地址数据源，加入数据源
					
					if (mHomaPageArrays != null &&  mHomaPageArrays.get(0).getImage() != null && mHomaPageArrays.size() > 0){
						//获取图片地址数据源，加入数据源
						 dataSource.clear();
						 AppsImageViewList.clear();
						 mAppsPageShowAdapter.notifyDataSetChanged();
						 for (int i = 0; i < mHomaPageArrays.size(); i++) {
							 AppsImageView appsImageView = new AppsImageView(mContext);
							 appsImageView.startLoadImage(mHomaPageArrays.get(i).getImage(), 0, true, imagesMap);
							 AppsImageViewList.add(appsImageView);
						 }
						 mAppsPageShowAdapter.setCount(AppsImageViewList);
						 if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
							 appsPageControl.setPageSize(AppsImageViewList.size());
							 appsPageControl.setCurrentPage(mSelectPosition);
							 viewPager.setCurrentItem(mSelectPosition);
							 mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
						 }
					}
				}else{
					getHomepageLogo();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.buttonbar_phone:
			try{
				if(mHomePageinfor != null){
					if(!TextUtils.isEmpty(mHomePageinfor.getPhone())){
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+mHomePageinfor.getPhone()));
						mContext.startActivity(intent);
					}
				}
			}catch(Exception e){
			}
			break;
		case R.id.buttonbar_map:
			isRemove = true;
			Bundle params = new Bundle();
			params.putSerializable("mHomePageinfor", mHomePageinfor);
			params.putString("customizetabId", fragmentInfo.getCustomizeTabId());
			Home_PageLayoutBaseMapFragment baseMapFragment = new Home_PageLayoutBaseMapFragment();
			baseMapFragment.setArguments(params);
			push(baseMapFragment, true);
			break;
		}
	}
	
	
	/**
	 * Dismisses any open dialog before showing it again, then posts the home page request, whose
	 * reply returns under the name url.
	 */
	public void initData() {
		onCancelLoadingDialog();
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		Map<String, String> prems = new HashMap<String, String>();
		prems.put("jsoncallback", "apps123callback");
		prems.put("customizetabId", getCustomizetabId());
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		}
		request.post(this, url, prems);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}
	
}
