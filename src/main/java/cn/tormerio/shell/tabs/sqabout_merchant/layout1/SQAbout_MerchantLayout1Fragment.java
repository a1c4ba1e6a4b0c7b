/*
 * The merchant directory tab: a refreshable, paged list of merchants with a keyword search and
 * filters by category, province, city or area. Filter screens report back by broadcast, with the
 * receiver registered in onCreate and released in onDestroy. QueryType selects both the filter
 * parameter and the URL used by requestData. MerchantHttpCallback gets the page and the refresh
 * flag, and the cache readers fill the list when the network fails. Rows marked first are ad
 * banners; taps on them arrive through the adapter callback, not onItemClick.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.SQBrancherVo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家黄页列表
 */
public class SQAbout_MerchantLayout1Fragment extends AppsRootFragment implements View.OnClickListener, RefreshListener, ItemClickListener,
		LoadingDialogCancelListener, ListViewAdapterClickListener {
	Context mContext;
	AppsLoadingDialog loginDialog;
	AppsRefreshListView m_vCategoryListView;
	AppsEmptyView mAppsEmptyView;
	SQAbout_MerchantLayout1ListViewAdapter mDapter;
	ArrayList<SQPageInfo> mSQEnterpriseList = new ArrayList<SQPageInfo>();
	SQBrancherVo vo;
	/**
	 * The last loaded page; onLoadMore asks for current + 1.
	 */
	int current = 1;
	/**
	 * Indexes 0 to 5 into the filter tables in queryValue and requestData. 0 means no filter.
	 */
	int QueryType = 0;
	String categoryId, photoTabInfoId, provinceId, cityId, area;
	String AllRurl, searchRurl;
	/**
	 * Holds what is typed; keyword only changes when the search button copies it over.
	 */
	String currentTempKeyword = "";
	private String keyword = "";
	/**
	 * When set, the next onResume reloads page 1 instead of only redrawing the kept list.
	 */
	boolean mRefleash = false;
	protected Boolean mOpenCache = false;
	private HttpRequest request;
	private QueryTypeReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		String server = AppsDataInfo.getInstance(mContext).getServer();
		AllRurl = server + "/Apps123/tabs_getBranchList.action";
		searchRurl = server + "/Apps123/mctab_searchBranch.action";
		loginDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog, this);
		mDapter = new SQAbout_MerchantLayout1ListViewAdapter(mSQEnterpriseList, mContext);
		mDapter.setListViewAdapterClickListener(this);
		// Each of the six actions ends in the tab id, so two merchant tabs never react to each
		// other's filters. For tab 12 the city action is SQAbout_MerchantLayout1Fragmentcity12.
		String action = "SQAbout_MerchantLayout1Fragment", tabId = fragmentInfo.getCustomizeTabId();
		receiver = new QueryTypeReceiver(this, action + "ALL" + tabId, action + "category" + tabId, action + "productId" + tabId,
				action + "province" + tabId, action + "city" + tabId, action + "area" + tabId);
		IntentFilter filter = new IntentFilter();
		for (String a : new String[] { "ALL", "category", "productId", "province", "city", "area" }) {
			filter.addAction(action + a + tabId);
		}
		mContext.registerReceiver(receiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqabout_merchant_layout1, container, false);
		EditText keywordEdit = (EditText) view.findViewById(R.id.sqabout_merchant_keyword);
		// Restores the committed keyword when the view is rebuilt; the watcher only tracks later
		// typing.
		keywordEdit.setText(keyword);
		keywordEdit.addTextChangedListener(new KeywordTextWatcher(this));
		view.findViewById(R.id.sqabout_merchant_search).setOnClickListener(this);
		view.findViewById(R.id.sqabout_merchant_type).setOnClickListener(this);
		view.findViewById(R.id.sqabout_merchant_area).setOnClickListener(this);
		m_vCategoryListView = (AppsRefreshListView) view.findViewById(R.id.sqabout_merchant_listView);
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.sqabout_merchant_emptyview);
		m_vCategoryListView.setAdapter(mDapter);
		m_vCategoryListView.setRefreshListViewListener(this);
		m_vCategoryListView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A first visit (no vo yet) or a pending refresh loads page 1. Otherwise the list kept in
		// memory is shown again without a request.
		if (mRefleash || vo == null) {
			mRefleash = false;
			requestData(1, true);
		} else {
			refreshListViewUI(true);
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate, so filter broadcasts stop once the fragment is
		// gone.
		mContext.unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Gives the value for the active filter by the same index as the parameter names. QueryType 4
	 * gives cityId, and QueryType 0 gives null.
	 */
	private String queryValue() {
		String[] values = { null, categoryId, photoTabInfoId, provinceId, cityId, area };
		return values[QueryType];
	}

	void requestData(int page, boolean refresh) {
		// Created once and reused for every page and refresh.
		if (request == null) {
			request = new HttpRequest(mContext);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("current", String.valueOf(page));
		params.put("searchKey", keyword);
		params.put("jsoncallback", "apps123callback");
		// Only one filter is sent at a time. QueryType 3 adds provinceId=<provinceId>, while 0
		// adds nothing and posts to AllRurl.
		if (QueryType > 0) {
			params.put(new String[] { "", "categoryId", "photoTabInfoId", "provinceId", "cityId", "area" }[QueryType], queryValue());
		}
		loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		request.post(new MerchantHttpCallback(this, mOpenCache, page, refresh), QueryType == 0 ? AllRurl : searchRurl, params);
	}

	/**
	 * Shows the list or the empty view, then works out whether more pages remain.
	 */
	void refreshListViewUI(boolean hasData) {
		boolean empty = mSQEnterpriseList.isEmpty();
		m_vCategoryListView.setVisibility(empty ? View.GONE : View.VISIBLE);
		mAppsEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		if (empty) {
			mAppsEmptyView.setEmptyContentShow();
		}
		// A banner row counts as its number of ads, and every other row counts as 1. A banner of 3
		// ads plus 10 merchants gives 13, which is the last page when vo.getCount() is 13. With no
		// vo the list is always treated as complete.
		int loaded = 0;
		for (SQPageInfo info : mSQEnterpriseList) {
			loaded += info.isFirst() ? info.getChildSQBranchesInfors().size() : 1;
		}
		m_vCategoryListView.setIsLastPage(vo == null || loaded >= vo.getCount());
	}

	/**
	 * Unfiltered data is cached under AllRurl and the tab id.
	 */
	void DealALLCacheView(boolean isNetError) {
		showCache(AppsCacheManager.defaultManager().ReadSQBrancherVofromDetailCache(mContext, AllRurl, fragmentInfo.getCustomizeTabId()));
	}

	/**
	 * Filtered data is cached under searchRurl, the tab id and the filter value.
	 */
	void DealCacheViewById(boolean isNetError, String id) {
		showCache(AppsCacheManager.defaultManager().ReadSQBrancherVofromDetailCacheById(mContext, searchRurl, fragmentInfo.getCustomizeTabId(), id));
	}

	private void showCache(SQBrancherVo cached) {
		if (cached != null) {
			vo = cached;
			// Cached pages are appended to the current list, not swapped in for it.
			mSQEnterpriseList.addAll(cached.getPageInfolist());
			mDapter.setCount(mSQEnterpriseList);
			refreshListViewUI(true);
		} else {
			// With nothing cached, the no-network view takes the place of the list.
			m_vCategoryListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setNotNetShow();
		}
	}

	/**
	 * Filter screens get the tab id and title and share this tab's fragmentInfo.
	 */
	private void push(AppsNormalFragment fragment) {
		Bundle data = new Bundle();
		data.putSerializable("customizeTabId", fragmentInfo.getCustomizeTabId());
		data.putSerializable("title", fragmentInfo.getTitle());
		fragment.setArguments(data);
		fragment.fragmentInfo = fragmentInfo;
		navigationFragment.pushNext(fragment, true);
	}

	void showDetail(SQPageInfo info) {
		SQAbout_MerchantLayout1DetailFragment detail = new SQAbout_MerchantLayout1DetailFragment(navigationFragment, 0, info.getId());
		detail.fragmentInfo = fragmentInfo;
		navigationFragment.pushNext(detail, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sqabout_merchant_search:
			// The typed text becomes the search key only here, then page 1 is reloaded.
			keyword = currentTempKeyword;
			requestData(1, true);
			break;
		case R.id.sqabout_merchant_type:
			push(new SQAbout_MerchantLayout1TypeListFragment(navigationFragment, 0));
			break;
		case R.id.sqabout_merchant_area:
			push(new SQAbout_MerchantLayout1ProFragment(navigationFragment, 0));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Banner rows are skipped here; taps on their images come through the adapter callback
		// below.
		if (!mSQEnterpriseList.get(position).isFirst()) {
			showDetail(mSQEnterpriseList.get(position));
		}
	}

	@Override
	public void sqAbout_MerchantLayout1ListViewAdapterDidClick(SQAbout_MerchantLayout1ListViewAdapter adapter, int i) {
		// i is the page index inside the banner. It is resolved against the children of row 0, so
		// the banner is expected to be the first row.
		showDetail(mSQEnterpriseList.get(0).getChildSQBranchesInfors().get(i));
	}

	@Override
	public void onRefresh() {
		requestData(1, true);
	}

	@Override
	public void onLoadMore() {
		// Loading more keeps refresh false, so the callback can add the page rather than replace
		// the list.
		requestData(current + 1, false);
	}

	@Override
	public void onCancelLoadingDialog() {
		loginDialog.dismiss();
	}
}
