/*
 * Shows the logged-in member's own photo posts as a paged list with pull-to-refresh and load-more,
 * fetching each page by POSTing the tab id, page number and member id to the server. Replies
 * arrive in httpRequestDidFinish, which parses them into an SQPageInfo, caches page 1 when caching
 * is on, and hands off to updateListView to append items and set the last-page and empty states.
 * When a request fails on page 1 with caching on, the cached first page is shown instead. onResume
 * triggers a refresh when the list is empty or needReload is set, and a publish broadcast receiver
 * stays registered from onCreate until onDestroy.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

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

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Lint flags fragments that have non-default constructors; the no-argument constructor is kept
 * beside the navigation one.
 */
@SuppressLint("ValidFragment")
public class SQPhoto_Info_Post_TabLayout1MyPostsFragment extends AppsNormalFragment implements View.OnClickListener,HttpRequestListener, RefreshListener,
		ItemClickListener, LoadingDialogCancelListener{

	private Context context;

	/**
	 * Set by updateListView; onLoadMore does nothing while it is true.
	 */
	protected boolean isLastPage;

	protected HttpRequest httpRequest;
	private SQPhoto_Info_Post_TabLayout1_ListViewAdapter listAdapter;
	protected AppsEmptyView emptyView;
	protected AppsLoadingDialog loadingDialog;
	protected AppsRefreshListView listView;

	protected ArrayList<SQPageInfo> pageInfoList;
	/**
	 * One-based page index: onLoadMore raises it before requesting, a successful reply resets it
	 * to the server's page, and a failure lowers it back.
	 */
	protected int currentPage = 1;
	protected String requestUrl;
	protected String serverUrl;
	private BroadcastReceiver receiver;
	/**
	 * Last successfully parsed or cached page; its getCount is compared against the accumulated
	 * list size to detect the end.
	 */
	SQPageInfo pageInfo;
	/**
	 * When true, the next onResume clears it and refreshes from page 1 even if items are already
	 * shown.
	 */
	boolean needReload = false;
	
	/**
	 * Read from config in onCreate, with false as the default.
	 */
	protected Boolean cacheEnabled = false;

	public SQPhoto_Info_Post_TabLayout1MyPostsFragment() {
	}

	public SQPhoto_Info_Post_TabLayout1MyPostsFragment(AppsRootFragment navFragment,int fragmentStep) {
		super(navFragment,fragmentStep);

	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onLoadMore() {
		// Incrementing before the request means a failed load leaves currentPage ahead, which
		// httpRequestDidFail then corrects.
		if (!isLastPage) {
			currentPage++;
			loadPage(currentPage);
		}
	}
	

	private void updateListView() {
		if (pageInfo != null && pageInfo.getPageInfolist().size() > 0 ) {
			// Page 1 replaces the list, while later pages append to it.
			if (pageInfo.getCurrent() == 1) {
				pageInfoList.clear();
				listAdapter.notifyDataSetChanged();
			}
			pageInfoList.addAll(pageInfo.getPageInfolist());
			listAdapter.setCount(pageInfoList);
		}

		// The end is reached when the items collected cover the server's total, e.g. total 25
		// after pages of 10, 10 and 5; with no pageInfo at all, the list is also treated as
		// complete.
		if (pageInfoList != null && (pageInfo == null || pageInfoList.size() >= pageInfo.getCount())) {
			isLastPage = true;
			listView.setIsLastPage(true);
		} else {
			isLastPage = false;
			listView.setIsLastPage(false);
			listView.setPullLoadEnable(true);
		}

		if (pageInfoList == null || pageInfoList.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * requestUrl is rebuilt here and also serves as the cache key, so cache reads and writes
	 * depend on a prior call to this method.
	 */
	private void loadPage(int current) {
    	if (httpRequest == null)
    		httpRequest = new HttpRequest(getActivity());
    	
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
    	params.put("current", String.valueOf(current));
    	params.put("jsoncallback", "apps123callback");
    	// memberId defaults to null when no login value is stored, and that null is sent as the
    	// parameter.
    	String memberId = (String)ConfigUtils.readConfig(this.context,
    			"loginFile", "memberId", null, 5);
    	params.put("memberId", memberId);
    	requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/mctab_searchPhotoInfo.action").toString();
    	if (loadingDialog != null)
    		loadingDialog.show(cn.tormerio.base.utilities.StringUtils.getString(getActivity(), R.string.str_loading));
    	// The reply comes back to httpRequestDidFinish or httpRequestDidFail on this fragment.
    	httpRequest.post(SQPhoto_Info_Post_TabLayout1MyPostsFragment.this, requestUrl, params);
    }

	@Override
	public void onClick(View v) {
	}
	
	public SQPageInfo ReadFirstCacheDate() {
		SQPageInfo pageInfo = null;
		// Returns null when caching is off or nothing is stored for this url, tab and member.
		if (cacheEnabled) {
			String memberId = (String) ConfigUtils.readConfig(context,
					"loginFile",
					"memberId",
					null, 5);
			pageInfo = cn.tormerio.base.database.AppsCacheManager.defaultManager()
					.ReadSQPageInfofromDetailCacheHasCategorycode(context,
							requestUrl,
							fragmentInfo
									.getCustomizeTabId(), memberId);
		}
		return pageInfo;
	}
	
	public void DealALLCacheView(boolean isRefresh) {
		if (this.cacheEnabled) {
			SQPageInfo pageInfo = this.ReadFirstCacheDate();
			if (pageInfo != null) {
				this.pageInfo = pageInfo;
				// Paging resumes from the cached page number rather than the one that failed.
				currentPage = this.pageInfo.getCurrent();
				if (currentPage == 1) {
					pageInfoList.clear();
					listAdapter.notifyDataSetChanged();
				}
				List<SQPageInfo> categList = this.pageInfo.getPageInfolist();
				if (categList != null && categList.size() > 0) {
					if (currentPage == 1) {
						pageInfoList.clear();
						listAdapter.notifyDataSetChanged();
					}
					pageInfoList.addAll(categList);
					listAdapter.setCount(pageInfoList);
				}
				updateListView();
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		// Both list spinners and the dialog are stopped whatever the outcome.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (this.cacheEnabled && currentPage==1) {
			DealALLCacheView(false);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setNotNetShow();
		}
		// Rolls the page back to the last good one, e.g. a failed load-more of page 2 after page 1
		// succeeded resets currentPage to 1, so the next load-more asks for page 2 again.
		if (pageInfo == null)
			currentPage = 1;
		else if (currentPage > pageInfo.getCurrent())
			currentPage = pageInfo.getCurrent();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String error,
			String responseString) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// An empty reply leaves the list and paging state untouched.
		if (TextUtils.isEmpty(responseString) || responseString == null)
			return;
		try {
			SQPageInfo info = SQPageInfo
					.createPhotoInfoTabFromJSON(MainTools
							.subStringToJSONObject(responseString));
			// An unparseable page body keeps the previous pageInfo in place.
			if (info != null) {
				pageInfo = info;
				currentPage = pageInfo.getCurrent();
			}
			// Only the first page is cached, keyed by url, tab id and member id, so the fallback
			// in httpRequestDidFail can show it.
			if (cacheEnabled && currentPage == 1) {
				String memberId = (String) ConfigUtils.readConfig(context,
						"loginFile",
						"memberId",
						null, 5);
				AppsCacheManager.defaultManager()
						.saveAndClearBycategoryId(context,
								requestUrl,
								fragmentInfo
										.getCustomizeTabId(), responseString, 1,
								memberId);
			}
			updateListView();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Context is captured first because the config reads and receiver registration below
		// depend on it.
		this.context = this.getActivity();
		pageInfoList = new ArrayList<SQPageInfo>();
		listAdapter = new SQPhoto_Info_Post_TabLayout1_ListViewAdapter(
                pageInfoList, getActivity());
		loadingDialog = new AppsLoadingDialog(getActivity(),
				R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context,
				"cache.data",
				"OpenCache", false, 2);
		// Paired with the unregister call in onDestroy, so the receiver lives as long as the
		// fragment instance.
		RegisterReeiverBoast();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(
				R.layout.fragment_tabs_sqphoto_info_post_tab_layout1_user_list,
				container, false);
		listView = (AppsRefreshListView) root.findViewById(R.id.listView);
		listView.setAdapter(listAdapter);
		// The refresh and load-more gestures call onRefresh and onLoadMore through the listener
		// set below.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		emptyView = (AppsEmptyView) root.findViewById(R.id.emptyview_base);
		return root;
	}

	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();	
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		AppsFragmentInfo detailFragmentInfo = new AppsFragmentInfo();
		detailFragmentInfo.setCustomizeTabId(fragmentInfo
				.getCustomizeTabId());
		detailFragmentInfo.setTitle(fragmentInfo
				.getTitle());
		detailFragmentInfo.setSysTabName(fragmentInfo
				.getSysTabName());
		detailFragmentInfo.setLayout(fragmentInfo
				.getLayout());
		
		// position is used directly as an index into pageInfoList.
		String Id = pageInfoList.get(position).getId();
		
		// The detail fragment gets the post id plus a copy of this tab's id, title, system name
		// and layout, and that info is assigned after pushNext returns.
		SQPhoto_Info_Post_TabLayout1DetailFragment f = new SQPhoto_Info_Post_TabLayout1DetailFragment(navigationFragment, 0,Id);
		navigationFragment.pushNext(f, true);
		f.fragmentInfo = detailFragmentInfo;
	}

	@Override
	public void onResume() {
		// Returning to an already filled list only restores the adapter count and last-page state
		// without a network call.
		if(pageInfoList != null && pageInfoList.size() > 0 && !needReload){
			listAdapter.setCount(pageInfoList);
			if (isLastPage) {
				listView.setIsLastPage(true);
			} else {
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}
		}else{
			if(needReload)
				needReload = false;
			onRefresh();
		}
		super.onResume();
		this.setTitle(context.getResources().getString(R.string.sq_Postss));
	}

	// Registers the receiver for this app's publish broadcast
	public void RegisterReeiverBoast() {
		// The receiver is created once and reused; the action carries this app's id so that only
		// its own publish broadcasts match.
		if (receiver == null)
			receiver = new MyPostsReloadReceiver(this);
		String action = "sqpublish" + AppsProjectInfo.getInstance(context).appID;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(action);
		context.registerReceiver(receiver, intentFilter);
	}
	
	public void unRegisterReeiverBoast(){
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so the call is wrapped.
		try{
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
