/*
 * Shows a circle's comments as a paged, pull-to-refresh list with a post button placed in the
 * activity's navigation bar. onCreate reads the cache flag, registers a refresh broadcast receiver
 * and starts a reverse geocode of the stored location. onResume posts the member request, and
 * httpRequestDidFinish tells responses apart by comparing the URL with memberUrl and commentUrl. A
 * parsed member triggers the first comment page, and each comment page updates currentPage, the
 * shared comments list and the last-page flag. When a request fails and caching is on, the member
 * or first comment page is rebuilt from cache instead.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.tabs.maps.AppsMapApplication.MyGeneralListener;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shares one comments list with the adapter. Entry 0 is always a header CommentVO carrying the
 * member, so the number of real comments is the list size minus one.
 */
@SuppressLint("ValidFragment")
public class SQCircleLayout1FragmentPlaza extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener, RefreshListener, ItemClickListener, LoadingDialogCancelListener {
	AppsFitnessImageView imageView;
	TextView textView;
	public String receiverAction;
	private ImageLoader imageLoader = new ImageLoader();
	String latitude;
	String longitude;
	private Context context;
	private Resources resources;
	private View commentView;
	private AppsRefreshListView listView;
	private View enterCommentView;
	private RelativeLayout circleContainer;
	private RelativeLayout navigationView;
	private Button commentButton;
	private AppsEmptyView emptyView;
	RelativeLayout.LayoutParams layoutParams;
	protected AppsLoadingDialog loadingDialog;
	
	/**
	 * The same list object is handed to the adapter in onCreate, so it is cleared and refilled in
	 * place and never replaced.
	 */
	private ArrayList<CommentVO> comments;
	private CircleCommentAdapter adapter;
	
	private MKSearch mkSearch;
	private String cachedId=null;
	protected Boolean cacheEnabled=false;
	private int pageState=0;
	private HttpRequest commentRequest;
	private HttpRequest memberRequest;
	private String commentUrl;
	private String memberUrl;
	private String serverUrl;
	private final int firstPage=1;
	private final int startPage=1;
	private Boolean isReady=false;
	/**
	 * Overwritten with the page number the server reports. showComments reads it to decide whether
	 * to rebuild the list or append to it.
	 */
	private int currentPage=startPage;
	protected boolean lastPage;
	/**
	 * When set, the next onResume reloads the member and comments once, then clears the flag.
	 */
	public boolean needsRefresh=false;
	private MemberVo member;
	/**
	 * While false, comment requests also send infoTabId as photoInfoTabId. onCreate always resets
	 * it to false.
	 */
	private boolean photoMode=false;
	private BroadcastReceiver receiver;
	private SQCircleLayout1FragmentPlaza$MyMKSearchListener searchListener;
	final private String mimeType="image/*";
	final private int requestCode=2;

	public SQCircleLayout1FragmentPlaza() {
		super();
	}

	public SQCircleLayout1FragmentPlaza(AppsRootFragment rootFragment, int viewPagerKey) {
		super(rootFragment, viewPagerKey);
	}
	
	String infoTabId;
	@SuppressLint("ValidFragment")
	public SQCircleLayout1FragmentPlaza(AppsRootFragment rootFragment,int viewPagerKey,String infoTabId){
		super(rootFragment,viewPagerKey);
		this.infoTabId=infoTabId;
	}
	
	/**
	 * Resetting currentPage to 1 makes the comment load that follows a member response rebuild the
	 * list from the header row. It also lets a failed comment load fall back to the first-page
	 * cache.
	 */
	private void loadMember() {
		currentPage = 1;
		if (memberRequest == null) {
			memberRequest = new HttpRequest(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizetabId", fragmentInfo.getCustomizeTabId());
		map.put("jsoncallback", "apps123callback");
		map.put("memberId", (String)ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5));
		// Kept in a field because the response callbacks identify the request by comparing URLs.
		// serverUrl is only set in onCreateView, so this must run after the view exists.
		memberUrl = serverUrl + "/Apps123/tabs_getMember.action";
		if(loadingDialog!=null){
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		memberRequest.post(this, memberUrl, map);
	}

	/**
	 * The parameter shadows the currentPage field. The field changes only when the response
	 * reports its page.
	 */
	private void loadComments(int currentPage) {
		if (commentRequest == null) {
			commentRequest = new HttpRequest(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		map.put("current", String.valueOf(currentPage));
		map.put("jsoncallback", "apps123callback");
		if(!photoMode){
			map.put("photoInfoTabId", infoTabId);
		}
		commentUrl = serverUrl + "/Apps123/tabs_getCircleComments.action";
		// The dialog is shown only when it is not already visible, so chained loads reuse one
		// dialog.
		if(loadingDialog!=null&&!loadingDialog.isShowing()){
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		commentRequest.post(this, commentUrl, map);
	}
	
	/**
	 * When currentPage is 1, the list is cleared and restarted with a header row. Otherwise the
	 * page is appended. Example: a first page of 10 comments leaves 11 entries.
	 */
	private void showComments(ArrayList<CommentVO> pages) {
		ArrayList<CommentVO> commentList = pages;
		if(this.currentPage==1){
			comments.clear();
			adapter.notifyDataSetChanged();
			CommentVO commentHead = new CommentVO();
			if(member!=null){
				commentHead.setmMemberVo(member);
			}
			comments.add(commentHead);
			if(commentList.size()>0){
				comments.addAll(commentList);
			}
		}else{
			if(commentList.size()>0){
				comments.addAll(commentList);
			}
		}
		adapter.setCount(comments);
		// A size of 1 means only the header is present. The list is then marked as having no more
		// pages, which stops further load-more requests.
		if(comments.size()==1){
			lastPage=true;
			if(lastPage){
	        	listView.setIsLastPage(true);
	        }
		}
		
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.cicle_main_operation:
		case R.id.cicle_main_people:
			SQCircleLayout1UserHomeFragment mySquareFragment = new SQCircleLayout1UserHomeFragment(navigationFragment,0,infoTabId);
			bundle.putString("title", this.fragmentInfo.getTitle());
			mySquareFragment.setArguments(bundle);
			navigationFragment.pushNext(mySquareFragment, true);				

			mySquareFragment.fragmentInfo.setCustomizeTabId(this.fragmentInfo.getCustomizeTabId());
			break;
		case R.id.comment_setting_Button:
			if(!MainTools.isNoComment){
				bundle.putBoolean("announce", true);
				bundle.putString("title", this.fragmentInfo.getTitle());
				bundle.putString("commentId", null);
				
				SQCircleLayout1Fragment_tabs_Comment_layout1 commentFragment = new SQCircleLayout1Fragment_tabs_Comment_layout1(navigationFragment,0,infoTabId);
				commentFragment.setArguments(bundle);
				navigationFragment.pushNext(commentFragment, true);
				commentFragment.fragmentInfo.setCustomizeTabId(this.fragmentInfo.getCustomizeTabId());
			}else{
				String message=context.getResources().getString(R.string.issue_can_not_comment);
				ConfirmDialog confirmDialog=new ConfirmDialog(context, 1);
				confirmDialog.show();
				confirmDialog.setDialogMessage(message);
				confirmDialog.setDialogBtClickinterfaceListen(new NotCommentDialogListener(this, confirmDialog));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		photoMode=false;
		context = getActivity();
		cacheEnabled=(Boolean) ConfigUtils.readConfig(context,"cache.data","OpenCache", false, 2);
		RegisterReeiverBoast();
		AppsMapApplication app = (AppsMapApplication) context
				.getApplicationContext();
		// The BMapManager lives on the application object and is created only once, then shared by
		// later fragments.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(context);
			app.mapManager.init("YOUR_BAIDU_MAP_KEY", new MyGeneralListener());
		}
		latitude = (String) ConfigUtils.readConfig(context, "cache.data", "UserLocationLatitude", "0", 5);
		longitude = (String) ConfigUtils.readConfig(context, "cache.data", "UserLocationLongitude", "0", 5);
		mkSearch = new MKSearch();
		searchListener = new SQCircleLayout1FragmentPlaza$MyMKSearchListener(this);
		mkSearch.init(app.mapManager, searchListener);
		// "0" is the default when no location is stored, so geocoding is skipped in that case.
		// Coordinates are converted to microdegrees, for example "31.5" becomes 31500000.
		if (!latitude.equals("0") && !longitude.equals("0")) {
			mkSearch.reverseGeocode(new GeoPoint((int) (Float.valueOf(latitude) * 1E6), (int) (Float.valueOf(longitude) * 1E6)));
		}
		resources = context.getResources();
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		comments=new ArrayList<CommentVO>();
		// The adapter is bound to the comments list here, before any view exists, so
		// initCommentView can attach it.
		adapter=new CircleCommentAdapter(this, comments, context);

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_tabs_sqcircle_layout1_view, container, false);
		circleContainer = (RelativeLayout) rootView.findViewById(R.id.circle_relative);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// 列表视图
		commentView = mInflater.inflate(R.layout.fragment_tabs_sqcircle_layout1_comment_view, null);
		circleContainer.addView(commentView, layoutParams);
		initCommentView(commentView);
		// 导航栏上的发帖按钮视图
		navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity()).appsFragmentGetNavigationView();
		enterCommentView = inflater.inflate(
				R.layout.fragment_tabs_sqcircle_layout1_enter_comment_view,null);
		// The post button lives in the activity's shared navigation view, not in this fragment's
		// view, so onDestroyView has to remove it.
		navigationView.addView(enterCommentView, layoutParams);
		commentButton = (Button) enterCommentView.findViewById(R.id.comment_setting_Button);
		commentButton.setOnClickListener(this);
		commentButton.setBackgroundResource(R.drawable.quan_topic);		
		// Every request URL is built from this server address, so loads must not start before this
		// line.
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		loadingDialog=new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		return rootView;
	}
	

	/**
	 * Looks up its views through the commentView field, which onCreateView assigns before calling
	 * this.
	 */
	public void initCommentView(View view) {
		if(commentView!=null){
			listView = (AppsRefreshListView)commentView.findViewById(R.id.cicle_listView);
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);
			listView.setRefreshListViewListener(this);
			listView.setDividerHeight(0);
			listView.setOnItemClickListener(this);
			listView.setAdapter(adapter);
			
			emptyView = (AppsEmptyView)commentView.findViewById(R.id.cicle_emptyview);
		}
	}

	@Override
	public void onDestroyView() {
		// Dismisses any open loading dialog and takes the post button back out of the shared
		// navigation bar before the view goes away.
		onCancelLoadingDialog();
		if(navigationView!=null&&enterCommentView!=null){
			navigationView.removeView(enterCommentView);
		}
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		// Unregistering here pairs with the registration in onCreate, so the receiver lives as
		// long as the fragment rather than its view.
		unRegisterReeiverBoast();
		super.onDestroy();
	}


	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url,
			String response) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if(!TextUtils.isEmpty(response)){
			if(url.equals(this.memberUrl)){
				if(cacheEnabled){
					String memberId=(String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5);
					// The raw member response is cached under memberUrl and the logged-in member
					// id, the same key ReadMemberVoCacheDate uses.
					AppsCacheManager.defaultManager().saveAndClear(context, memberUrl, memberId, response,1);
				}
				JSONObject jsonObject = MainTools.subStringToJSONObject(response);
				try {
					member = MemberVo.createFromJSON(jsonObject);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(member!=null){
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					MainTools.isNoComment=member.isNoComment();
					// Comments are requested only after a member has been parsed. Without a
					// member, the empty view is shown instead.
					loadComments(firstPage);
				}else{
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
				}
			}else if(url.equals(this.commentUrl)){
				
				JSONObject jsonObject =MainTools.subStringToJSONObject(response);
				
				CirclePages pageVo = null;
				try {
					pageVo = CirclePages.createFromJSON(jsonObject);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				if(pageVo!=null){
					// If parsing fails, currentPage keeps its previous value.
					currentPage = pageVo.getCurrent();
				}
				if(cacheEnabled&&currentPage==firstPage){
					// Only the first page is cached, keyed by the tab id and infoTabId, which
					// matches ReadCirclePagesCacheDate.
					AppsCacheManager.defaultManager().saveAndClearBycategoryId(context,commentUrl,fragmentInfo.getCustomizeTabId(),response, 1, infoTabId);
				}
				if(pageVo!=null&&pageVo.getPageList()!=null&&pageVo.getPageList().size()>0){
					showComments(pageVo.getPageList());
					// The header is subtracted before comparing with the server's total. Example:
					// with a total of 25 and pages of 10, page 2 leaves 20 comments, which is not
					// last. Page 3 adds 5, giving 25, which is last.
					if(comments.size()-1>=pageVo.getCount()){
						lastPage=true;
						listView.setIsLastPage(true);
					}else{
						lastPage=false;
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					}
					
				}else{
					// With a member but no comments, an empty page still rebuilds the header row
					// when on page 1.
					if(this.member!=null){
						showComments(new ArrayList<CommentVO>());
					}else{
						listView.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}
	
	@Override
	public void onLoadMore() {
		// Requests the page after the last one the server reported, unless the last page has
		// already been reached.
		if(!lastPage){
		loadComments(currentPage+1);}
	}

	@Override
	public void onRefresh() {
		// The first-page response sets currentPage to 1, so the list is rebuilt rather than
		// appended.
		loadComments(startPage);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		SQCircleLayout1Fragment_tabs_Comment_Detail_layout1 commentFragment=new SQCircleLayout1Fragment_tabs_Comment_Detail_layout1(navigationFragment,0,infoTabId);
		Bundle bundle=new Bundle();
		bundle.putBoolean("isFromLocalUserMain", false);
		bundle.putString("title", this.fragmentInfo.getTitle());
		// position is used directly as an index into comments, whose entry 0 is the member header.
		bundle.putString("commentId", comments.get(position).getId());
		commentFragment.setArguments(bundle);
		navigationFragment.pushNext(commentFragment, true);
		commentFragment.fragmentInfo.setCustomizeTabId(this.fragmentInfo.getCustomizeTabId());
	}
	
	/**
	 * A cached member replaces the current one only when one is found. isSucceed chooses between
	 * the empty-content view and the no-network view.
	 */
	public void DealMemberVoCacheView(boolean isSucceed){
		if(cacheEnabled){
			MemberVo cachemember=ReadMemberVoCacheDate();
			if(cachemember!=null){
				this.member=cachemember;
			}
		}
		
		if(member!=null){
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			MainTools.isNoComment=member.isNoComment();
			loadComments(firstPage);
		}else{
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			if(isSucceed){
				emptyView.setEmptyContentShow();
			}else{
				emptyView.setNotNetShow();
			}
		}
	}
	/**
	 * Mirrors the comment branch of httpRequestDidFinish, but uses the cached first page instead
	 * of a response.
	 */
	public void DealCirclePagesCacheView(){
		if(cacheEnabled){
			CirclePages catchpage=ReadCirclePagesCacheDate();
			if(catchpage!=null){
				currentPage = catchpage.getCurrent();
			}
			if(catchpage!=null&&catchpage.getPageList()!=null&&catchpage.getPageList().size()>0){
				showComments(catchpage.getPageList());
				if(comments.size()-1>=catchpage.getCount()){
					lastPage=true;
					listView.setIsLastPage(true);
				}else{
					lastPage=false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
			}else{
				if(this.member!=null){
					showComments(new ArrayList<CommentVO>());
				}else{
					listView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String url) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if(url.equals(this.memberUrl)){
			if(cacheEnabled){
				DealMemberVoCacheView(false);
			}else{
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setNotNetShow();
			}
		}else if(url.equals(this.commentUrl)){
			// The cache is consulted only for first-page failures, because only the first page is
			// ever cached.
			if(cacheEnabled&&currentPage==firstPage){
				DealCirclePagesCacheView();
			}else{
				if(this.member!=null){
					showComments(new ArrayList<CommentVO>());
				}else{
					listView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public void onResume() {
		if(member==null){
			loadMember();
		}else{
			if(needsRefresh){
				needsRefresh=false;
				loadMember();
			}else{
				if(comments.size()>0){
					adapter.setCount(comments);
					if(lastPage){
						listView.setIsLastPage(true);
					}
				}else{
					loadComments(this.firstPage);
				}
			}
		}
		
		super.onResume();
	}
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null)
			loadingDialog.dismiss();
		
	}
	
	/**
	 * Returns null when caching is off. commentUrl is assigned by the first loadComments call.
	 */
	public CirclePages ReadCirclePagesCacheDate(){
		if(cacheEnabled){
			return AppsCacheManager.defaultManager().ReadCirclePagesCache(context, commentUrl, fragmentInfo.getCustomizeTabId(), infoTabId);
		}else{
			return null;
		}
	}
	/**
	 * Reads the member cached by httpRequestDidFinish under memberUrl and the logged-in member id.
	 * Returns null when caching is off or nothing is stored.
	 */
	public MemberVo ReadMemberVoCacheDate(){
		MemberVo cachemember = null;
		if(cacheEnabled){
			String memberId=(String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5);
			cachemember=AppsCacheManager.defaultManager().ReadMemberVoCache(context, memberUrl, memberId);
		}
		return cachemember;
	}
	
	/**
	 * The action is "cirlce" followed by the app id, so a sender must build exactly this string to
	 * trigger a refresh. The receiver object is created once and reused.
	 */
	public void RegisterReeiverBoast() {
		if(receiver==null){
			receiver=new RefreshReceiver(this);
		}
		receiverAction="cirlce"+AppsProjectInfo.getInstance(context).appID;
		IntentFilter filter = new IntentFilter();
		filter.addAction(receiverAction);
		context.registerReceiver(receiver, filter);
	}
	/**
	 * Android throws if the receiver is not registered. The exception is caught and printed so
	 * onDestroy can still complete.
	 */
	public void unRegisterReeiverBoast() {
		try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
