/*
 * Shows one merchant's detail page and lets the user share, text, collect or browse its products.
 * onResume calls IntData to fetch the branch by mId when nothing is loaded yet. The branch reply
 * fills the header and tabs, then can trigger a member request and a first product page request.
 * All three requests share one HttpRequest and come back through httpRequestDidFinish or
 * httpRequestDidFail, which tell them apart by the tag, which is the endpoint URL. When mOpenCache
 * is set, each reply is saved under its URL plus an id, and failures fall back to the matching
 * Deal…CacheView method. SelectView remembers which of the three panes (company, products, jobs)
 * is showing.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.database.CollectionManager;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadMoreListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.base.vo.nh.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.base.sqphoto_info.ShareItemsClickListener;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car.ZXMarketModuleLayout1DetailFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the click, HTTP, load-more, dialog-cancel and product-click listener, so
 * every request and tap is handled by methods of this one instance.
 */
@SuppressLint("ValidFragment")
public class SQAbout_MerchantLayout1DetailFragment extends AppsNormalFragment implements View.OnClickListener,HttpRequestListener,LoadMoreListener,LoadingDialogCancelListener,ProductClickListener{
	private ScrollView mScrollView; 
	/**
	 * Created lazily by whichever request method runs first, then reused for the branch, member
	 * and product endpoints.
	 */
	HttpRequest request;
	private ImageView browseImageView;
	private TextView mTextTitle;
	private TextView mTextViewAddress;
	private TextView mTextViewphone;
	AppsImageView mImageView;
	private WebView mCompanyWebView;
	private WebView mJobsWebView; 
	private TextView mPerOrCompanyTextView;
	private TextView mTextViewCompany;
	private TextView mTextViewProductInfor;
	private TextView mTextViewJobsInfor;
	TextView merchant_web_btTextView;
	TextView merchant_iso_appTextView;
	TextView merchant_android_appTextView;
	TextView merchant_location_btTextView;
	TextView merchant_phoneTextView;
	protected AppsLoadingDialog loginDialog;
	/**
	 * Base server address read in onCreate; the three endpoint URLs below are built from it.
	 */
	private String ServerUrL;
	private ProductListAdapter mAdapter;
	protected AppsEmptyView mAppsEmptyView;
	private AppsEmptyView AllContentAppsEmptyView;
	protected AppsExpansListView mListView;
	private Resources resources;
	private RelativeLayout RelativeLayoutShare;
	private RelativeLayout mRelativeLayoutSMS;
	private RelativeLayout mRelativeLayoutCollect;
	private TextView mCollectImage;
	private LinearLayout mLinearLayoutBar;
	/**
	 * Stays null until a branch reply or cached branch is parsed; share, SMS and collect taps
	 * return early while it is null.
	 */
	SQPageInfo mSQEnterprise;
	/**
	 * Product-list endpoint; it is also the tag that identifies its replies and the cache key
	 * prefix for product pages.
	 */
	private String SecordtUrl = null;
	/**
	 * Branch-info endpoint, used as request tag and, with mId, as the branch cache key.
	 */
	private String url = null;
	/**
	 * Index of the visible pane, one of the three constants below; onResume and each branch load
	 * re-apply it, so the chosen tab survives returning to this screen.
	 */
	private int SelectView = 0;
	private final int CompanyViewSelect = 0;
	private final int ProductSelect = 1;
	private final int JobSelect = 2;
	private MemberVo mMemberVo;
	/**
	 * Member endpoint, cached per member id.
	 */
	private String UserURL;
	/**
	 * Page number of the last product page received; onLoadMore asks for current + 1, and
	 * initMemberData resets it to 1.
	 */
	private int current = 1;
	Context mContext; 
	/**
	 * Accumulates product pages; the adapter is built on this same list, and it is cleared only
	 * when a page numbered 1 arrives.
	 */
	protected ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> mProductList;
	/**
	 * Set true once the list holds at least the total count the server reports, which stops
	 * onLoadMore.
	 */
	protected boolean isLastPage;
	/**
	 * Most recent product page, from the network or from cache.
	 */
	SpecialPhotoInfoTabVO vo;
	/**
	 * With this constructor mId stays null unless set elsewhere.
	 */
	@SuppressLint("ValidFragment")
	public SQAbout_MerchantLayout1DetailFragment(){
		
	}
	@SuppressLint("ValidFragment")
	public SQAbout_MerchantLayout1DetailFragment(AppsRootFragment navigationFragment, int indexOfParentTabsControl){
		super(navigationFragment, indexOfParentTabsControl);
	}
	/**
	 * mId is sent as tabContentId by IntData and keys the branch cache.
	 */
	@SuppressLint("ValidFragment")
	public SQAbout_MerchantLayout1DetailFragment(AppsRootFragment navigationFragment, int indexOfParentTabsControl, String mId){
		super(navigationFragment, indexOfParentTabsControl);
		this.mId = mId;
	}
	@Override
	public void onCancelLoadingDialog() {
		if(loginDialog != null)
			loginDialog.dismiss();
	}
	@Override
	public void onClick(View v) {
		// Each pane case returns early if that pane already shows. This way a repeat tap neither
		// redoes the layout nor requests products again.
		switch (v.getId()) {
		case R.id.merchant_company_infor:
			if(mCompanyWebView.getVisibility() == View.VISIBLE){
				return;
			}
			SelectView = CompanyViewSelect;
			ChooseSelectViewVisibility(SelectView);
			break;
		case R.id.merchant_products_infor:
			// The products pane counts as shown when either the list or its empty view is visible.
			if(mListView.getVisibility() == View.VISIBLE || mAppsEmptyView.getVisibility() == View.VISIBLE){
				return;
			}
			SelectView = ProductSelect;
			ChooseSelectViewVisibility(SelectView);
			break;
			case R.id.merchant_jobs_infor:
				if(mJobsWebView.getVisibility() == View.VISIBLE){
					return;
				}
				SelectView = JobSelect;
				ChooseSelectViewVisibility(SelectView);
				break;
		case R.id.qiye_share:
			if(mSQEnterprise == null)
			     return;
			// The listener gets this fragment as well as the dialog.
			ShareItemsDialog dialog = new ShareItemsDialog(mContext);
			dialog.setCancelable(true);
			dialog.show();
			dialog.setDialogShareItemsBtClickinterfaceListen(new ShareItemsClickListener(SQAbout_MerchantLayout1DetailFragment.this, dialog));
			break;
		// Needs a loaded branch with a non-empty phone number. Any exception from building or
		// starting the SMS intent is caught and printed, so the tap just does nothing.
		case R.id.qiye_sms:
			if(mSQEnterprise == null || TextUtils.isEmpty(mSQEnterprise.getPhone()))
				return;
			try{
			    Uri sendTo = Uri.parse("smsto:"); 
			    Intent it=new Intent(Intent.ACTION_VIEW,sendTo);
			    it.putExtra("address", mSQEnterprise.getPhone()); 
			    it.setType("vnd.android-dir/mms-sms");
			    startActivityForResult(it, 1002);
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		case R.id.qiye_collect:
			if(mSQEnterprise == null)
				return;
			// Every value is stored as a string, and the two flags are written as "true" or
			// "false".
			Map<String, String> entityInfo = new HashMap<String, String>();
			entityInfo.put("tabId", fragmentInfo.getCustomizeTabId());
			entityInfo.put("productId", mSQEnterprise.getId());
			entityInfo.put("picture", mSQEnterprise.getPic1());
        	entityInfo.put("title", mSQEnterprise.getBranchName());
			entityInfo.put("phone", mSQEnterprise.getTel());
			entityInfo.put("address", mSQEnterprise.getAddress());
			if(mSQEnterprise.isAdvertisement())
			    entityInfo.put("isAdvertisement", "true");
			else
				entityInfo.put("isAdvertisement", "false");
			if(mSQEnterprise.isRecommend())
			    entityInfo.put("isRecommend", "true");
			else
				entityInfo.put("isRecommend", "false");
			// A code of 1 means the branch is now collected and 3 means it was removed. Both cases
			// update the icon, show a message and broadcast the reload action so collection lists
			// refresh. A code of 0 shows a failure message, and any other code changes nothing
			// visible.
			int code = CollectionManager.defaultDao().collect(getActivity(), entityInfo);
			AppLog.e("SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment: == entityInfo : ", entityInfo+ " |");
	        if(code==1){
	        	isExist = true;
	        	mCollectImage.setBackgroundResource(R.drawable.sq_collected);
	        	createDialog(mContext.getResources().getString(R.string.collect_success));
	        	Intent intent = new Intent();
	    		intent.setAction(getActivity().getPackageName() + " : reloadCollectListData" );
	    		getActivity().sendBroadcast(intent);
	        }else if(code == 3){
	        	mCollectImage.setBackgroundResource(R.drawable.sq_collect);
	        	createDialog(mContext.getResources().getString(R.string.collect_cancel_success));
	        	Intent intent = new Intent();
	    		intent.setAction(getActivity().getPackageName() + " : reloadCollectListData" );
	    		getActivity().sendBroadcast(intent);
	        }else if( code == 0){
	        	createDialog(mContext.getResources().getString(R.string.collect_faile));
	        }
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows a message in a ConfirmDialog whose button is handled by DialogCancelListener.
	 */
	private void createDialog(String dialogMessage){
	    	ConfirmDialog dialog = new ConfirmDialog(mContext,1);
			dialog.show();
			dialog.setDialogMessage(dialogMessage);
			dialog.setDialogBtClickinterfaceListen(new DialogCancelListener(this, dialog));
	}
	/**
	 * Used when the screen was opened with IsFromSQSupply_Demand and no branch can be shown; its
	 * button goes to DialogPopListener.
	 */
	private void createExitFragmentDialog(){
    	ConfirmDialog dialog = new ConfirmDialog(mContext,1);
		dialog.show();
		dialog.setDialogMessage(mContext.getResources().getString(R.string.No_created_the_company_Yellow_Pages));
		dialog.setDialogBtClickinterfaceListen(new DialogPopListener(this, dialog));
	}
	
	/**
	 * Builds share text as "name description......supplement" and returns "" when no branch is
	 * loaded. The length budget is 140, or 110 if the cached picture exists. The description's
	 * share of that budget is the budget minus the word count of name plus supplement. Example: no
	 * picture, name plus supplement count 30, description count 200. Then infoLength is 110 and
	 * the description is cut with splitString(description, 220).
	 */
	public String getShareDesContent(){
		String desString = "";
		String shareDesSupplement = "";
		int MaxLength = 140;
		int infoLength ;
		File sharePicture = null;
		String localPathString;
		if(mSQEnterprise != null){
		String desContentString = mSQEnterprise.getShortDescription();
		String titleString = mSQEnterprise.getBranchName();
		if(!TextUtils.isEmpty(desContentString)){
			// HTML tags and encoded entities are stripped because the description is stored as
			// HTML for the web view.
			desContentString = StringUtils.filterHtmlTag(desContentString);
			desContentString = StringUtils.filterHtmlEncoding(desContentString);
		}
		desString += mSQEnterprise.getBranchName();
		shareDesSupplement += mContext.getResources().getString(R.string.share_extra) + "\"" + AppsProjectInfo.getInstance(getActivity()).getAppName().toString()
		   + "\"!";
		   if(!TextUtils.isEmpty(mSQEnterprise.getPic1())){
			   // The cached file name is the part of the picture URL after its last '/'. For
			   // example ".../img/shop.jpg" is looked up as "shop.jpg" in the cachedImages folder.
			   localPathString = AssetBitmapLoader.getInstance().getStoragePath(mContext, mContext.getPackageName() + "/cachedImages");
			   sharePicture = new File(localPathString+ "/" + mSQEnterprise.getPic1().substring(mSQEnterprise.getPic1().lastIndexOf("/")+1)); 
		   }
		   // A shorter text budget is used when a picture will go with the share.
		   if(sharePicture != null && sharePicture.exists())
				MaxLength = 110;
		   // The budget can go below zero when name plus supplement exceed it. The length check
		   // below is still done against that value.
		   infoLength = MaxLength - StringUtils.getWordCount(desString + shareDesSupplement);
		   if(!TextUtils.isEmpty(desContentString) && StringUtils.getWordCount(desContentString) > infoLength){
			   desContentString = StringUtils.splitString(desContentString, 2*(infoLength));
		   }
		   desString +=  " " + desContentString;
		   desString +=  "......" + shareDesSupplement;
		}
		return desString;
	}
	
	/**
	 * Returns the cached branch picture as a Bitmap, or null when there is no branch, no picture
	 * URL or no cached file. The path is built the same way as in getShareDesContent.
	 */
	public Bitmap getSharePic(){
		File sharePicture = null;
		String localPathString;
		if(mSQEnterprise != null){
			   if(!TextUtils.isEmpty(mSQEnterprise.getPic1())){
				   localPathString = AssetBitmapLoader.getInstance().getStoragePath(mContext, mContext.getPackageName() + "/cachedImages");
				   sharePicture = new File(localPathString+ "/" + mSQEnterprise.getPic1().substring(mSQEnterprise.getPic1().lastIndexOf("/")+1)); 
				   if(sharePicture.exists()){
					   return ImageLoader.loadBitmapFromUrl(sharePicture.getPath());
				   }
			   }
			   
		}
		return null;
	}
	/**
	 * Same lookup as getSharePic but returns the file path, with null in the same three cases.
	 */
	public String getSharePicLocalPath(){
		File sharePicture = null;
		String localPathString;
		if(mSQEnterprise != null){
			   if(!TextUtils.isEmpty(mSQEnterprise.getPic1())){
				   localPathString = AssetBitmapLoader.getInstance().getStoragePath(mContext, mContext.getPackageName() + "/cachedImages");
				   sharePicture = new File(localPathString+ "/" + mSQEnterprise.getPic1().substring(mSQEnterprise.getPic1().lastIndexOf("/")+1)); 
				   if(sharePicture.exists()){
					   return sharePicture.getPath();
				   }
			   }
			   
		}
		return null;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context, cache flag and endpoint URLs are set before super.onCreate, and every later
		// request method relies on them.
		mContext = getActivity();	
		// Cache use comes from the stored config and defaults to false when no value is found.
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data",
				"OpenCache", false, 2);
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		loginDialog=new AppsLoadingDialog(mContext,R.style.LoadingDialog, this);
		mProductList  = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
	    StringBuffer buffer = new StringBuffer();
		 SecordtUrl = buffer.append(ServerUrL).append("/Apps123/tabs_getZXProductListByCategory.action").toString();
		
		 url = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getSingleBranchInfo.action").toString();
		 buffer = new StringBuffer();
		 UserURL = buffer.append(ServerUrL).append("/Apps123/tabs_getMember.action").toString();
		super.onCreate(savedInstanceState);
		// With no branch id to load, the exit dialog is shown immediately.
		if(IsFromSQSupply_Demand && TextUtils.isEmpty(mId)){
		   createExitFragmentDialog();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqabout_merchant_layout1_detail, container, false);
		resources = mContext.getResources();
		// The adapter wraps mProductList itself, so later addAll calls show once setCount or
		// notifyDataSetChanged runs.
		mAdapter = new ProductListAdapter(mProductList, mContext);
		mAdapter.SetproductClickListen(this);
		// The views are found here, so the request callbacks can only update them after
		// onCreateView has run.
		initView(view);
		return view;
	}

	
	public void initView(View view){
		mPerOrCompanyTextView = (TextView) view.findViewById(R.id.company_person_ImageView);
		mTextTitle = (TextView) view.findViewById(R.id.textview_title);
		mTextViewAddress = (TextView) view.findViewById(R.id.textview_address);
		mTextViewphone = (TextView) view.findViewById(R.id.textview_phone);
		mImageView = (AppsImageView) view.findViewById(R.id.imageView1);
		browseImageView = (ImageView) view.findViewById(R.id.browseImageView);
		mTextViewCompany = (TextView) view.findViewById(R.id.merchant_company_infor);
		mTextViewProductInfor = (TextView) view.findViewById(R.id.merchant_products_infor);
		mTextViewJobsInfor = (TextView) view.findViewById(R.id.merchant_jobs_infor);
		mListView = (AppsExpansListView) view.findViewById(R.id.products_listView);
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.emptyview_base);
		AllContentAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.allcontent_emptyview_base);
		// The list reports reaching its end to onLoadMore.
		mListView.setMAppsExpansListViewLoadMoreListenter(this);
		mScrollView = (ScrollView) view.findViewById(R.id.sq_aboutmerchant_scrollview);
		mCompanyWebView = (WebView) view.findViewById(R.id.company_description);
		mJobsWebView = (WebView) view.findViewById(R.id.jobs_description);
		mCompanyWebView.setHorizontalScrollBarEnabled(false);
		mCompanyWebView.setVerticalScrollBarEnabled(true);
		mJobsWebView.setHorizontalScrollBarEnabled(false);
		mJobsWebView.setVerticalScrollBarEnabled(true);
		RelativeLayoutShare = (RelativeLayout) view.findViewById(R.id.qiye_share);
		mRelativeLayoutSMS = (RelativeLayout) view.findViewById(R.id.qiye_sms);
		mRelativeLayoutCollect = (RelativeLayout) view.findViewById(R.id.qiye_collect);
		mCollectImage = (TextView) view.findViewById(R.id.collect_image);
		mLinearLayoutBar = (LinearLayout) view.findViewById(R.id.qiye_operation_bar);
		// Pane headers and the share, SMS and collect bar are routed to onClick. Image and contact
		// buttons go to a separate MerchantClickListener below.
		mTextViewCompany.setOnClickListener(this);
		mTextViewProductInfor.setOnClickListener(this);
		mTextViewJobsInfor.setOnClickListener(this);
		RelativeLayoutShare.setOnClickListener(this);
		mRelativeLayoutSMS.setOnClickListener(this);
		mRelativeLayoutCollect.setOnClickListener(this);
		merchant_web_btTextView = (TextView) view.findViewById(R.id.merchant_web_bt);
		merchant_iso_appTextView = (TextView) view.findViewById(R.id.merchant_iso_app);
		merchant_android_appTextView = (TextView) view.findViewById(R.id.merchant_android_app);
		merchant_location_btTextView = (TextView) view.findViewById(R.id.merchant_location_bt);
		merchant_phoneTextView = (TextView) view.findViewById(R.id.merchant_phone);
		MerchantClickListener clickListener = new MerchantClickListener(this);
		mImageView.setOnClickListener(clickListener);
		merchant_web_btTextView.setOnClickListener(clickListener);
		merchant_iso_appTextView.setOnClickListener(clickListener);
		merchant_android_appTextView.setOnClickListener(clickListener);
		merchant_location_btTextView.setOnClickListener(clickListener);
		merchant_phoneTextView.setOnClickListener(clickListener);
	}
	
	/**
	 * Requests the member record for the loaded branch. It reads mSQEnterprise, so it needs a
	 * loaded branch, and its callers first check that the member id is non-empty.
	 */
	private void initMemberData(){
		// Resets the product page counter even though this request is for member data.
		current = 1;
       if(request == null)	   
       request= new HttpRequest(getActivity());
       Map<String,String> parameters = new HashMap<String, String>();
	   parameters.put("customizetabId", fragmentInfo.getCustomizeTabId());
       parameters.put("jsoncallback", "apps123callback");  
       parameters.put("memberId", mSQEnterprise.getMemberId());
       StringBuffer buff = new StringBuffer();
       if(loginDialog != null)	
	    loginDialog .show(StringUtils.getString(mContext, R.string.str_loading));
       request.post(SQAbout_MerchantLayout1DetailFragment.this, UserURL, parameters);
       
	}
	
	/**
	 * Highlights the chosen header and shows only its pane. Choosing products reuses any loaded
	 * items, or requests page 1 when the list is empty.
	 */
	public void ChooseSelectViewVisibility(int SelectViewIndex){
		switch (SelectViewIndex) {
		case CompanyViewSelect:
			mTextViewCompany.setBackgroundResource(R.drawable.sqmerchant_select);
			mTextViewProductInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
			mTextViewJobsInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
			mCompanyWebView.setVisibility(View.VISIBLE);
			mJobsWebView.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.GONE);
			break;
		case ProductSelect:
			mTextViewCompany.setBackgroundResource(R.drawable.sqmerchant_unselect);
			mTextViewProductInfor.setBackgroundResource(R.drawable.sqmerchant_select);
			mTextViewJobsInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
			mCompanyWebView.setVisibility(View.GONE);
			mJobsWebView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
			if (mProductList.size() > 0) {
				// The list is rebound with the last known last-page flag, so load-more keeps its
				// state.
				mAdapter.setCount(mProductList);
				mListView.setAdapter(mAdapter);
				mListView.setIsLastPage(isLastPage);
			}else {
			    // The request result decides between showing the list and showing the empty view.
			    InProductData(1);
			}
			break;
		case JobSelect:
			mTextViewCompany.setBackgroundResource(R.drawable.sqmerchant_unselect);
			mTextViewProductInfor.setBackgroundResource(R.drawable.sqmerchant_unselect);
			mTextViewJobsInfor.setBackgroundResource(R.drawable.sqmerchant_select);
			mCompanyWebView.setVisibility(View.GONE);
			mJobsWebView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.GONE);
		default:
			break;
		}
		
	}
	
	/**
	 * Requests one product page for the branch's member, so it needs mSQEnterprise set. The
	 * customizeTabId comes from the product-list module settings rather than this fragment's tab.
	 * The parameter shadows the field, and the field is updated only from the reply.
	 */
	protected void InProductData(int current) {
		if(request == null)
		request = new HttpRequest(getActivity());
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("current", String.valueOf(current));
		parameters.put("memberId",mSQEnterprise.getMemberId() );
		parameters.put("customizeTabId",AppsDataInfo.getInstance(getActivity()).getZXMarketModuleProductList().getCustomizeTabId());
		parameters.put("jsoncallback", "apps123callback");
		if(loginDialog != null)	
		 loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		request.post(SQAbout_MerchantLayout1DetailFragment.this, SecordtUrl, parameters);
	}
	/**
	 * Requests the branch record for mId; the reply arrives under the tag url.
	 */
	protected void IntData() {
		if(request == null)
		request= new HttpRequest(getActivity());
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("tabContentId", mId);
		parameters.put("jsoncallback","apps123callback");
		if(loginDialog != null)	
		loginDialog .show(StringUtils.getString(mContext, R.string.str_loading));
		request.post(SQAbout_MerchantLayout1DetailFragment.this, url, parameters);
	}
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String tag) {
		// Failures are routed by tag, which is the URL the request was posted to.
		onCancelLoadingDialog();
		if(tag.equals(SecordtUrl)){
			if(SelectView == ProductSelect){
				// On a failed first page the cache is tried, and an empty cache shows the
				// no-network view. A failed later page changes nothing while items exist, so items
				// already loaded stay visible.
				if(mOpenCache && current == 1){
					DealProductsCacheView(false);
				}else if(mProductList.size() <= 0){
				      mAppsEmptyView.setVisibility(View.VISIBLE);
				      mListView.setVisibility(View.GONE);
				      mAppsEmptyView.setNotNetShow();
				}
			}
			
		}else if(tag.equals(url)){
			 // Branch failure order: the cache if enabled, then the exit dialog if opened from
			 // supply/demand, otherwise a full-screen no-network view.
			 if(mOpenCache){
				 DealFirstLevelCacheView(false);
			}else if(IsFromSQSupply_Demand){
				    createExitFragmentDialog();
			}else{
				AllContentAppsEmptyView.setVisibility(View.VISIBLE);
				AllContentAppsEmptyView.setNotNetShow();
				mScrollView.setVisibility(View.GONE);
			}
		}else if(tag.equals(UserURL)){
			// A member failure without cache leaves the person/company label as it was.
			if(mOpenCache){
				 DealMemberVoCacheView();
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String tag,
			String response) {
		onCancelLoadingDialog();
		// An empty reply is acted on only for the branch request, which shows the empty-content
		// view; empty member or product replies are ignored.
		if(TextUtils.isEmpty(response)){
			if(tag.equals(url)){
			AllContentAppsEmptyView.setVisibility(View.VISIBLE);
			AllContentAppsEmptyView.setEmptyContentShow();
			mScrollView.setVisibility(View.GONE);
			mLinearLayoutBar.setVisibility(View.GONE);
			}
		}else if(tag.equals(url)){
			if (mOpenCache) {
				// The raw reply is cached under url and mId before parsing, which matches the key
				// ReadFirstCacheDate reads.
				AppsCacheManager.defaultManager().saveAndClear(mContext, url, mId, response,1);
			}
			try {
				// A parse error is printed and leaves mSQEnterprise as it was, so a first load
				// then falls into the not-found branch below.
				mSQEnterprise = SQPageInfo.createFromSQBranchesInforsJSON(MainTools.subStringToJSONObject(response));
			} catch (Exception e) {
			    e.printStackTrace();
			}
			if(mSQEnterprise != null){
				AllContentAppsEmptyView.setVisibility(View.GONE);
				mScrollView.setVisibility(View.VISIBLE);
				mLinearLayoutBar.setVisibility(View.VISIBLE);
				// The header is drawn first and then the remembered pane, which may post a product
				// request. The member request follows, sharing the same HttpRequest.
				refreshViewUI();
				ChooseSelectViewVisibility(SelectView);
				if(!TextUtils.isEmpty(mSQEnterprise.getMemberId())){
				   initMemberData();
				}
			}else{
				if(IsFromSQSupply_Demand){
				    createExitFragmentDialog();
				}else {
					AllContentAppsEmptyView.setVisibility(View.VISIBLE);
					AllContentAppsEmptyView.setEmptyContentShow();
					mScrollView.setVisibility(View.GONE);
					mLinearLayoutBar.setVisibility(View.GONE);
				}
			}
		}else if (tag.equals(UserURL)) {
			AppLog.i("responseData", response + " |");
			JSONObject json = MainTools.subStringToJSONObject(response);
			if (mOpenCache) {
				// Member replies are cached per member id, which ReadMemberVoCacheDate reads back.
				AppsCacheManager.defaultManager().saveAndClear(mContext,
						UserURL, mSQEnterprise.getMemberId(), response,1);
			}
			if (json != null) {
				mMemberVo = MemberVo.createFromJSON(json);
				if (mMemberVo != null) {
					// The label changes only when the reply parses to a member.
					refreshCompanyOrPersonViewUI();
			    }
			}
		}else if(tag.equals(SecordtUrl)){
			try {
				vo = SpecialPhotoInfoTabVO.createFromJSON(MainTools.subStringToJSONObject(response));
				// The page number comes from the reply, not from the request, so onLoadMore
				// continues from what the server returned.
				if(vo != null)
					current = vo.getCurrent();
				if (mOpenCache && mSQEnterprise != null) {
					AppsCacheManager.defaultManager().saveAndClear(mContext, SecordtUrl,mSQEnterprise.getId(), response,1);
				}
				  if(vo != null && vo.getPageInfoList()!= null && vo.getPageInfoList().size()>0){
					  // Page 1 replaces the list and later pages append. Example: a total count of
					  // 25 with 10 items per page gives isLastPage false after pages 1 and 2.
					  // After page 3 the list holds 25 items and it becomes true.
					  if(current == 1){
						 mProductList.clear();	
						 mAdapter.notifyDataSetChanged();
					}
				      mProductList.addAll(vo.getPageInfoList());
					 mAdapter.setCount(mProductList);
					 mListView.setAdapter(mAdapter);
				 }
				  if(vo != null && mProductList.size() >= vo.getCount()){
					isLastPage = true;
				 	mListView.setIsLastPage(isLastPage);
				  }else{
					isLastPage = false;
				 	mListView.setIsLastPage(isLastPage);
				 }
				 // A non-empty list is shown and the web views hidden. The empty view appears only
				 // when the products pane is the selected one.
				 if(mProductList.size() > 0){
						mCompanyWebView.setVisibility(View.GONE);
			     		mJobsWebView.setVisibility(View.GONE);
		     			mAppsEmptyView.setVisibility(View.GONE);
				 		mListView.setVisibility(View.VISIBLE);
				 } else if(SelectView == ProductSelect){
				 		mAppsEmptyView.setVisibility(View.VISIBLE);
				 		mListView.setVisibility(View.GONE);
						mAppsEmptyView.setEmptyContentShow();
				 }
				 
			}catch (JSONException e) {
				e.printStackTrace();
			 }	
		}
			
	}
	
	/**
	 * Applies a cached product page the same way the network path does. When nothing is listed and
	 * products are selected, true shows the empty-content look and false the no-network look.
	 */
	public void DealProductsCacheView(boolean IsNetError) {
		if (mOpenCache) {
			SpecialPhotoInfoTabVO vo = ReadProductsCacheDate();
			if (vo != null) {
				this.vo = vo;
				if(this.vo != null)
					current = this.vo.getCurrent();
				 if(this.vo != null && this.vo.getPageInfoList()!= null && this.vo.getPageInfoList().size()>0){
					  if(current == 1){
						 mProductList.clear();	
						 mAdapter.notifyDataSetChanged();
					}
				      mProductList.addAll(this.vo.getPageInfoList());
					 mAdapter.setCount(mProductList);
					 mListView.setAdapter(mAdapter);
				 }
				if(vo != null && mProductList.size() >= this.vo.getCount()){
					isLastPage = true;
					mListView.setIsLastPage(isLastPage);
				}else{
					isLastPage = false;
					mListView.setIsLastPage(isLastPage);
				}
			}
			if(mProductList.size() > 0){
				mCompanyWebView.setVisibility(View.GONE);
	     		mJobsWebView.setVisibility(View.GONE);
     			mAppsEmptyView.setVisibility(View.GONE);
			    mListView.setVisibility(View.VISIBLE);
		    }else if(SelectView == ProductSelect){
		 		mAppsEmptyView.setVisibility(View.VISIBLE);
		 		mListView.setVisibility(View.GONE);
				if(IsNetError){
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					mAppsEmptyView.setEmptyContentShow();
				}else{
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					mAppsEmptyView.setNotNetShow();
				}
		   }
		}
	}
	
	/**
	 * Takes the cached member when there is one, otherwise keeps the current one. Either way it
	 * redraws the label if a member is known.
	 */
	public void DealMemberVoCacheView(){
		if (mOpenCache) {
			MemberVo vo = ReadMemberVoCacheDate();
			if (vo != null) {
				mMemberVo = vo;
			}
		}
		if(mMemberVo != null){
			refreshCompanyOrPersonViewUI();
		}
	}
	
	/**
	 * A cache hit renders the branch exactly as a fresh reply would, including the member request.
	 * On a miss it shows the exit dialog or the full-screen empty view.
	 */
	public void DealFirstLevelCacheView(boolean IsNetError) {
		if(mOpenCache){
			SQPageInfo vo = ReadFirstCacheDate();
			if (vo != null) {
				mSQEnterprise = vo;
				AllContentAppsEmptyView.setVisibility(View.GONE);
				mScrollView.setVisibility(View.VISIBLE);
				mLinearLayoutBar.setVisibility(View.VISIBLE);
				refreshViewUI();
				ChooseSelectViewVisibility(SelectView);
				if(!TextUtils.isEmpty(mSQEnterprise.getMemberId())){
				   initMemberData();
				}
			}else {
			   if(IsFromSQSupply_Demand){
				    createExitFragmentDialog();
			   }else {
					 if(IsNetError){
							AllContentAppsEmptyView.setVisibility(View.VISIBLE);
							mAppsEmptyView.setEmptyContentShow();
							mScrollView.setVisibility(View.GONE);
							mLinearLayoutBar.setVisibility(View.GONE);
					 }else{
							AllContentAppsEmptyView.setVisibility(View.VISIBLE);
							AllContentAppsEmptyView.setNotNetShow();
							mScrollView.setVisibility(View.GONE);
							mLinearLayoutBar.setVisibility(View.GONE);
					 }
				   }
			}
		}
	}
	
	/**
	 * Reads the branch cached under url and mId; returns null when caching is off or nothing is
	 * stored.
	 */
	public SQPageInfo ReadFirstCacheDate(){
		SQPageInfo vo = null;
		if(mOpenCache){
			vo = AppsCacheManager.defaultManager()
					.ReadSQBranchesInforsfromDetailCache(mContext, url, mId);	
		}
		return vo;
	}

	public  SpecialPhotoInfoTabVO ReadProductsCacheDate() {
		SpecialPhotoInfoTabVO vo = null;
		if (mOpenCache) {
			// Same key as the product list response is cached under
			vo = AppsCacheManager.defaultManager()
					.ReadSpecialPhotoInfoTabVOfromDetailCache(mContext, SecordtUrl, mSQEnterprise.getId());
		}
		return vo;
	}
	
	/**
	 * Keyed by the branch's member id, so a loaded mSQEnterprise is needed.
	 */
	public MemberVo ReadMemberVoCacheDate(){
		MemberVo vo = null;
		if (mOpenCache) {
			vo = AppsCacheManager.defaultManager()
					.ReadMemberVoCache(mContext, UserURL, mSQEnterprise.getMemberId());
		}
		return vo;
	}

	public  void refreshViewUI(){
		if(mSQEnterprise != null){
		// The location icon shows as available only when both coordinates are non-empty and
		// neither equals "0".
		if(mSQEnterprise != null
			&& !TextUtils.isEmpty(mSQEnterprise.getLatitude())
			&& !TextUtils.isEmpty(mSQEnterprise.getLongitude())
			&& !mSQEnterprise.getLatitude().equals("0")
			&& !mSQEnterprise.getLongitude().equals("0"))
			merchant_location_btTextView.setBackgroundResource(R.drawable.location_exist);
		else
			merchant_location_btTextView.setBackgroundResource(R.drawable.location_un_exist);
		    mTextTitle.setText(mSQEnterprise.getBranchName());
		    // Both descriptions are loaded as HTML strings with empty base and history URLs.
		    mCompanyWebView.loadDataWithBaseURL("", mSQEnterprise.getShortDescription(), "text/html", "UTF-8", "");
		    mJobsWebView.loadDataWithBaseURL("", mSQEnterprise.getLongDescription(), "text/html", "UTF-8", "");
		    if(!TextUtils.isEmpty(mSQEnterprise.getPic1())){
				// Insert the size suffix before the extension to request a resized image
				String parameters = String.format("_r%dx%d",
                        DensityUtils.dip2px(mContext, 86.0F),
                        DensityUtils.dip2px(mContext, 90.0F));
				// Example: "…/shop.jpg" with dip2px giving 172 and 180 becomes
				// "…/shop_r172x180.jpg". The suffix goes before the last '.' in the whole URL.
				String url = mSQEnterprise.getPic1();
				int doodPos = url.lastIndexOf(".");
				String photoUrl = url.substring(0, doodPos) + parameters + url.substring(doodPos, url.length());
	            mImageView.startLoadImage(photoUrl, 0, true);
			}else{
			    mImageView.setBackgroundDrawable(null);
			}
		    mTextViewAddress.setText(mSQEnterprise.getAddress());
		    mTextViewphone.setText(mSQEnterprise.getTel());
		    if(!TextUtils.isEmpty(mSQEnterprise.getWebUrl())){
		    	merchant_web_btTextView.setBackgroundResource(R.drawable.web_exist);
			}else {
				merchant_web_btTextView.setBackgroundResource(R.drawable.web_un_exist);
			}
		    if(!TextUtils.isEmpty(mSQEnterprise.getAndroidUrl())){
			    	merchant_android_appTextView.setBackgroundResource(R.drawable.android_app_exist);
				}else {
					merchant_android_appTextView.setBackgroundResource(R.drawable.android_app_unexist);
				}
		}
		
		// Collection state is re-read on every refresh, so changes made on other screens show up
		// on resume.
		if(CollectionManager.defaultDao().isCollected(mContext, mSQEnterprise.getId())){
			isExist = true;
			mCollectImage.setBackgroundResource(R.drawable.sq_collected);
		}else
            mCollectImage.setBackgroundResource(R.drawable.sq_collect);
		    
	}
	/**
	 * A type of "1" shows the person label and any other non-empty type the enterprise label. A
	 * missing or empty type leaves the label unchanged.
	 */
	public void refreshCompanyOrPersonViewUI(){
        if(mMemberVo != null && !TextUtils.isEmpty(mMemberVo.getType())){
           mPerOrCompanyTextView.setVisibility(View.VISIBLE);
         if(mMemberVo.getType().equals("1"))
            mPerOrCompanyTextView.setText(R.string.sq_person);
         else
        	 mPerOrCompanyTextView.setText(R.string.sq_enterprise);
        }
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onResume() {
		// The first resume loads the branch. Later resumes redraw from data already held, for
		// example after returning from a product detail, and fetch the member only if it is still
		// missing.
		if(mSQEnterprise == null){
		   IntData();
		}else{
			 refreshViewUI();
			 ChooseSelectViewVisibility(SelectView);
			  if(mMemberVo != null){
					refreshCompanyOrPersonViewUI();
			  }else if(!TextUtils.isEmpty(mSQEnterprise.getMemberId())){
					initMemberData();
	        	}
		}
		super.onResume();
	}
	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	}
	@Override
	public void onLoadMore() {
		// Ignored once isLastPage is set, otherwise asks for the page after the last one received.
		if(!isLastPage)
		InProductData(current + 1);
	}
	@Override
	public void doOnClick(int position) {
		// Out-of-range positions are ignored. A valid one pushes the product detail with its id
		// and name as arguments.
		if(mProductList.size()>0 && position < mProductList.size()){
    		Bundle bundle = new Bundle();
    		bundle.putSerializable("mId", mProductList.get(position).getId());
    		bundle.putSerializable("title", mProductList.get(position).getProductName());
    		ZXMarketModuleLayout1DetailFragment sQSampleDiy_tabBaseDetailLayout1 = new ZXMarketModuleLayout1DetailFragment(navigationFragment, 0);
    		sQSampleDiy_tabBaseDetailLayout1.setArguments(bundle);
    		navigationFragment.pushNext(sQSampleDiy_tabBaseDetailLayout1, true);
    	}
	}
	/**
	 * Branch id, set only by the three-argument constructor.
	 */
	private String mId = null;
	/**
	 * Set true when the branch is found collected, and never reset in this class.
	 */
	boolean isExist = false;
	protected Boolean mOpenCache = false;
	/**
	 * When true, a missing branch id, failed load or unknown branch shows the exit dialog instead
	 * of the empty view.
	 */
	public boolean IsFromSQSupply_Demand = false;
	public void setFromSQSupply_Demand(boolean isFrom){
		IsFromSQSupply_Demand = isFrom;
	}
}
