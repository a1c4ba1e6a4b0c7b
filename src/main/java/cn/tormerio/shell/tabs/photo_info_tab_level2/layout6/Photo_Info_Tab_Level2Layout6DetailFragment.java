/*
 * Shows one photo-info item in full: title, thumbnail, brief text, an HTML detail body in a
 * WebView, and buttons to call the item's phone or open its URL. onCreateView reads the cache
 * setting, takes the item id from the arguments, binds the views and posts a request. The HTTP
 * callbacks then parse the reply into detailInfo and call refreshView, or fall back to
 * DealCacheView, which renders a cached copy or the empty view. detailInfo is the state that the
 * share action and both buttons read; each does nothing while it is null.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.ShareClickListener;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout6DetailFragment extends AppsNormalFragment implements View.OnClickListener, 
ShareClickListener, HttpRequestListener, LoadingDialogCancelListener {
	protected AppsLoadingDialog loadingDialog;
	/**
	 * Assigned in onCreateView; the methods that use it assume the view has already been created.
	 */
	private Context context;
	HttpRequest httpRequest;
	private WebView descriptionWebView;
	private ImageView imageView;
	private TextView titleView;
	private TextView descView;
	/**
	 * Null until a reply is parsed or a cached copy is read. A failed parse leaves any earlier
	 * value in place.
	 */
	private PageInfors detailInfo;
	private Button telButton;
	private Button mapButton;
	private String serverUrl;
	private AppsEmptyView emptyView;
	private ScrollView scrollView;
	/**
	 * Together with contentId, this is the key for saving and reading the cached reply.
	 */
	private String requestUrl;
	/**
	 * Set directly by the list fragment before it pushes this fragment, then reassigned from the
	 * "id" argument in onCreateView.
	 */
	String contentId;
	protected Boolean cacheEnabled = false;
	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout6DetailFragment(
			AppsRootFragment parentFragment, int hasTabBar) {
		super(parentFragment, hasTabBar);
	}
	
	/**
	 * 没有网络或者加载失败操作
	 * @param isContent true 没有数据
	 */
	public void DealCacheView(boolean isContent){
		// With caching on, a cached copy replaces detailInfo and is rendered. The empty view
		// appears only when there is no cached copy or caching is off, and isContent chooses
		// between the empty-content and no-network messages.
		if(cacheEnabled) { 
			PageInfors list =ReadCacheDate();
			if(list!=null){
				detailInfo = list;
				if(detailInfo!=null){
					if(!TextUtils.isEmpty(detailInfo.getSharePic())){
						// Starts loading the share picture through the image loader, passing a
						// callback that holds this fragment.
						imageLoader.loadBitmap(context, detailInfo.getSharePic(), 
								null, new SharePicLoadCallback(this), true);
					}
					refreshView();
				}
			}else{
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if(isContent){
					emptyView.setEmptyContentShow();
				}else{
					emptyView.setNotNetShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if(isContent){
				emptyView.setEmptyContentShow();
			}else{
				emptyView.setNotNetShow();
			}
		}
	}

	
	/**
	 * 读取缓存
	 */
	public PageInfors  ReadCacheDate(){
		if(cacheEnabled){
			// Cache lookup keyed by the request URL and the item id.
			return AppsCacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(context,requestUrl,contentId);		
		}else{
			return null;
		}
	}

	@Override
	public void appsShareBtClickt(Button shareButton) {
		if(detailInfo != null) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_SUBJECT, detailInfo.getTitle());
			intent.putExtra(Intent.EXTRA_TITLE, detailInfo.getTitle());
			File shareThumbFile=null;
			if(!TextUtils.isEmpty(detailInfo.getPicture1())){
				String storagePath = AssetBitmapLoader.getInstance().getStoragePath(
						context, (context.getPackageName()+"/cachedImages"));
				// The thumbnail is looked for under the cached-images directory by the last path
				// segment of picture1. For example, a URL ending in /img/p1.jpg maps to
				// <storage>/p1.jpg, and the file is attached only if it exists.
				shareThumbFile = new File(storagePath+"/"+detailInfo.getPicture1().substring(detailInfo.getPicture1().lastIndexOf("/")+1));
				if(shareThumbFile.exists()){
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareThumbFile));
				}
			}
			String desc = detailInfo.getDetailDescription();
			String title = detailInfo.getTitle();
			if(!TextUtils.isEmpty(desc)) {
				desc = StringUtils.filterHtmlTag(desc);
				desc = StringUtils.filterHtmlEncoding(desc);
				// The text budget is 110 with an attached thumbnail and 140 without, minus the
				// word count of the title plus the share suffix. For example, with no thumbnail
				// and a title plus suffix counting 30, a description counting more than 110 is cut
				// using a length of 140*2-16-30*2 = 204.
				if(StringUtils.getWordCount(desc) > (shareThumbFile!=null && shareThumbFile.exists()?110:140) - 
						StringUtils.getWordCount(title + context.getResources().getString(R.string.share_content).
						replaceAll("(XXX)", AppsProjectInfo.getInstance(getActivity()).getAppName()))) {
					desc = StringUtils.splitString(desc, (shareThumbFile!=null && shareThumbFile.exists()?110:140)*2 - 16 - 
							StringUtils.getWordCount(title + context.getResources().getString(R.string.share_content).
							replaceAll("(XXX)", AppsProjectInfo.getInstance(getActivity()).getAppName()))*2);
				} 
				// The ellipsis and the suffix are appended whether or not the description was cut.
				desc += "......" + context.getResources().getString(R.string.share_content).
						replaceAll("(XXX)", AppsProjectInfo.getInstance(getActivity()).getAppName());
				// EXTRA_TEXT is set only when there is a detail description; otherwise the share
				// carries only the subject, the title and possibly the image.
				intent.putExtra(Intent.EXTRA_TEXT, title + desc);
			}
			// Started from the activity with request code 11, so the result is delivered to the
			// activity and not to this fragment.
			getActivity().startActivityForResult(Intent.createChooser(intent, detailInfo.getTitle()), 11);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String tag) {
		onCancelLoadingDialog();
		// false selects the no-network message if no cached copy is shown.
		DealCacheView(false);	
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String tag,String result) {
		onCancelLoadingDialog();
		if(TextUtils.isEmpty(result)){
			// An empty reply is treated as no content.
			DealCacheView(true);
		}else{
			try{
				try {
					JSONObject object  = MainTools.subStringToJSONObject(result);
					if(object != null) {
						// The raw reply is cached only after it parses to a JSON object.
						if(cacheEnabled){
							AppsCacheManager.defaultManager().saveAndClear(context, requestUrl, contentId, result, 1);			
						}
						detailInfo = PageInfors.createFromJSON(object);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}catch(NullPointerException e){
				e.printStackTrace();
			}
			if(detailInfo!=null){
				if(!TextUtils.isEmpty(detailInfo.getPicture1())){
					// refreshView also sets this picture through ImageLoader.setBitmapWithURL;
					// this call hands Picture1LoadCallback to the loader.
					imageLoader.loadBitmap(context, detailInfo.getPicture1(), 
							null, new Picture1LoadCallback(this), true);
				}
				refreshView();
			}else{
				// In this branch the empty-content message is shown directly, without consulting
				// the cache.
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();	
			}
		}
	}
	
	/**
	 * 初始化必要model
	 */
	public void initView(View contentView) {
		// Must run before refreshView or DealCacheView, which use these views without null checks.
		emptyView = (AppsEmptyView) contentView.findViewById(R.id.level2_layout6_detail_empty);
		descriptionWebView  = (WebView) contentView.findViewById(R.id.level2_layout6_myshow_description);
		imageView = (ImageView) contentView.findViewById(R.id.level2_layout6_imageView1);
		titleView = (TextView) contentView.findViewById(R.id.level2_layout6_detail_textview_title);
		descView = (TextView) contentView.findViewById(R.id.level2_layout6_detail_textview_desc);
		telButton = (Button) contentView.findViewById(R.id.level2_layout6_detail_tel);
		mapButton = (Button) contentView.findViewById(R.id.level2_layout6_detail_map);
		scrollView = (ScrollView) contentView.findViewById(R.id.level2_layout6_detail_scrollview);
		telButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		
		Bitmap tempBitmap = AssetBitmapLoader.getInstance().getBitmap(context,AppsDataInfo.getInstance(context).getSkinPath() + "/images/btn-tel.png");
		telButton.setBackgroundDrawable(new BitmapDrawable(tempBitmap));
		Bitmap tempBitmap2 = AssetBitmapLoader.getInstance()
				.getBitmap(getActivity(),AppsDataInfo.getInstance(getActivity()).getSkinPath() + "/images/network.png");
		mapButton.setBackgroundDrawable(new BitmapDrawable(tempBitmap2));
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.level2_layout6_detail_tel:
			try {
				// Dialing needs a non-empty phone number. Any exception from starting the call,
				// such as a SecurityException when call permission is missing, is caught and
				// ignored.
				if(detailInfo != null && !TextUtils.isEmpty(detailInfo.getPhone())) {
					Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+detailInfo.getPhone()));
					context.startActivity(callIntent);
				}
			} catch (Exception e) {}
			break;
		case R.id.level2_layout6_detail_map:
			if(detailInfo != null) Log.i("gg", "mInfors.getURL()"+detailInfo.getURL());
			try {
				if(detailInfo != null && !TextUtils.isEmpty(detailInfo.getURL())) {
					if(!detailInfo.getURL().contains("http://") && !detailInfo.getURL().contains("https://")) {
						StringBuffer sb = new StringBuffer();
						sb.append("http://").append(detailInfo.getURL());
						detailInfo.URL = sb.toString();
					}
					Intent intent= new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_uri_browsers = Uri.parse(detailInfo.getURL());
					intent.setData(content_uri_browsers);
					context.startActivity(intent);
				}
			} catch (Exception e) {}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout6_detail , container, false);
		this.context = getActivity();
		// Caching stays off unless the OpenCache entry in cache.data turns it on.
		this.cacheEnabled = (Boolean)ConfigUtils.readConfig(
				context, "cache.data", "OpenCache",false,2);
		this.appsFragmentsetShareBtVisiable();
		this.appsFragmentsetShareBtClicktListener(this);
		// The arguments must contain "id" before the view is created; if getArguments returns
		// null, this line throws.
		contentId = (String) getArguments().get("id");
		this.serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		// Views are bound before the request is posted, so the callbacks can use them.
		initView(rootView);
		httpRequest = new HttpRequest(getActivity());
		Map<String, String> map = new HashMap<String, String>();
		map.put("tabContentId", contentId);
		map.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action");
		requestUrl = sb.toString();
		if(loadingDialog!=null){
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));	
		}
		// The reply arrives in httpRequestDidFinish or httpRequestDidFail, and each of them
		// dismisses the dialog first.
		httpRequest.post(this, requestUrl, map);
		return rootView;
	}
	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Requires detailInfo to be non-null and initView to have run.
	 */
	public void refreshView(){
		//description
		String briefDescription = "";
		briefDescription = StringUtils.filterHtmlEncoding(detailInfo.getBriefDescription());
		briefDescription = MainTools.delHTMLTag(briefDescription);
		// The detail description is shown as HTML in the WebView with an empty base URL.
		descriptionWebView.loadDataWithBaseURL("", detailInfo.getDetailDescription(), "text/html", "UTF-8", "");
		
		titleView.setText(detailInfo.getTitle());
		descView.setText(StringUtils.filterHtmlEncoding(MainTools.delHTMLTag(detailInfo.getBriefDescription())));
		ImageLoader.setBitmapWithURL(imageView, detailInfo.getPicture1(), 160, 120);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)descView.getLayoutParams();
		telButton.setVisibility(View.VISIBLE);
		// The description's right margin is 50 dp when the map button is hidden and 80 dp when it
		// is shown, converted to pixels for the screen density.
		if(StringUtils.stringIsEmpty(detailInfo.getURL())){
			mapButton.setVisibility(View.GONE);
			params.rightMargin = DensityUtils.dip2px(getActivity(), 50);
		}else{
			mapButton.setVisibility(View.VISIBLE);
			params.rightMargin = DensityUtils.dip2px(getActivity(), 80);;
		}
		descView.setLayoutParams(params);
	}
}
