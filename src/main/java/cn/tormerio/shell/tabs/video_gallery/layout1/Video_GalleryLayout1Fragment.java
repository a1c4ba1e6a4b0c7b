/*
 * Shows a pull-to-refresh list of one tab's videos, two per row, fetched from the server. onResume
 * reuses rows already loaded or calls startRequestData, which posts the tab id to the gallery
 * endpoint. httpRequestDidFinish parses the JSON into the flat videoInforsList, optionally caches
 * the raw response, pairs the items into mVideoInforsList with convertToListViewPageInfoList and
 * hands that list to the adapter. On an empty response or a failure, cached items are shown if
 * caching is on, and otherwise an empty or no-network view is shown. The adapter and its click
 * listeners read mVideoInforsList, so it is cleared and refilled in place.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.VideoInfors;
import cn.tormerio.base.vo.nh.VideoInforsList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Model: 图片和文字列表
 */
public class Video_GalleryLayout1Fragment extends AppsRootFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener, HttpRequestListener , RefreshListener , LoadingDialogCancelListener{

	public Video_GalleryLayout1Fragment() {
	}
	
	//联网
	protected HttpRequest request;
	/**
	 * Set only in startRequestData and used as the key for both the cache read and the cache
	 * write, so the cache is reachable only after a request has been started.
	 */
	protected String mUrl;
	protected String ServerUrL;
	/**
	 * Shown during requests, and this fragment is its cancel listener, which just dismisses it.
	 */
	protected AppsLoadingDialog loginDialog;
	
	//视图
	private AppsRefreshListView mAppsRefreshListView;			//主视图
	private AppsEmptyView mAppsEmptyView;						//无数据或无网显示视图
	
	//数据
	public VideoGalleryAdapter mImageAndTextListAdapter; //适配器
	private Context mContext;								//上下文
	private Resources resources;
	/**
	 * Read in onCreate from the "cache.data" config, and when false nothing is read from or
	 * written to the cache.
	 */
	protected Boolean mOpenCache = false;
	/**
	 * Flat list of parsed items, replaced on each parsed response and paired into mVideoInforsList
	 * for display.
	 */
	public ArrayList<VideoInfors> videoInforsList = null;
	/**
	 * Each element is one list row of up to two items, and the adapter is built on this list.
	 */
	ArrayList<VideoInforsList> mVideoInforsList;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	/*生命周期*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Context, config, dialog and server address are set up here so onCreateView and the
		// request methods can rely on them.
		mContext = getActivity();
		mVideoInforsList = new ArrayList<VideoInforsList>();
		//获取缓存式数据设置参数
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		loginDialog= new AppsLoadingDialog(mContext,R.style.LoadingDialog,this);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		resources = mContext.getResources();
		videoInforsList = new ArrayList<VideoInfors>();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_video_gallery_layout1, container, false);
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.video_mbase_gridView_emptyview_base);
		mAppsRefreshListView = (AppsRefreshListView) view.findViewById(R.id.listView1);
		mAppsRefreshListView.setRefreshListViewListener(this);
		// Only pull-to-refresh is enabled, and onLoadMore does nothing.
		mAppsRefreshListView.setPullLoadEnable(false);
		mAppsRefreshListView.setPullRefreshEnable(true);
		mAppsRefreshListView.setDividerHeight(0);
		mImageAndTextListAdapter = new VideoGalleryAdapter(this, mVideoInforsList, mContext);
		mAppsRefreshListView.setAdapter(mImageAndTextListAdapter);
		return view;
	}

	@Override
	public void onDestroy() {
		if (videoInforsList != null)
			videoInforsList = null;

		if (mImageAndTextListAdapter != null) {
			// Frees the adapter's list, context and bitmap helper when the fragment is destroyed.
			mImageAndTextListAdapter.release();
			mImageAndTextListAdapter = null;
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Rows still present when the fragment resumes are shown again without a request, and an
		// empty list triggers a fetch.
		if(mVideoInforsList != null && mVideoInforsList.size() > 0) {
			mImageAndTextListAdapter.setCount(mVideoInforsList);
		} else {
			startRequestData();
		}
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		switch (arg0.getId()) {
		case R.id.listView1:
			break;
		}
	}

	/*缓存数据处理*/
	/**
	 * 处理缓存视图
	 */
	public void DealCacheView(boolean isEmpty) {
		//缓存
		if(mOpenCache) {
			// Cached items replace the in-memory list only when the cache holds at least one item,
			// and otherwise the current items stay.
			ArrayList<VideoInfors> videoInforsListCache = ReadCacheDate();
			if(videoInforsListCache != null && videoInforsListCache.size() > 0) {
				videoInforsList.clear();
				videoInforsList.addAll(videoInforsListCache);
			}
			
		}
		
		//处理视图
		if(mImageAndTextListAdapter != null && videoInforsList != null && videoInforsList.size() > 0) {
			mAppsEmptyView.setVisibility(View.GONE);
			mAppsRefreshListView.setVisibility(View.VISIBLE);
			// The adapter is told about the cleared list before the new pairs are added and passed
			// through setCount.
			mVideoInforsList.clear();
			mImageAndTextListAdapter.notifyDataSetChanged();
			mVideoInforsList.addAll(convertToListViewPageInfoList(videoInforsList));
			mImageAndTextListAdapter.setCount(mVideoInforsList);
			
		} else {
			mAppsRefreshListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			// isEmpty picks the message when nothing can be shown: true shows the empty-content
			// state and false the no-network state.
			if(isEmpty) {
				mAppsEmptyView.setEmptyContentShow();
			} else {
				mAppsEmptyView.setNotNetShow();
			}
			
		}
	}
	
	/**
	 * 读缓存
	 */
	public ArrayList<VideoInfors> ReadCacheDate() {
		// Returns null when caching is off, and otherwise reads by mUrl and the tab id.
		return mOpenCache ? AppsCacheManager.defaultManager().ReadVideoInforsCache(mContext, mUrl, fragmentInfo.getCustomizeTabId()) : null;
	}
	
	/**
	 * 转换个数
	 */
	public ArrayList<VideoInforsList> convertToListViewPageInfoList(ArrayList<VideoInfors> itemListCache) {
		// num is the count a row takes; it starts at 2 and carries over between rows, and
		// listCount is size/2+1. For 5 items listCount is 3 and the rows take items 0-1, 2-3, then
		// 5%2 = 1 item (4). For 1 item listCount is 1, so num becomes the size and the row holds
		// item 0. For an even count such as 4, the last row gets 4%2 = 0 items, and an empty input
		// gives one empty row, which the adapter draws with both halves invisible.
		int num = 2;
		int listCount = itemListCache.size() / 2 + 1;
		ArrayList<VideoInforsList> ListViewPageInfoList = new ArrayList<VideoInforsList>();
		for (int i = 0; i < listCount; i++) {
			VideoInforsList mCustListPageInfo = new VideoInforsList();
			ArrayList<VideoInfors> lists = new ArrayList<VideoInfors>();
			if (listCount < 2) {
				num = itemListCache.size();
			} else if (i == listCount - 1) {
				num = itemListCache.size() % 2;
			}

			for (int j = 0; j < num; j++) {
				// Row i starts at item i*2, so each row takes the next pair in order.
				lists.add(itemListCache.get(i * 2 + j));
			}
			mCustListPageInfo.setVideoInforsList(lists);
			ListViewPageInfoList.add(mCustListPageInfo);
		}

		return ListViewPageInfoList;
	}

	
	
	@Override
	public void onRefresh() {
		startRequestData();
	}
	

	@Override
	public void onLoadMore() {
		
	}

	/*联网请求*/
	protected void startRequestData() {
		// One HttpRequest is created on first use and reused for later refreshes.
		if(request == null){
			request=new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		// The endpoint is rebuilt on each call from the server address read in onCreate.
		mUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getVideoGalleryList.action").toString();
		
		if(loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));	
		}
		
		// This fragment is the listener, so the result arrives in httpRequestDidFinish or
		// httpRequestDidFail.
		request.post(this, mUrl, params);
	}
	
	@Override
	public void httpRequestDidFinish(HttpRequest request, String tag, String content) {
		// The dialog and both refresh indicators are stopped first, whatever the outcome.
		onCancelLoadingDialog();
		mAppsRefreshListView.stopLoadMore();
		mAppsRefreshListView.stopRefresh();
		
		// An empty body counts as no data. With caching on, DealCacheView(true) shows cached items
		// or the empty-content view, and with caching off the views are left as they were.
		if(TextUtils.isEmpty(content)) {
			if(mOpenCache) {
				DealCacheView(true);
			}
		} else {
			if (content != null) {
				try {
					JSONArray json = MainTools.subStringToJSONArray(content);
					if (json != null) {
						// The raw response is cached before its items are parsed, keyed by mUrl
						// and the tab id.
						if(mOpenCache) {
    						//写缓存
    						AppsCacheManager.defaultManager().saveAndClear(mContext, mUrl,
    								fragmentInfo.getCustomizeTabId(), content,
    								1);
    					}
						// Replaces the previous items, and if parsing throws, the previous
						// videoInforsList is kept and shown by the check below.
						videoInforsList = VideoInfors.createFromJSON(json);
	    			}
				} catch(Exception e) {
					e.printStackTrace();
				}
				
				// Shows the list when there is at least one item, and otherwise the empty-content
				// view.
				if(mImageAndTextListAdapter != null && videoInforsList != null && videoInforsList.size() > 0) {
					mAppsRefreshListView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setVisibility(View.GONE);
					mVideoInforsList.clear();
					mImageAndTextListAdapter.notifyDataSetChanged();
					mVideoInforsList.addAll(convertToListViewPageInfoList(videoInforsList));
					mImageAndTextListAdapter.setCount(mVideoInforsList);
				} else {
					mAppsRefreshListView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setEmptyContentShow();
				}
			} 

		}
		
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		mAppsRefreshListView.stopLoadMore();
		mAppsRefreshListView.stopRefresh();
		//缓存
		if(mOpenCache) {
			DealCacheView(false);
		} else {
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsRefreshListView.setVisibility(View.GONE);
			mAppsEmptyView.setNotNetShow();
		}
	}

	
	
}
