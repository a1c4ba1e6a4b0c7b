/*
 * Shows the detail page of one photo-info post, fetched by its content id, together with the name
 * of the member who published it, and offers call, collect, share and publisher-navigation
 * actions. onResume starts the chain: without a loaded post it posts to the post URL, and
 * httpRequestDidFinish routes each reply by comparing its URL with the two URLs built in onCreate.
 * A parsed post fills the views and then triggers the member request, whose reply sets the
 * publisher name. When caching is on, replies are saved, and failed requests fall back to the
 * saved copy or to an empty view. The share callbacks read the post held in mInfors and its
 * locally cached picture.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.ShareClickListener;
import cn.tormerio.base.connect.tabs.ConnectTab;
import cn.tormerio.base.connect.tabs.ConnectTabRegistry;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.database.CollectionManager;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.base.sqphoto_info.ShareItemsClickListener;
import cn.tormerio.shell.liuanqicheweixiu.AppsSplashActivity;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SQPhoto_Info_Post_TabLayout1DetailFragment extends AppsNormalFragment implements View.OnClickListener,ShareClickListener, HttpRequestListener, LoadingDialogCancelListener {
	Context mContext;
    int      height;
    
	private ScrollView mScrollView;
	private AppsEmptyView mAppsEmptyView;
	
	/**
	 * Content id of the post to show; set only by the three-argument constructor and sent as
	 * tabContentId.
	 */
	public String id;
    
	private WebView             mWebView;
	private AppsImageView       mImageView;
	private TextView            mTitle;
	private TextView            mTel;
	private TextView            mCollect;
	private TextView            mPublish;
	private TextView            mTime;
	private TextView			mPublishInfor;
	/**
	 * Publisher details from the member request; null until a member reply or cached copy is
	 * parsed.
	 */
	private MemberVo           mMemberVo;

	/**
	 * Server base address; both request URLs below are built on it.
	 */
	private String ServerUrL;
	
	private String UserURL;
	 /**
	  * One loading dialog shared by both requests, so whichever reply or failure arrives first
	  * dismisses it.
	  */
	 protected AppsLoadingDialog loginDialog;

	/**
	 * Post-detail endpoint; it is also the key httpRequestDidFinish and httpRequestDidFail compare
	 * against, and the cache key for post replies.
	 */
	private String                 mUrL;                  //获取产品详情地址
	/**
	 * Read from config in onCreate with a default of false; when false, replies are not stored and
	 * no cache fallback is attempted.
	 */
	protected Boolean              mOpenCache            = false;
	/**
	 * Currently shown post; null until a reply or cache read succeeds, and most handlers check it
	 * before use.
	 */
	SQPageInfo mInfors; 

	/**
	 * Set to true when the post is found collected or a collect succeeds.
	 */
	boolean isExist = false;

	/**
	 * HTTP client reused by initMemberData when initData already created it.
	 */
	HttpRequest request;
	
    
	@SuppressLint("ValidFragment")
    public SQPhoto_Info_Post_TabLayout1DetailFragment() {
    }
    
	@SuppressLint("ValidFragment")
    public SQPhoto_Info_Post_TabLayout1DetailFragment(AppsRootFragment navigationFragment, int fragmentLevel) {
        super(navigationFragment, fragmentLevel);
    }

	@SuppressLint("ValidFragment")
    public SQPhoto_Info_Post_TabLayout1DetailFragment(AppsRootFragment navigationFragment, int fragmentLevel,String id) {
        super(navigationFragment, fragmentLevel);
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	mContext = getActivity();
    	// Both URLs are built before super.onCreate, so they exist before any lifecycle callback
    	// can issue a request.
    	mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
    	ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
    	loginDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog, this);
    	mUrL = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getPhotoInfoTab.action").toString();
       UserURL = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getMember.action").toString();
    	super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tabs_sqphoto_info_post_tab_layout1_detail, container, false);
        mContext = getActivity();
    	//设置分享按钮是否显示
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
    	// The server address and loading dialog are built again here, so a recreated view gets a
    	// fresh dialog bound to the current activity.
    	ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
    	loginDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog, this);
    	 StringBuffer sb = new StringBuffer();
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
    	// Hides the shared share button that onCreateView made visible, so it does not stay shown
    	// after this page's view is gone.
    	appsFragmentsetShareBtINVISIBLE();
    	super.onDestroyView();
    }
    
    @Override
    public void appsShareBtClickt(Button button) {
    	// Sharing is offered only once a post is loaded, because every share getter reads mInfors.
    	if (mInfors != null) {
    		ShareItemsDialog shareDialog = new ShareItemsDialog(mContext);
    		shareDialog.show();
    		shareDialog.setDialogShareItemsBtClickinterfaceListen(new ShareItemsClickListener(this, shareDialog));
    	}
    }
    
    /**
     * Sends the post-detail request; the reply arrives in httpRequestDidFinish or
     * httpRequestDidFail matched by mUrL.
     */
    protected void initData(){
    	request = new HttpRequest(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", id);
		// customizetabId is added only when a tab config is registered for this fragment's tab id;
		// otherwise the request carries just the content id and callback name.
		PostTabConfig tabInfo = (TabInfoRegistry.getInstance(getActivity())).get(fragmentInfo.getCustomizeTabId());
		if (tabInfo != null) {
			params.put("customizetabId", tabInfo.customizeTabId);
		}
		params.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		}
		request.post(this, mUrL, (Map) params);
    }
    
    
    public void initView(View rootview ){
    	mScrollView = (ScrollView)rootview.findViewById(R.id.sq_scrollview);
    	mAppsEmptyView = (AppsEmptyView)rootview.findViewById(R.id.sq_detail_empty);
        mWebView = (WebView)rootview.findViewById(R.id.sq_description);
        mWebView.setBackgroundColor(Color.WHITE);
        mWebView.setVisibility(View.GONE);
        
        mImageView = (AppsImageView)rootview.findViewById(R.id.sq_description_image);
    	// The picture's height is derived from the screen width through fitScreenWidth, and the
    	// same height is later put into the picture URL's resize suffix.
    	height = StringUtils.fitScreenWidth(getActivity(),1.3333334F);
    	mImageView.getLayoutParams().height = height;
        
        mTitle = (TextView)rootview.findViewById(R.id.sq_description_title);
        mTel = (TextView)rootview.findViewById(R.id.sq_phone);
        mCollect = (TextView)rootview.findViewById(R.id.sq_collect);
        mTel.setOnClickListener(SQPhoto_Info_Post_TabLayout1DetailFragment.this);
        mCollect.setOnClickListener(SQPhoto_Info_Post_TabLayout1DetailFragment.this);
        mPublish = (TextView) rootview.findViewById(R.id.sq_publish);
        // Underlines the publisher name so it reads as a link; clicking it opens the connected tab
        // for the post.
        mPublish.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPublish.setOnClickListener(this);
        
        mTime = (TextView) rootview.findViewById(R.id.sq_time);
        
        mPublishInfor = (TextView)rootview.findViewById(R.id.pushlish_infor);
        mPublishInfor.setOnClickListener(this);
    }
    
	/**
	 * Requests the publisher's details; it needs mInfors set because the member id comes from the
	 * loaded post.
	 */
	private void initMemberData(){
    	if(request == null){
    	 request = new HttpRequest(getActivity());
    	}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		params.put("memberId", mInfors.getMemberId());
		StringBuffer sb = new StringBuffer();
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		}
		request.post(this, UserURL, (Map) params);
    }
    
    /**
     * Returns the cached post stored under mUrL and this id, or null when caching is off or
     * nothing was saved.
     */
    public SQPageInfo ReadCacheDate() {
		SQPageInfo connectTabInfoList = null;
		if (mOpenCache) {
			connectTabInfoList = AppsCacheManager.defaultManager().ReadSQPhotoInfoDetailfromDetailCache(mContext, mUrL, id);
		}
		return connectTabInfoList;
	}
    /**
     * Reads mInfors.getMemberId(), so it may only run after a post has been loaded.
     */
    public MemberVo ReadMemberVoCacheDate() {
		MemberVo connectTabInfoList = null;
		if (mOpenCache) {
			connectTabInfoList = AppsCacheManager.defaultManager().ReadMemberVoCache(mContext, UserURL, mInfors.getMemberId());
		}
		return connectTabInfoList;
	}
    
	/**
	 * Falls back to cached post data after a failed request; flag picks the empty message, true
	 * for "no content" and false for "no network", when no cached post can be shown.
	 */
	public void DealCacheView(boolean flag) {
		if (mOpenCache) {
			SQPageInfo cachedInfo = ReadCacheDate();
			if (cachedInfo != null) {
				mInfors = cachedInfo;
				if (mInfors != null) {
					if (!TextUtils.isEmpty(mInfors.getSharePic())) {
						// Loads the share picture in the background when the cached post has one,
						// so sharing can later find it.
						imageLoader.loadBitmap(mContext, mInfors.getSharePic(), null, new DetailImageLoadListener(this), true);
					}
					refreshView();
				}
			} else {
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mScrollView.setVisibility(View.GONE);
				if (flag) {
					mAppsEmptyView.setEmptyContentShow();
				} else {
					mAppsEmptyView.setNotNetShow();
				}
			}
		} else {
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mScrollView.setVisibility(View.GONE);
			if (flag) {
				mAppsEmptyView.setEmptyContentShow();
			} else {
				mAppsEmptyView.setNotNetShow();
			}
		}
	}
	   /**
	    * Used after a failed member request: a cached member replaces mMemberVo, and an already
	    * loaded member is still shown if there is no cached one.
	    */
	   public void DealMemberVoCacheView() {
			if (mOpenCache) {
				MemberVo cachedMember = ReadMemberVoCacheDate();
				if (cachedMember != null) {
					mMemberVo = cachedMember;
				}
			}
			if(mMemberVo != null){
				refreshCompanyOrPersonViewUI();
			}
		}
    /**
     * Refreshes every field from mInfors; it is called after each load and from onResume, so the
     * collect icon follows changes made elsewhere.
     */
    public void refreshView(){
        if(CollectionManager.defaultDao().isCollected(mContext,mInfors.getId())){
        	
        	isExist=true;
        	mCollect.setBackgroundResource(R.drawable.gongqiu_collect);
        }else{
        
        	mCollect.setBackgroundResource(R.drawable.gongqiu_uncollect);
        }
    	String detail=mInfors.getDetailDescription();
    	if(!TextUtils.isEmpty(detail)){
    		try {
				detail = StringUtils.filterHtmlEncoding(detail);
			} catch (Exception e) {
				e.printStackTrace();
			}
    		MainTools.delHTMLTag(detail);
    		// The WebView loads the description as HTML with an empty base URL and stays hidden
    		// when the description is empty.
    		mWebView.loadDataWithBaseURL("", mInfors.getDetailDescription(), "text/html", "UTF-8", "");
    		mWebView.setVisibility(View.VISIBLE);
    	}
    	mTitle.setText(mInfors.getTitle());
    	mTime.setText(mInfors.getCreateDate());
		if(!TextUtils.isEmpty(mInfors.getPicture1())){
			mImageView.setVisibility(View.VISIBLE);
			// The picture URL gets a resize suffix inserted before its extension: a suffix
			// "_r640x853" turns ".../a.jpg" into ".../a_r640x853.jpg". The URL must contain a dot,
			// since lastIndexOf returns -1 otherwise and substring(0, -1) throws.
			String para = String.format("_r%dx%d", AppsSplashActivity.b, height);
			 String Url=mInfors.getPicture1();
			 Url=Url.substring(0, Url.lastIndexOf("."))
						 +para
						 +Url.substring(Url.lastIndexOf("."), Url.length());
			mImageView.startLoadImage(Url, 0, true);
		}else{
			mImageView.setVisibility(View.GONE);
			
		}
    }
    public void refreshCompanyOrPersonViewUI(){
    	if(mMemberVo != null){
        	mPublish.setText(mMemberVo.getSurname());
    	}
    }
    
    @Override
    public void onClick(View v) {
    	switch(v.getId()){
    	case R.id.pushlish_infor:
    		// The publish page is pushed only when JumpToMember returns false; it reuses this
    		// tab's id, title, system name and layout.
    		if(!MainTools.JumpToMember(getActivity())){
    		AppsFragmentInfo info = new AppsFragmentInfo();
			info.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			info.setTitle(fragmentInfo.getTitle());
			info.setSysTabName(fragmentInfo.getSysTabName());
			info.setLayout(fragmentInfo.getLayout());
			SQPhoto_Info_Post_TabLayout1PulishInforsFragment fragment = new SQPhoto_Info_Post_TabLayout1PulishInforsFragment(navigationFragment,  0);
			navigationFragment.pushNext(fragment, true);
			fragment.fragmentInfo = info;
    	}
    	break;
    	case R.id.sq_phone:
    		try {
    			if(mInfors==null||TextUtils.isEmpty(mInfors.getPhone())
    					){
    				break;
    			}
    			// Dials the post's phone number straight away with ACTION_CALL. Any exception,
    			// such as a SecurityException when the call permission is not granted, is ignored,
    			// so the tap does nothing.
    			String path="tel:"+mInfors.getPhone();
    			Intent intent = new Intent("android.intent.action.CALL",
    					Uri.parse(path));
    			mContext.startActivity(intent);
    			
    			
    		} catch (Exception e) {
    			
    		}
    		break;
    		
    	case R.id.sq_collect:
    	if(mInfors!=null){
    		Map<String, String> entityInfo = new HashMap<String, String>();
    		entityInfo.put("tabId", fragmentInfo.getCustomizeTabId());
    		
    		entityInfo.put("productId", mInfors.getId());
    		entityInfo.put("picture", mInfors.getPicture1());
    		entityInfo.put("title", mInfors.getTitle());
    		entityInfo.put("phone", mInfors.getPhone());
    		entityInfo.put("briefDescription",mInfors.getBriefDescription() );
    		entityInfo.put("detailDescription", mInfors.getDetailDescription());
    		// collect toggles the saved entry: 1 means it was added, 3 means it was removed and 0
    		// means it failed. Any other value leaves the icon unchanged and shows no dialog.
    		int collectStatus = CollectionManager.defaultDao().collect(getActivity(), entityInfo);
    		AppLog.e("SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment: == entityInfo : ", entityInfo + " |");
    		if (collectStatus == 1) {
    			isExist = true;
    			mCollect.setBackgroundResource(R.drawable.gongqiu_collect);
    			createDialog(mContext.getResources().getString(R.string.collect_success));
    			Intent i = new Intent();
    			// The action is the package name plus " : reloadCollectListData", so collection
    			// lists that listen for it can reload after an add or a removal.
    			i.setAction(getActivity().getPackageName() + " : reloadCollectListData");
    			getActivity().sendBroadcast(i);
    		} else if (collectStatus == 3) {
    			mCollect.setBackgroundResource(R.drawable.gongqiu_uncollect);
    			createDialog(mContext.getResources().getString(R.string.collect_cancel_success));
    			Intent i = new Intent();
    			i.setAction(getActivity().getPackageName() + " : reloadCollectListData");
    			getActivity().sendBroadcast(i);
    		} else if (collectStatus == 0) {
    			createDialog(mContext.getResources().getString(R.string.collect_faile));
    		}
    	}
    		
    		break;
    		
		case R.id.sq_publish:
			if (mInfors != null) {
				// Each registered connect tab whose customizeTabId equals this post tab's
				// configured id gets a fragment pushed, so several matches push several pages.
				PostTabConfig tabInfo = (TabInfoRegistry.getInstance(getActivity())).get(fragmentInfo.getCustomizeTabId());
				ConnectTab[] allConnectTabs = ConnectTabRegistry.getInstance(getActivity()).getAllConnectTabs();
				for (int index = 0; index < allConnectTabs.length; index++) {
					if (tabInfo != null && (allConnectTabs[index].customizeTabId).equals(tabInfo.customizeTabId)) {
						ConnectTab connectTab = allConnectTabs[index];
						
						AppsFragment connectFragment = null;
						String fragmentClassName = connectTab.fragmentClassName;
						AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
						fragmentInfo.setCustomizeTabId(connectTab.customizeTabId);
						fragmentInfo.setTitle(connectTab.title);
						fragmentInfo.setSysTabName(connectTab.sysTabName);
						fragmentInfo.setLayout(connectTab.layout);
						// The fragment class is built by reflection through a constructor
						// (AppsRootFragment, int, String), and the post's branch-info id is passed
						// as the String.
						connectFragment = (AppsFragment) StringUtils
								.createInstanceByConstructor(fragmentClassName,
										new Class[] {AppsRootFragment.class, int.class, String.class },
										new Object[] {navigationFragment, 0, mInfors.getBranchInfoId() });
						
						if (connectFragment != null) {
							Method m;
							try {
								// setFromSQSupply_Demand(true) is called only when the created
								// fragment declares that method; reflection errors are printed and
								// the push still happens.
								m = ReflectUtils.getDeclaredMethod(connectFragment, "setFromSQSupply_Demand", boolean.class);
								if (m != null) {
									m.invoke(connectFragment, true);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						navigationFragment.pushNext(connectFragment,true);
						AppLog.e("----detailFragment---", connectFragment + " |");
						// The new fragment's info is assigned after pushNext and is built from the
						// connect tab, not from this page.
						connectFragment.fragmentInfo = fragmentInfo;
					}
				}
			}
			break;
		default:
			break;
    	}
    }
    
	/**
	 * Shows a one-button confirm dialog with the given message; CancelDialogListener handles its
	 * button.
	 */
	private void createDialog(String string) {
		ConfirmDialog mDifferentConfirmDialog = new ConfirmDialog(mContext, 1);
		mDifferentConfirmDialog.show();
		mDifferentConfirmDialog.setDialogMessage(string);
		mDifferentConfirmDialog.setDialogBtClickinterfaceListen(new CancelDialogListener(this,mDifferentConfirmDialog));
	}
    
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String url) {
		onCancelLoadingDialog();
		if (url.equals(mUrL)) {
			if (mOpenCache) {
				// With caching on, a failed post request shows cached data, or the no-network
				// empty view when none is saved (flag false).
				DealCacheView(false);
			} else {
				mScrollView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setNotNetShow();
			}
		}else if (mOpenCache) {
			DealMemberVoCacheView();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url,
			String response) {
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(response)) {
			 if (url.equals(mUrL)) {
				try {
					if (mOpenCache) {
						// The raw reply is stored under mUrL and id before parsing, so a later
						// failed request can rebuild the page from it.
						AppsCacheManager.defaultManager().saveAndClear(mContext, mUrL,id,response, 1);
					}
					JSONObject jsonObject = MainTools.subStringToJSONObject(response);
					if (jsonObject != null) {
						// When parsing fails or gives no JSON object, mInfors keeps its earlier
						// value; only a still-null mInfors leads to the empty view below.
						mInfors = SQPageInfo.createSQPageInfoFromJSON(jsonObject);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				
				if (mInfors != null) {
					if (!TextUtils.isEmpty(mInfors.getPicture1())) {
						// The picture is loaded in the background so a copy lands in the local
						// image cache that getSharePic and getShareDesContent look for.
						imageLoader.loadBitmap(mContext,mInfors.getPicture1(), null, new DetailImageLoadCallback(this),true);
						
					}
					refreshView();
					// The member request is chained here, after the post is shown, because it
					// needs the post's member id.
					if(!TextUtils.isEmpty(mInfors.getMemberId())){
						initMemberData();
					}
				}else{
					//这里数据返回为空，显示空布局
					mScrollView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setEmptyContentShow();
				}
			 }else if(url.equals(UserURL)){
					JSONObject jsonObject = MainTools.subStringToJSONObject(response);
					if (mOpenCache) {
						// The member reply is cached under the post's member id, the same key
						// ReadMemberVoCacheDate reads.
						AppsCacheManager.defaultManager().saveAndClear(mContext, UserURL, mInfors.getMemberId(), response, 1);
					}
					if (jsonObject != null) {
						mMemberVo = MemberVo.createFromJSON(jsonObject);
						if (mMemberVo != null) {
							refreshCompanyOrPersonViewUI();
						}
					}
			  }
		}
	}
	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}
    @Override
	public void onResume() {
    	// When returning to a loaded page, it refreshes from memory and fetches the member only if
    	// it is still missing; a new request is sent only when no post is loaded yet.
    	if(mInfors != null){
    		refreshView();
    		if(mMemberVo != null){
        		refreshCompanyOrPersonViewUI();
        	}else{
        		if(!TextUtils.isEmpty(mInfors.getMemberId())){
        			initMemberData();
        		}
        	}
    	}else{
    		initData();
    	}
		super.onResume();
	}
    
    public Bitmap getSharePic() {
		Bitmap shareBitmap = null;
		if (mInfors != null && !TextUtils.isEmpty(mInfors.getPicture1())) {
			String filePath = AssetBitmapLoader.getInstance().getStoragePath(mContext, mContext.getPackageName() + "/cachedImages");
			File downloadFile = new File(filePath + "/" + mInfors.getPicture1().substring(mInfors.getPicture1().lastIndexOf("/") + 1));
			if (downloadFile.exists()) {
				shareBitmap = ImageLoader.loadBitmapFromUrl(downloadFile.getPath());
		}
		}
		return shareBitmap;
	}
    
    /**
     * Finds the same cached file as getSharePic but returns its path, or null when it is absent.
     */
    public String getSharePicLocalPath(){
    	String picPath = null;
		if (mInfors != null && !TextUtils.isEmpty(mInfors.getPicture1())) {
			String filePath = AssetBitmapLoader.getInstance().getStoragePath(mContext, mContext.getPackageName() + "/cachedImages");
			File downloadFile = new File(filePath + "/" + mInfors.getPicture1().substring(mInfors.getPicture1().lastIndexOf("/") + 1));
			if (downloadFile.exists()) {
				picPath = downloadFile.getPath();
		}
		}
    	return picPath;
    }
    
    
	
	
	/**
	 * Builds the share text as title, a space, the plain-text description (shortened when too
	 * long), "......" and a line naming the app. It returns "" when no post is loaded.
	 */
	public String getShareDesContent() {
		String shareDesContent = "";
		if (mInfors != null) {
			
			String shareTitle = "";
			String shareDesc = mInfors.getDetailDescription();
			mInfors.getTitle();
			if (!TextUtils.isEmpty(shareDesc)) {
				// Tags are stripped first and HTML entities decoded after, so the word count below
				// measures readable text.
				shareDesc = StringUtils.filterHtmlEncoding(StringUtils.filterHtmlTag(shareDesc));
			}
			shareTitle = mInfors.getTitle();
			
			String type = mContext.getResources().getString(R.string.share_extra) + "\""
					+ AppsProjectInfo.getInstance(getActivity()).getAppName().toString() + "\"!";
			
			int MAXSIZE = 140;
			File photoFile = null;
			if (!TextUtils.isEmpty(mInfors.getPicture1())) {
				String filePath = AssetBitmapLoader.getInstance().getStoragePath(mContext,
								mContext.getPackageName() + "/cachedImages");
				String fileName = mInfors.getPicture1().substring(mInfors.getPicture1().lastIndexOf("/") + 1);
				photoFile = new File(filePath + "/" + fileName);
			}
			// a cached picture leaves less room for the text
			MAXSIZE = (photoFile != null && photoFile.exists()) ? 110 : MAXSIZE;
				
				// The description is cut when its word count exceeds MAXSIZE minus the count of
				// title plus app line. With MAXSIZE 140 and a title-and-line count of 30 the limit
				// is 110 words, and splitString is given 220.
				shareDesc = shareTitle + " "
						+ ((!TextUtils.isEmpty(shareDesc) && StringUtils.getWordCount(shareDesc) > (MAXSIZE - StringUtils.getWordCount(shareTitle + type))) ? StringUtils.splitString(shareDesc, (MAXSIZE - StringUtils.getWordCount(shareTitle + type)) * 2) : shareDesc)
						+ "......" + type;
			shareDesContent = shareDesc;
		}
		return shareDesContent;
	}

}
