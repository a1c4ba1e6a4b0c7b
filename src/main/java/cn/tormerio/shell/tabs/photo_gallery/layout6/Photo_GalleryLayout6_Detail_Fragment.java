/*
 * Shows one photo album as a swipeable pager. It takes tabContentId and customizeTabId from its
 * arguments and posts them to the server's tabs_getPhotoGallery.action. The reply is parsed into a
 * PhotoDetailShowInfor, and showView builds one image page per photo. When the OpenCache setting
 * is on, raw replies are saved locally and read back as a fallback when a request fails or returns
 * nothing. Page changes update a 1-based counter, the title and the description. Tapping a page
 * opens a zoom fragment, and the share button sends text plus the current picture when it is on
 * disk.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.base.AppsMatchShowViewPageAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.ShareClickListener;
import cn.tormerio.base.AppsMatchShowViewPageAdapterListener;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsMatchImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PhotoDetailShowInfor;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Photo_GalleryLayout6_Detail_Fragment extends AppsRootFragment implements ViewPager.OnPageChangeListener,ShareClickListener,AppsMatchShowViewPageAdapterListener,HttpRequestListener,LoadingDialogCancelListener{

	private Context context;
	
	private Photo_GalleryLayout6_Detail_Zoom_Fragment zoomFragment;
	
	HashMap<String, Object>imageOptions = new HashMap<String, Object>();
	
	ViewPager viewPager;
	
	/**
	 * Read in onCreateView. It decides whether replies are saved and whether the cache is
	 * consulted after a failed or empty reply.
	 */
	protected Boolean cacheEnabled = false;// 是否开启缓存 

	private String server;
	
	private Resources resources;
	
	private AppsEmptyView emptyView;
	
	/**
	 * Null until a reply parses or a cache read succeeds. Each display path checks that its photo
	 * list is non-empty before using it.
	 */
	PhotoDetailShowInfor detailInfo;//显示实体
	
	private HttpRequest request;
	
	private String customizeTabId;
	
	private String tabContentId;//显示内容的id
	
	private String requestUrl;//地址
	
	private AppsLoadingDialog loadingDialog;// 加载动画
	
	/**
	 * One pager page per photo entry, filled by showView and handed to the adapter.
	 */
	private ArrayList<AppsMatchImageView> imageViews;
	
	private AppsMatchShowViewPageAdapter adapter;
	
	final Handler handler = new DetailHandler(this);
	
	/**
	 * 当前页
	 */ 
	private int currentPage = 0;
	
	/**
	 * onDestroy removes pending messages with this what-code from handler.
	 */
	private  final int messageId = 1;
	
	private Button pageNumButton;
	
	private TextView titleView;
	
	private TextView briefDescriptionView;
	
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate( R.layout.fragment_tabs_photo_gallery_layout6_detail, container, false );
		// context must be set first, because the config read and initView both use it.
		context = getActivity();
		cacheEnabled = ((Boolean)ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2));
		// Both ids must be in the arguments, as the item click listeners put them. They are read
		// before initView because initData sends them.
		tabContentId = (String)this.getArguments().get("tabContentId");
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		customizeTabId = (String)this.getArguments().get("customizeTabId");
		initView(view);
		return view;
	}
	
	/**
	 * Fallback path. With caching on, detailInfo is replaced by the cached copy, which may be
	 * null. With caching off, it keeps its current value. An empty result shows the empty view: a
	 * failed request passes false and gets the no-network look, and an empty reply passes true and
	 * gets the empty-content look.
	 */
	public void DealCacheView(boolean isEmptyContent){
		if (cacheEnabled) {
			detailInfo = ReadCacheDate();
		}
		if (detailInfo == null || detailInfo.getPhotoGalleryDetailVOList().size()<=0) {
			//显示
			emptyView.setVisibility(View.VISIBLE);
			if (isEmptyContent) {
				emptyView.setEmptyContentShow();
			}else {
				emptyView.setNotNetShow();
			}
		}else {
			showView();
		}
	}
	
	/**
	 * The cache lookup is keyed by requestUrl, customizeTabId and tabContentId, the same keys used
	 * when saving in httpRequestDidFinish. requestUrl is only set by initData, so a read matches
	 * only after that call.
	 */
	public PhotoDetailShowInfor ReadCacheDate(){
		PhotoDetailShowInfor cachePhotoDetailShowInfor = null;
		if(cacheEnabled){
			cachePhotoDetailShowInfor = AppsCacheManager.defaultManager().ReadPhotoDetailShowInforCacheHasCategorycode(context, requestUrl, customizeTabId,tabContentId);
		}
		return cachePhotoDetailShowInfor;
	}
	
	@Override
	public void appsShareBtClickt(Button shareBt) {//分享
		// Shares nothing until an album is loaded.
		if (detailInfo != null) {
			Intent intent=new Intent(android.content.Intent.ACTION_SEND);   
			intent.setType("image/*"); //分享发送出来的可以是文字、图片、音频等等  
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, detailInfo.getTitle()); 
			intent.putExtra(android.content.Intent.EXTRA_TITLE, detailInfo.getTitle()); 
			File myImage = null;
			// Attaches a picture only when currentPage indexes an entry with a non-empty URL. The
			// file looked up is the URL's last path segment inside the cachedImages storage
			// folder; for example, "a/b/pic.jpg" becomes "<folder>/pic.jpg". The stream is added
			// only if that file exists.
			if (detailInfo.getPhotoGalleryDetailVOList() != null && detailInfo.getPhotoGalleryDetailVOList().size()>0 && currentPage < detailInfo.getPhotoGalleryDetailVOList().size() && (!TextUtils.isEmpty(detailInfo.getPhotoGalleryDetailVOList().get(currentPage).getPictureURL()))) {
				String file = AssetBitmapLoader.getInstance().getStoragePath(context, context.getPackageName()+"/cachedImages");
				myImage = new File(file + "/" + detailInfo.getPhotoGalleryDetailVOList().get(currentPage).getPictureURL().substring(detailInfo.getPhotoGalleryDetailVOList().get(currentPage).getPictureURL().lastIndexOf("/")+1));  
				if(myImage.exists()){  
					Uri uri = Uri.fromFile(myImage);  
					intent.putExtra(Intent.EXTRA_STREAM, uri);  
				}  
			}
			String briefDescription = detailInfo.getBriefDescription();
			if (!TextUtils.isEmpty(briefDescription)) {
				String descript = StringUtils.filterHtmlEncoding(StringUtils.filterHtmlTag(briefDescription));
				String title = detailInfo.getTitle();
				String last = context.getResources().getString(R.string.photo_gallery_title_extra_before)+AppsProjectInfo.getInstance(getActivity()).getAppName()+context.getResources().getString(R.string.photo_gallery_title_extra_end);
				// The text budget is 110 when a picture is attached and 140 otherwise, minus the
				// word count of the title plus suffix. For example, with a picture and a
				// title-plus-suffix count of 30, the budget is 80. A description counting more
				// than 80 is split at 80*2-16 = 144.
				int totalWordCount = (myImage!=null&&myImage.exists())?110:140;
				totalWordCount -= StringUtils.getWordCount(title+last);
				if (StringUtils.getWordCount(descript)>totalWordCount) {
					descript = StringUtils.splitString(descript, totalWordCount*2-16);
				}
				// The final text is the title, a space, the description, "......" and a suffix.
				// The suffix is the app name between two string resources. "......" is added even
				// when nothing was cut.
				descript = title+" "+descript+"......"+last;
				briefDescription = descript;
			}
			// When the description is empty, that empty or null value is what goes into
			// EXTRA_TEXT.
			intent.putExtra(android.content.Intent.EXTRA_TEXT, briefDescription); 
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			context.startActivity(Intent.createChooser(intent,detailInfo.getTitle()));
		}
	}
	
	@Override
	public void didMatchClick(View view,int position) {
		PhotoGalleryDetailVO vo = detailInfo.getPhotoGalleryDetailVOList().get(position);
		if(vo!=null){
			zoomFragment = new Photo_GalleryLayout6_Detail_Zoom_Fragment(this,0);
			Bundle bundle = new Bundle();
			bundle.putString("url", vo.getPictureURL());
			bundle.putString("showTitle", detailInfo.getTitle());
			zoomFragment.setArguments(bundle);
			pushNext(zoomFragment,true);
		}
	}
	
	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Dismisses the dialog first. With caching on, it tries the cache and falls back to the
		// no-network look. With caching off, it shows that look directly.
		onCancelLoadingDialog();
		if (cacheEnabled) {
			DealCacheView(false);
		}else {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String json) {
		onCancelLoadingDialog();// 加载完成 取消加载
		// An empty reply also goes to the cache fallback, with the empty-content look. When
		// caching is off, detailInfo keeps whatever it held.
		if (TextUtils.isEmpty(json)) {
			DealCacheView(true);
		}else {
			if (json != null) 
			{
				try {
					JSONObject rootJsonObj = null;
					rootJsonObj =MainTools.subStringToJSONObject(json); // 截取返回内容转为JSONObject
					if (rootJsonObj != null){
							// The raw reply is cached before parsing, so a reply that then fails
							// to parse is still saved.
							if (cacheEnabled) {
								AppsCacheManager.defaultManager().saveAndClearBycategoryId(context, requestUrl, fragmentInfo.getCustomizeTabId(), json, 1,tabContentId);// 加入缓存
							}
							detailInfo = PhotoDetailShowInfor.createFromJSON(rootJsonObj);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A reply with text but no usable photos shows the empty-content look without
				// trying the cache.
				if (detailInfo == null || detailInfo.getPhotoGalleryDetailVOList().size()<=0) {
					//显示
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
				}else {
					showView();
				}
			}
		}
		
	}
	
	/**
	 * Creates the request object once and reuses it. The server base must already be set, which
	 * initView does before calling here. requestUrl is kept because the cache reads and writes are
	 * keyed on it. Results come back through httpRequestDidFinish or httpRequestDidFail on this
	 * fragment.
	 */
	public void initData(){
		if(request == null){
			request = new HttpRequest(getActivity());
		}
		Map<String, String> param = new HashMap<String, String>();
		param.put("customizeTabId", customizeTabId);
		param.put("tabContentId", tabContentId);
		param.put("jsoncallback", "apps123callback");
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(server);
		strBuffer.append("/Apps123/tabs_getPhotoGallery.action");
		requestUrl = strBuffer.toString();// 地址和路径拼接
		// The dialog opens before the post. Both request callbacks close it through
		// onCancelLoadingDialog.
		if (loadingDialog!=null) {
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		request.post(this, requestUrl, param);
	}

	/**
	 * The adapter, empty view, dialog and server must all exist before initData or showView runs,
	 * so they are set up first. If detailInfo already holds photos, pages are built from it and no
	 * new request is made.
	 */
	public void initView(View view){
		imageViews = new ArrayList<AppsMatchImageView>();
		adapter = new AppsMatchShowViewPageAdapter(context, imageViews);
		adapter.setAppsMatchShowViewPageAdapterListener(this);
		emptyView = (AppsEmptyView) view.findViewById(R.id.show_photo_gallery_layout6_detail_emtyView);
		resources = context.getResources();
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog,this);
		server = AppsDataInfo.getInstance(context).getServer();
		viewPager = (ViewPager) view.findViewById(R.id.show_photo_gallery_layout6_detail_image_viewPager);//图片列表
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		titleView = (TextView) view.findViewById(R.id.photo_gallery_layout6_title);
		briefDescriptionView = (TextView) view.findViewById(R.id.photo_gallery_layout6_briefDescription);
		pageNumButton = (Button) view.findViewById(R.id.photo_gallery_layout6_num);
		if (detailInfo != null && detailInfo.getPhotoGalleryDetailVOList().size()>0) {
			showView();
		}else{
			initData();
		}
	}
	/**
	 * Adds one page per entry, including null or empty-URL entries, which get a page with no
	 * picture. This keeps page index equal to list index. With 5 photos, for example, the counter
	 * starts at "1/5" and the pager moves to currentPage.
	 */
	public void showView(){
		if (detailInfo != null && detailInfo.getPhotoGalleryDetailVOList().size()>0) {
			try {
				for (int i = 0; i < detailInfo.getPhotoGalleryDetailVOList().size(); i++) {
					AppsMatchImageView imageView = new AppsMatchImageView(context);
					AppsImageView imageView_i = (AppsImageView) imageView.findViewById(R.id.apps_match_image_view);
					if (detailInfo.getPhotoGalleryDetailVOList().get(i) != null && !TextUtils.isEmpty(detailInfo.getPhotoGalleryDetailVOList().get(i).getPictureURL())) {
						imageView_i.startReSizeLoadImage(detailInfo.getPhotoGalleryDetailVOList().get(i).getPictureURL(),0,true,imageOptions);
					}
					imageViews.add(imageView);
				}
				if (imageViews.size()>0) {
					adapter.setCount(imageViews);
					pageNumButton.setText(String.format("%d/%d", 1,
							detailInfo.getPhotoGalleryDetailVOList().size()));
					Log.i("gg", "textView_num========"+detailInfo.getPhotoGalleryDetailVOList().size());
					viewPager.setCurrentItem(currentPage);
					titleView.setText(detailInfo.getTitle());
					briefDescriptionView.setText(detailInfo.getBriefDescription());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	

	

	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int currentPage) {// 页面选择响应函数
		Log.i("gg", "onPageSelected--===="); 
		this.currentPage = currentPage;
		pageNumButton.setText(String.format("%d/%d", currentPage+1,
				detailInfo.getPhotoGalleryDetailVOList().size()));
		Log.i("gg", "textView_num----------"+detailInfo.getPhotoGalleryDetailVOList().size());
		titleView.setText(detailInfo.getTitle());
		briefDescriptionView.setText(detailInfo.getBriefDescription());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the screen title, because the album title is shown in titleView instead.
		setTitle("");
		if (detailInfo!=null) {
			int count = detailInfo.getPhotoGalleryDetailVOList().size();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCancelLoadingDialog() { // 取消加载框
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onDestroyView() {
		// Hides the share button that onCreateView made visible, before the parent tears the view
		// down.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeMessages(messageId);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
}
