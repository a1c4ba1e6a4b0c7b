/*
 * Shows one circle comment and the paged list of replies to it. onResume chooses among three
 * paths: fetch the detail, reuse the list already in memory, or fetch page 1 of the replies. A
 * good detail response renders the header through ShowCommentView and then requests page 1, and
 * onLoadMore asks for the next page until lastPage is set. Both responses arrive in
 * httpRequestDidFinish or httpRequestDidFail, which tell them apart by comparing the URL with
 * commentDetailUrl or listUrl, so those fields are set before each post. With caching on, the
 * detail response and the page-1 list response are saved per commentId and replayed when a request
 * fails.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadMoreListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment takes constructor arguments, so the ValidFragment lint check is suppressed; title
 * and commentId still come from the arguments Bundle in onCreateView.
 */
@SuppressLint("ValidFragment")
public class SQCircleLayout1Fragment_tabs_Comment_Detail_layout1 extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, ItemClickListener, LoadMoreListener, LoadingDialogCancelListener {
	
	private Context context;
	private TextView actionTextView,titleTextView,bodyTextView;
	private ArrayList<CommentVO> commentList;
	private ImageLoader imageLoader = new ImageLoader();
	private AppsExpansListView commentListView;
	private AppsFitnessImageView headPortraitView;
	private TextView userNameTextView;
	TextView dateTextView,distanceTextView,cityTextView,commentCountTextView;
	/**
	 * Comes from the "commentId" argument; it is sent with both requests and is the key for both
	 * cache entries.
	 */
	private String commentId;
	
	/** 评论内容的控件部分*/
	private LinearLayout avatarLayout;
	private RelativeLayout navigationView;
	private View enterCommentView;
	private Button commentButton;
	private String title;
	/** 详情请求接口的url*/
	private String commentDetailUrl;
	private AppsFitnessImageView pictureView;
	/**
	 * Recreated in every onResume over the same commentList, so loaded pages survive returning to
	 * this screen.
	 */
	CommentListAdapter2 commentAdapter;
	/**
	 * Null until a detail response or cache read succeeds; onResume treats null as "fetch the
	 * detail".
	 */
	private CommentVO comment;
	/** 列表数据的请求接口的Url*/
	private String listUrl;
	/** loading,empty,mainView*/
	private AppsEmptyView emptyView;
	private ScrollView scrollView;
	/** 是否从本地用户界面中跳转过来的*/
	private boolean needsRefresh =false;
	/**
	 * When true, the next onResume clears it, resets lastPage and refetches the detail, which then
	 * reloads page 1.
	 */
	public boolean shouldReload=false;
	/** 请求详情资源的Request*/
	private HttpRequest detailRequest;
	private HttpRequest listRequest;
	/** 请求返回的当前页数*/
	private int currentPage;
	protected boolean lastPage;
	protected AppsLoadingDialog loadingDialog;
	/** 用户坐标*/
	String latitude,longitude;
	private String serverUrl;
	private BroadcastReceiver networkReceiver;
	
	/************************************************缓存实例数据*********************************************************/
	
	String tabId;
	/**
	 * Read from config in onCreate; while false, nothing is saved to or read from
	 * AppsCacheManager.
	 */
	protected Boolean cacheEnabled =false;
	
	
	public SQCircleLayout1Fragment_tabs_Comment_Detail_layout1(AppsRootFragment navigationFragment,
			int fragmentId,String tabId) {
		super(navigationFragment, fragmentId);
		this.tabId = tabId;
	}
	
	/*************************************************************网络请求部分*********************************************************/
	/**
	 * 加载评论列表数据
	 */
	private void loadCircleComments(int current) {
		if(listRequest==null)
			listRequest = new HttpRequest(getActivity());
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("current", String.valueOf(current));
		params.put("jsoncallback", "apps123callback");
		params.put("commentId", commentId);
		
		// The same string is rebuilt on each call; httpRequestDidFinish and httpRequestDidFail
		// match responses against it, and it is part of the cache key.
		listUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getCircleComments.action")
								.toString();
		// The dialog is shown only when it is not already up, so a page request that follows the
		// detail request does not reopen it.
		if (null!=loadingDialog && !loadingDialog.isShowing()) {
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		listRequest.post(this, listUrl, params);
	}
	
	/**
	 * 加载评论详情数据
	 */
	private void loadCommentDetail() {
		if(detailRequest==null)
			detailRequest = new HttpRequest(getActivity());
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("commentId", commentId);
		
		// ReadCommentVOCacheDate uses this field as its key, so it only holds the right URL after
		// this method has run once.
		commentDetailUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getCommentDetail.action")
				.toString();
		if (null!=loadingDialog) {
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		detailRequest.post(this, commentDetailUrl, params);
	}
	
	/**
	 * Page 1 replaces the list and any other page appends to it; for example a 10-item page 1
	 * gives 10 rows, and a 10-item page 2 then gives 20.
	 */
	private void fillCommentList(ArrayList<CommentVO> comments) {
		if(currentPage==1){
			commentList.clear();
			// The adapter is told about the emptied list before the new rows are added.
			commentAdapter.notifyDataSetChanged();
			if(comments.size()>0){
				commentList.addAll(comments);
			}
		}else{
			if(comments.size()>0){
				commentList.addAll(comments);
			}
		}
		
		// The adapter is re-attached after every fill, which also resets the list view to the
		// current rows.
		commentAdapter.setCount(commentList);
		commentListView.setAdapter(commentAdapter);
		commentListView.setIsLastPage(lastPage);
	}
	
	/**
	 * Replays the cached first page after a list request fails, using the same lastPage rule as a
	 * live response.
	 */
	public void DealCirclePagesCacheView(){
		if (cacheEnabled) { // 是否开启缓存
			CirclePages circlePages =ReadCirclePagesCacheDate();
			// currentPage is taken from the cache before filling, so a cached page 1 makes
			// fillCommentList replace the list instead of appending.
			if (circlePages!= null) currentPage = circlePages.getCurrent();
			if (circlePages != null && circlePages.getPageList() != null && circlePages.getPageList().size() > 0) {
				commentListView.setVisibility(View.VISIBLE);
				fillCommentList(circlePages.getPageList()); 
				// The last page is reached once the rows held reach the server's total; for
				// example 10 rows against a count of 25 leaves loading more enabled.
				if(commentList.size()>=circlePages.getCount()){
					lastPage=true;
					commentListView.setIsLastPage(lastPage);
				}else{
					lastPage=false;
					commentListView.setIsLastPage(lastPage);
				}
			}else {
				commentListView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Used after a detail request fails. A comment already in memory is kept when the cache holds
	 * none, and page 1 of the replies is still requested when a comment is available.
	 */
	public void DealCommentVOCacheView(){
		if (cacheEnabled) { // 是否开启缓存
			CommentVO commentvo =ReadCommentVOCacheDate();
			if (commentvo != null) comment = commentvo;
			if (comment != null) {
				emptyView.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				ShowCommentView();
				loadCircleComments(1);
			}else{
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				emptyView.setNotNetShow();
			}
		}
	}
	
	
	
	
	/**
	 * 读取缓存实例数据,圈子评论列表
	 */
	public CirclePages ReadCirclePagesCacheDate(){
		// Returns null when caching is off; otherwise it reads the entry saved by
		// httpRequestDidFinish for page 1.
		return (cacheEnabled ? AppsCacheManager.defaultManager().ReadDetailCirclePagesCacheByMemberId(context, listUrl, commentId):null );
	}
	
	/**
	 * 读取缓存实例数据,圈子评论
	 */
	public CommentVO ReadCommentVOCacheDate(){
		return (cacheEnabled ? AppsCacheManager.defaultManager().ReadCommentVOCache(context, commentDetailUrl, commentId):null );
	}
	
	/**
	 * 注册广播监听
	 */
	public void RegisterReeiverBoast(){
		if (null == networkReceiver) {
			networkReceiver = new DetailFinishReceiver(this);
		}
		// For example an appID of 42 gives the action "comment42".
		String action ="comment"+AppsProjectInfo.getInstance(context).appID;
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		context.registerReceiver(networkReceiver, filter);
	}
	
	/************************************************************视图处理方法***************************************************************/

	/** 
	 * 显示评论的内容试图*/
	public void ShowCommentView(){
        if(comment!=null && comment.getmMemberVo()!=null){
        	userNameTextView.setText(comment.getmMemberVo().getSurname());
        	titleTextView.setText(comment.getTitle());
        	if (!TextUtils.isEmpty(comment.getPic())) {
        		pictureView.setVisibility(View.VISIBLE);
    			// A 110x110 size tag is inserted before the extension; for example ".../a.jpg"
    			// becomes ".../a_r110x110.jpg". pic must contain a '.' for the substring calls to
    			// work.
    			String picLastTag = String.format("_r%dx%d", 110, 110);
    			String pic = comment.getPic();
    			String showImage = pic.substring(0, pic.lastIndexOf(".")) + picLastTag + pic.substring(pic.lastIndexOf("."),pic.length());
    			pictureView.startLoadImage(showImage,0,true, new int[] { DensityUtils.dip2px(context, 55f), DensityUtils.dip2px(context, 55f) });
			} else {
				pictureView.setVisibility(View.GONE);
			}
        	// 评论数
			commentCountTextView.setText(comment.getCommentNum()+"");
			// An empty parentId marks an original post: the action text says "publish" and the
			// title is hidden. Otherwise it is a reply, and the title is shown.
			if (TextUtils.isEmpty(comment.getParentId())) {
				actionTextView.setText(context.getResources().getString(R.string.publish_issue));
				titleTextView.setVisibility(View.GONE);
			}else{
				titleTextView.setVisibility(View.VISIBLE);
				actionTextView.setText(context.getResources().getString(R.string.comment_issue));
				titleTextView.setText(comment.getTitle());
			}
			// 评论内容
			bodyTextView.setText(comment.getComment());
			headPortraitView.setTag(new Integer(0));
			if(comment != null && comment.getmMemberVo()!=null && !TextUtils.isEmpty(comment.getmMemberVo().getHeadPortrait())){
				// The avatar uses a 90x90 tag the same way, for example ".../h.png" becomes
				// ".../h_r90x90.png", and loads at 45dp square.
				String picLastTag = String.format("_r%dx%d", 90, 90);
				String pic = comment.getmMemberVo().getHeadPortrait();
				String showImage = pic.substring(0, pic.lastIndexOf(".")) + picLastTag + pic.substring(pic.lastIndexOf("."),pic.length());
				headPortraitView.startLoadImage(showImage,0,true, new int[] { DensityUtils.dip2px(context, 45f), DensityUtils.dip2px(context, 45f) });
			} else{
				// Without a head portrait URL, the default portrait drawable is used instead.
				headPortraitView.setBackgroundResource(R.drawable.quan_head_portrait);
			}
			// If the date cannot be parsed, the exception is printed and the date text keeps its
			// previous value.
			try {
				dateTextView.setText(DateUtils.getMothStringFromDate(DateUtils.getMothDateFromString((comment.getCreateDate()))));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// 计算间隔距离
			int distance = 1;
			try { 
				distance = (int) MainTools.getDistance(Double.valueOf(latitude), Double.valueOf(longitude), Double.valueOf(comment.getLatitude()), Double.valueOf(comment.getLongitude()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Integer division truncates, so 2500 shows as 2 kilometers. Exactly 1000 stays in
			// meters.
			if (distance > 1000) {
				int kilometers = distance / 1000;
				distanceTextView.setText(String.valueOf(kilometers) + context.getResources().getString(R.string.kilometer));
			} else
				distanceTextView.setText(String.valueOf(distance)+ context.getResources().getString(R.string.meter));
			
			// The city is the shared MainTools.city value, not a field of the comment.
			cityTextView.setText(MainTools.city);
        }
	}
	
	/*************************************************************代理方法*********************************************************/
	
	
	@Override
	public void onCancelLoadingDialog() {
		if (null!=loadingDialog) 
			loadingDialog.dismiss();
	}

	/**
	 * A failed detail request falls back to the cached comment or, with caching off, shows the
	 * no-network view. A failed list request falls back to the cached page, or hides the list only
	 * if no rows are loaded yet.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		if (url.equals(commentDetailUrl)) {// 评论详情数据请求失败
			if (cacheEnabled) {
				DealCommentVOCacheView();
			}else{
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				emptyView.setNotNetShow();
			}
		}else if (url.equals(listUrl)) {// 评论列表数据请求失败
			if (cacheEnabled) {
				DealCirclePagesCacheView();
			}else if (commentList.isEmpty()) {
				commentListView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String response) {
		// The dialog is dismissed before dispatching, so loadCircleComments can show it again for
		// the follow-up list request.
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(response)) {
			if (url.equals(commentDetailUrl)) {// 评论详情数据请求完成
				if (cacheEnabled) { // 是否开启缓存
					// The raw response is saved before parsing, so it is cached even if
					// CommentVO.createFromJSON then returns null.
					AppsCacheManager.defaultManager().saveAndClear(context, commentDetailUrl,commentId, response, 1);
				}
				comment =CommentVO.createFromJSON(MainTools.subStringToJSONObject(response));
				if (comment != null) {
					emptyView.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
					ShowCommentView();
					loadCircleComments(1);
				} else{
					emptyView.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				}
			}else if (url.equals(listUrl)) {// 评论列表数据请求完成
				
				CirclePages circlePages =CirclePages.createFromJSON(MainTools.subStringToJSONObject(response));
				if(circlePages != null){
					// currentPage changes only when the response parses, so a bad response leaves
					// the previous page number in place.
					currentPage = circlePages.getCurrent();
				}
				
				// Only page 1 is cached; later pages exist only in memory.
				if (cacheEnabled && currentPage ==1) {
					AppsCacheManager.defaultManager().saveAndClear(context, listUrl, commentId, response, 1);
				}
				
				if (circlePages != null && circlePages.getPageList() != null &&  circlePages.getPageList().size()>0) {
					commentListView.setVisibility(View.VISIBLE);
					fillCommentList(circlePages.getPageList());
					if(commentList.size()>=circlePages.getCount()){
						lastPage=true;
						commentListView.setIsLastPage(lastPage);
					}else{
						lastPage=false;
						commentListView.setIsLastPage(lastPage);
					}
				} else{
					// An empty or unparsable page hides the list view.
					commentListView.setVisibility(View.INVISIBLE);
				}
			}
	    }
	}

	/**
	 * Binds the views inflated in onCreateView. The avatar container and the picture get click
	 * handling, and the list reports load-more requests to onLoadMore.
	 */
	public void initView(View views) {
		commentListView = (AppsExpansListView) views.findViewById(R.id.cicle_listView);
		commentListView.setMAppsExpansListViewLoadMoreListenter(this);
		headPortraitView = (AppsFitnessImageView) views.findViewById(R.id.imageView1);
		avatarLayout =(LinearLayout) views.findViewById(R.id.imageView1_linear);
		avatarLayout.setOnClickListener(this);
		
		userNameTextView =(TextView) views.findViewById(R.id.circle_comment_datail_user_textview);
		titleTextView=(TextView) views.findViewById(R.id.comment_datail_comment_content_textview);
		actionTextView=(TextView) views.findViewById(R.id.comment_datail_comment_publish_or_comment_textview);
		
		bodyTextView =(TextView) views.findViewById(R.id.comment_datail_cell_body);
		dateTextView=(TextView) views.findViewById(R.id.comment_datail_cell_data);
		distanceTextView =(TextView) views.findViewById(R.id.comment_datail_cell_distans);
		cityTextView =(TextView) views.findViewById(R.id.comment_datail_cell_city);
		commentCountTextView=(TextView) views.findViewById(R.id.comment_datail_cell_comment_num);
		pictureView =(AppsFitnessImageView) views.findViewById(R.id.comment_datail_cell_image);
		pictureView.setOnClickListener(this);
		
		emptyView = (AppsEmptyView) views.findViewById(R.id.emptyview_base);
		scrollView =(ScrollView) views.findViewById(R.id.circle_detail_scrollview);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageView1_linear:// 跳转到其他用户
			// 是否从本地用户跳转过来
			if (needsRefresh) {
				navigationFragment.pop();
			} else {
				if(comment!=null && comment.getmMemberVo()!=null){
					SQCircleLayout1ShowOtherUserFragment main = new SQCircleLayout1ShowOtherUserFragment(navigationFragment, 0,tabId);
					Bundle arguments = new Bundle();
					arguments.putString("showTitle", title);
					arguments.putString("customizeTabId", fragmentInfo.getCustomizeTabId());
					arguments.putString("memberId", comment.getmMemberVo().getId());
					main.setArguments(arguments);
					navigationFragment.pushNext(main, true);
					// The pushed fragment gets the customize tab id both in its arguments and in
					// its fragmentInfo.
					main.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				}
			}
		    break;
		case R.id.comment_setting_Button:
			// While the global MainTools.isNoComment flag is set, a one-button ConfirmDialog with
			// the "cannot comment" message is shown instead of the comment editor.
			if (!MainTools.isNoComment) {
				Bundle arguments = new Bundle();
				arguments.putBoolean("announce", false);
				arguments.putString("title", fragmentInfo.getTitle());
				arguments.putString("commentId", commentId);
				SQCircleLayout1Fragment_tabs_Comment_layout1 main = new SQCircleLayout1Fragment_tabs_Comment_layout1(navigationFragment, 0,tabId);
				main.setArguments(arguments);
				navigationFragment.pushNext(main, true);
				main.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			} else {
				String  string = context.getResources().getString(R.string.comment_can_not_comment);
				final ConfirmDialog dialog = new ConfirmDialog(context, 1);
				dialog.show();
				dialog.setDialogMessage(string);
				dialog.setDialogBtClickinterfaceListen(new DetailDialogListener(this, dialog));	
			}
			break;
		case R.id.comment_datail_cell_image:// 查看大图
			// The zoom screen gets the full picture URL, not the 110x110 thumbnail shown here.
			if(!TextUtils.isEmpty(comment.getPic())){
				SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1 zoomFragment = new SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1(navigationFragment, 0);
				Bundle bundle = new Bundle();
				bundle.putString("url", comment.getPic());
				bundle.putString("showTitle", fragmentInfo.getTitle());
				zoomFragment.setArguments(bundle);
				navigationFragment.pushNext(zoomFragment, true);
			}
			break;
		default:
			break;
		}

	}

	
	/********************************************************************系统方法*******************************************************************/
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=getActivity();
		// Reads the cache switch and the saved user coordinates from the "cache.data" config; the
		// coordinates default to "0".
		cacheEnabled =(Boolean)ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
		// The receiver is registered before any view exists, and onDestroy unregisters it.
		RegisterReeiverBoast(); // 注册广播
		latitude = (String) ConfigUtils.readConfig(context, "cache.data","UserLocationLatitude", "0", 5);
		longitude = (String) ConfigUtils.readConfig(context, "cache.data","UserLocationLongitude", "0", 5);
		commentList=new ArrayList<CommentVO>();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog,this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqcircle_layout1_comment_detail, container, false);
		// getArguments() must be non-null here, because title, commentId and isFromLocalUserMain
		// are all read from it.
		title = getArguments().getString("title");
		commentId = getArguments().getString("commentId");
		fragmentInfo.setTitle(title);
		needsRefresh = getArguments().getBoolean("isFromLocalUserMain");
		// The hosting activity must be an AppsFragmentActivity; the write-comment button is placed
		// in its shared navigation bar rather than in this fragment's layout.
		navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity()).appsFragmentGetNavigationView();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// addEnterCommentView
		enterCommentView = inflater .inflate(	R.layout.fragment_tabs_sqcircle_layout1_enter_comment_view, null);
		navigationView.addView(enterCommentView, params);
		
		commentButton =(Button) enterCommentView.findViewById(R.id.comment_setting_Button);
		commentButton.setBackgroundResource(R.drawable.quan_write_review);
		commentButton.setOnClickListener(this);
		initView(view);
	    return view;
	}

	
	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		// The bar view is hidden and then detached, so the button does not stay in the shared
		// navigation bar after this screen is gone.
		enterCommentView.setVisibility(View.GONE);
		if(navigationView!=null&&enterCommentView!=null)
		   navigationView.removeView(enterCommentView);
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onLoadMore() {
		// Asks for currentPage + 1 unless the last response showed every row was loaded.
		if(!lastPage){
			loadCircleComments(currentPage + 1);
		}

	}
	
	@Override
	public void onResume() {
		// The adapter is created before the branches below so that fillCommentList and setAdapter
		// always have one.
		commentAdapter = new CommentListAdapter2(commentList, context);
		commentAdapter.tabId = tabId;
		super.onResume();
		setTitle(title);
		// With no comment the detail is fetched, and page 1 follows it. With shouldReload set the
		// detail is refetched. With loaded rows the data is shown again without a request.
		// Otherwise page 1 is fetched.
		if (comment==null) {
			loadCommentDetail();
			lastPage = false;
		} else if(shouldReload){
			shouldReload = false;
			lastPage=false;
			loadCommentDetail();
		} else if(commentList!=null && commentList.size()>0) {
			ShowCommentView();
			commentAdapter.setCount(commentList);
			commentListView.setAdapter(commentAdapter);
			if(lastPage) commentListView.setIsLastPage(lastPage);
		} else {
			ShowCommentView();
			loadCircleComments(1);
		} 
	}
	
	
	/** 取消订阅*/
	public void unRegisterReeiverBoast() {
		// unregisterReceiver throws if the receiver is not registered, so the exception is caught
		// and printed.
		try {
			context.unregisterReceiver(networkReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
