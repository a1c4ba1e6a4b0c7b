/*
 * Fetches the first pictures of one gallery level and shows them two per row in a refreshable
 * list. The gallery id comes from the arguments. Loading runs on the first resume, or on
 * pull-to-refresh, through a POST whose answer comes back to httpRequestDidFinish or
 * httpRequestDidFail. Parsed items fill the flat list mListSub, which is regrouped into pairs in
 * mList, the list the adapter holds. When the local cache is on, each answer is saved, and failed
 * or empty answers fall back to the cached items. If there is nothing to show, an empty view
 * appears instead.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVO;
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVOList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class Photo_Gallery_Level2_Layout2_Detail_Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, RefreshListener, LoadingDialogCancelListener {

	private AppsRefreshListView listView;
	private AppsEmptyView mEmptyView;
	private Resources res;
	public Photo_Gallery_Level2_Layout2_Detail_Adapter adapter;
	private Context context;

	/**
	 * Rows given to the adapter. Each holds up to two entries taken from mListSub.
	 */
	private ArrayList<Photo_Gallery_FirstPictureVOList> mList;

	private HttpRequest requestHelper;
	private int currentPageIndex = 1; // ----> 当前Page, 从1开始
	protected AppsLoadingDialog loadingDialog;
	private String uuid; // 分类id;
	private String serversString, url;
	private ArrayList<Photo_Gallery_FirstPictureVO> mListSub;
	// 是否开启了缓存
	protected Boolean open_cache = false;

	/**
	 * 处理展示两列
	 * 
	 * @param list
	 */
	public ArrayList<Photo_Gallery_FirstPictureVOList> convertToListViewPageInfoList(ArrayList<Photo_Gallery_FirstPictureVO> list) {
		// Rows needed are size / 2 + 1. For 5 items, count is 3: rows 0 and 1 get two items and
		// the last row gets 5 % 2 = 1, covering indices 0 to 4. For 4 items, count is also 3 and
		// the last row gets 4 % 2 = 0 items, so it is empty.
		int count = list.size() / 2 + 1;
		ArrayList<Photo_Gallery_FirstPictureVOList> res = new ArrayList<Photo_Gallery_FirstPictureVOList>();
		for (int i = 0; i < count; i++) {
			Photo_Gallery_FirstPictureVOList epvl = new Photo_Gallery_FirstPictureVOList();
			ArrayList<Photo_Gallery_FirstPictureVO> listview = new ArrayList<Photo_Gallery_FirstPictureVO>();
			int itemCount = 2;
			// count < 2 only for 0 or 1 items. The single row then holds all of them, so 0 items
			// give one empty row.
			if (count < 2) {
				itemCount = list.size();
			} else {
				if (i == count - 1) {
					itemCount = list.size() % 2;
				}
			}
			for (int j = 0; j < itemCount; j++) {
				listview.add(list.get(i * 2 + j));
			}
			epvl.setmPhoto_Gallery_FirstPictureVOList(listview);
			res.add(epvl);
		}
		return res;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Reads the "OpenCache" flag, defaulting to false. It decides both saving answers and
		// reading them back.
		open_cache = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
		res = context.getResources();
		serversString = AppsDataInfo.getInstance(context).getServer();
		mListSub = new ArrayList<Photo_Gallery_FirstPictureVO>();
		mList = new ArrayList<Photo_Gallery_FirstPictureVOList>();
		// Made once per fragment instance and bound to mList, so later updates go through mList
		// and setCount rather than a new adapter.
		adapter = new Photo_Gallery_Level2_Layout2_Detail_Adapter(this, mList, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_tabs_photo_gallery_level2_layout2_list_detail, container, false);
		// Read from the arguments each time the view is created and used as the request id and
		// cache key.
		uuid = (String) getArguments().get("photoGalleryId");
		listView = (AppsRefreshListView) contentView.findViewById(R.id.listView);
		mEmptyView = (AppsEmptyView) contentView.findViewById(R.id.photo_gallery_level2_layout1_detail_emtyView);
		// 设置下拉刷新、加载更多，以及字体颜色
		listView.setRefreshListViewListener(this);
		// Only pull-to-refresh is active. onLoadMore is empty and no page index is sent with the
		// request.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setHeadAndFootTextViewColor();
		listView.setDividerHeight(0);
		// This fragment is the dialog's cancel listener, so cancelling the dialog runs
		// onCancelLoadingDialog.
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		listView.setAdapter(adapter);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// --如果mList有数据
		// ---- 即曾经访问过网络 直接显示mList中的数据
		if (mList != null && mList.size() > 0) {
			adapter.setCount(mList);
		} else {
			initDataView();
		}
	}

	@Override
	public void onDestroy() {
		// The adapter empties mList through its reference before it is dropped, so the next
		// onCreate starts from new lists.
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
		super.onDestroy();
	}

	public void initDataView() {
		if (null == requestHelper) {
			// Created lazily and reused for every later refresh.
			requestHelper = new HttpRequest(getActivity());
		}

		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("photoGalleryId", uuid); // id
		params.put("jsoncallback", "apps123callback");
		// Kept in a field because it is also the cache key for saveAndClear and ReadCacheDate.
		// That key is set only once a request has been made.
		url = serversString + "/Apps123/tabs_getFirstPictureInTheLevel2.action";
		if (null != loadingDialog) {
			this.loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		requestHelper.post(this, url, params);
	}

	/**
	 * 处理Cache
	 */
	public void DealCacheView(boolean isShowToast) {
		// Cached items replace mListSub only when the cache returns something. Otherwise the items
		// from the last good answer stay.
		if (open_cache) {
			ArrayList<Photo_Gallery_FirstPictureVO> cacheList = ReadCacheDate();
			if (cacheList != null && cacheList.size() > 0) {
				mListSub.clear();
				mListSub.addAll(cacheList);
			}
		}
		if (adapter != null && mListSub != null && mListSub.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.GONE);
			// 从缓存获取数据
			mList.clear();
			adapter.notifyDataSetChanged();
			mList.addAll(convertToListViewPageInfoList(mListSub));
			adapter.setCount(mList);
		} else {
			listView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
			mEmptyView.textView.setTextColor(Color.WHITE);
			// true shows the empty-content state, used after an empty answer. false shows the
			// no-network state, used after a failed request.
			if (isShowToast) {
				mEmptyView.setEmptyContentShow();
			} else {
				mEmptyView.setNotNetShow();
			}
		}
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		initDataView();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String result) {
		// 取消IDialog
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// With the cache on, a failure falls back to cached or earlier items. Without it, the
		// no-network view is shown even if rows were loaded before.
		if (open_cache) {
			DealCacheView(false);
		} else {
			mEmptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			mEmptyView.setNotNetShow();
			mEmptyView.textView.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		// 取消IDialog
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// An empty body is treated as no data and goes through the cache path with the
		// empty-content message.
		if (TextUtils.isEmpty(result)) {
			DealCacheView(true);
		} else if (!TextUtils.isEmpty(result)) {
			try {
				if (open_cache) {
					// The raw answer is saved before parsing, keyed by the request URL and the
					// gallery id, so even a body that fails to parse is cached.
					AppsCacheManager.defaultManager().saveAndClear(context, this.url, uuid, result, 1);
				}
				// When no array is found, mListSub is left as it was, so the earlier items are
				// shown again.
				JSONArray arrayClass = MainTools.subStringToJSONArray(result);
				if (null != arrayClass) {
					mListSub.clear();
					for (int i = 0; i < arrayClass.length(); i++) {
						mListSub.add(Photo_Gallery_FirstPictureVO.createFromJSON(arrayClass.getJSONObject(i)));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// Rows are rebuilt from the full mListSub each time, not appended, so a refresh
			// replaces the old rows.
			if (adapter != null && mListSub != null && mListSub.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				mEmptyView.setVisibility(View.GONE);
				mList.clear();
				mList.addAll(convertToListViewPageInfoList(mListSub));
				adapter.setCount(mList);
			} else {
				mEmptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				mEmptyView.setEmptyContentShow();
				mEmptyView.textView.setTextColor(Color.WHITE);
			}
		}
	}

	/**
	 * 读取缓存
	 */
	public ArrayList<Photo_Gallery_FirstPictureVO> ReadCacheDate() {
		// Returns null when the cache is off. DealCacheView then keeps mListSub unchanged.
		ArrayList<Photo_Gallery_FirstPictureVO> result = null;
		if (open_cache) {
			result = AppsCacheManager.defaultManager().ReadPhoto_Gallery_FirstPictureVOfromDetailCache(context, url, uuid);
		}
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
