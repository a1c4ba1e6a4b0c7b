/*
 * Shows a paged list of circle entries fetched from the server, with search and an optional cache
 * of the first page. onResume calls initData, which either rebinds the rows already held or calls
 * onRefresh, which posts a page request. The request callbacks parse the response into vo and
 * current, and processPhotoInfoTabList merges its entries into m_aPageInfos, the list the adapter
 * also holds. When the OpenCache config is on and no search key is set, the first page is saved
 * and reshown if a first-page request fails. Tapping a row opens a SQCircleLayout1FragmentPlaza
 * for that entry's id.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "社区" 版式一显示的Fragment
 */
public class SQCircleLayout1Fragment extends AppsRootFragment implements OnClickListener, HttpRequestListener, RefreshListener, ItemClickListener, LoadingDialogCancelListener {
	protected TextView mTextViewSearchAll;
	protected AppsRefreshListView m_vListView;
	/**
	 * Page number most recently returned by the server; onLoadMore requests the page after it.
	 */
	protected int current = 1;
	/**
	 * Set by processPhotoInfoTabList once the held rows reach vo's count; while true, onLoadMore
	 * sends nothing.
	 */
	protected boolean isLastPage;
	protected HttpRequest request;
	/**
	 * The same list object is given to the adapter in onCreate, so clearing or appending here and
	 * notifying the adapter updates the rows shown.
	 */
	protected ArrayList<PageInfo> m_aPageInfos;

	private Context mContext;
	protected AppsEmptyView mAppsEmptyView;

	protected Button mButton;
	/**
	 * When true, the next initData reloads from page 1 even if rows are held, then resets the
	 * flag.
	 */
	private boolean refreshView = false;

	protected Button searchBt;
	protected EditText searchEditText;

	SqCirclePageAdapter mSQAdapter;

	/**
	 * A non-empty key is sent as searchKey and turns off both saving to and reading from the
	 * cache.
	 */
	protected String msaechKey;
	protected String ServerUrL;
	/**
	 * Built on each onRefresh and also used, with the tab id, as the cache key.
	 */
	protected String mUrl;

	protected AppsLoadingDialog loginDialog;
	protected Boolean mOpenCache = false;
	PhotoInfoTabVO vo;
	boolean isShowDemoData = false;//debug:true
	
	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Dialog and both pull indicators are stopped first so they end in every branch below.
		onCancelLoadingDialog();
		m_vListView.stopLoadMore();
		m_vListView.stopRefresh();
		if (isShowDemoData) {
			String responseData = ReadDemoDateText();
			ShowDamoData(responseData);
		}
		else if(mOpenCache && current == 1 && TextUtils.isEmpty(msaechKey)){
			DealALLCacheView(false);
		}else{
			mAppsEmptyView.setVisibility(View.VISIBLE);
			m_vListView.setVisibility(View.GONE);
			mAppsEmptyView.setNotNetShow();
		}
	}

	/**
	 * Parses a response string the same way as httpRequestDidFinish: updates vo and current,
	 * caches an unfiltered first page, then merges the rows.
	 */
	public void ShowDamoData(String responseData) {
		if (responseData != null) {
			JSONObject submap;
			try {
				submap = MainTools.subStringToJSONObject(responseData);
				PhotoInfoTabVO vo =PhotoInfoTabVO.createFromJSON(submap);
				if (vo != null) {
					this.vo = vo;
					current = vo.getCurrent();
				}
				// saveAndClear is called only under this condition, so a search result or a later
				// page never replaces the cached first page.
				if (mOpenCache && current == 1&&TextUtils.isEmpty(msaechKey)) {
						AppsCacheManager.defaultManager().saveAndClear(mContext, mUrl, fragmentInfo.getCustomizeTabId(), responseData,1);
				}
				processPhotoInfoTabList();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null when caching is off or the cache manager finds nothing for this URL and tab.
	 */
	public PhotoInfoTabVO ReadCacheDate() {
		PhotoInfoTabVO vo = null;
		if (mOpenCache) {
			vo = AppsCacheManager.defaultManager().ReadPhotoInfofromDetailCache(mContext, mUrl, fragmentInfo.getCustomizeTabId());
		} else {
			vo = null;
		}
		return vo;
	}

	/**
	 * Makes the cached response the current vo and page, replaces the rows when it is page 1, and
	 * then redraws through processPhotoInfoTabList.
	 */
	public void DealALLCacheView(boolean flag) {
		if (mOpenCache) {
			PhotoInfoTabVO vo = ReadCacheDate();
			if (vo != null) {
				this.vo = vo;
				current = this.vo.getCurrent();
				if (current == 1) {
					// 先清空
					m_aPageInfos.clear();
					mSQAdapter.notifyDataSetChanged();
				}
				List<PageInfo> ppl = this.vo.getPageInfolist();
				if (ppl != null && ppl.size() > 0) {
					if (current == 1) {
						// 先清空
						m_aPageInfos.clear();
						mSQAdapter.notifyDataSetChanged();
					}
					m_aPageInfos.addAll(ppl);
					mSQAdapter.setCount(m_aPageInfos);
				}
				processPhotoInfoTabList();
			}
		}
	}

	/**
	 * Reads the demo response bundled in the app's assets.
	 */
	public String ReadDemoDateText() {
		String aa = MainTools.startParse(mContext, "assets/demo_data/circle_demo_data.info");
		return aa;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String responseData) {
		onCancelLoadingDialog();
		m_vListView.stopLoadMore();
		m_vListView.stopRefresh();
		if (isShowDemoData) {
			responseData = ReadDemoDateText();
			ShowDamoData(responseData);
		} else {
			// An empty response changes nothing, so the list and empty view keep their previous
			// state.
			if (!TextUtils.isEmpty(responseData) && responseData != null) {
				JSONObject submap;
				try {
					submap = MainTools.subStringToJSONObject(responseData);
					PhotoInfoTabVO vo = PhotoInfoTabVO.createFromJSON(submap);
					// If parsing yields no vo, the previous vo and page number are kept.
					if (vo != null) {
						this.vo = vo;
						current = vo.getCurrent();
					}
					if (mOpenCache && current == 1&&TextUtils.isEmpty(msaechKey)) {
						AppsCacheManager.defaultManager().saveAndClear(mContext, mUrl, fragmentInfo.getCustomizeTabId(), responseData,1);
					}
					processPhotoInfoTabList();
				} catch (JSONException e) {
					e.printStackTrace();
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
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While this flag is true, every response is replaced by the asset demo data and the tab
		// id is overridden.
		isShowDemoData = false;
		if (isShowDemoData) {
			fragmentInfo.setCustomizeTabId("402882e541a937820141abd3c25e04a4");
		}
		mContext = this.getActivity();
		// List and adapter are created here, before onCreateView, because iniView attaches
		// mSQAdapter to the list view.
		m_aPageInfos = new ArrayList<PageInfo>();
		mSQAdapter = new SqCirclePageAdapter(m_aPageInfos, getActivity());
		loginDialog = new AppsLoadingDialog(getActivity(), R.style.LoadingDialog, this);
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		// OpenCache defaults to false when the config has no value.
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rd = inflater.inflate(R.layout.fragment_tabs_sqcircle_layout1_main_view, container, false);
		iniView(rd);
		return rd;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Hides the keyboard opened by the search box while its window token is still valid.
		StringUtils.hideKeyboard(getActivity(), searchEditText.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The next fragment copies this tab's id, system name and layout, and takes its title from
		// the tapped row; position indexes m_aPageInfos directly.
		AppsFragmentInfo info2 = new AppsFragmentInfo();
		info2.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
		info2.setTitle(m_aPageInfos.get(position).getTitle());
		info2.setSysTabName(fragmentInfo.getSysTabName());
		info2.setLayout(fragmentInfo.getLayout());
		String id_next = m_aPageInfos.get(position).getId();
		SQCircleLayout1FragmentPlaza v = new SQCircleLayout1FragmentPlaza(this, 0, id_next);
		pushNext(v, true);
		v.fragmentInfo = info2;

	}

	@Override
	public void onLoadMore() {
		if (!isLastPage) {
			// For example, with current at 2 this requests page 3.
			onRefresh(current + 1);
		}
	}

	@Override
	public void onRefresh() {
		onRefresh(1);
	}

	/**
	 * One HttpRequest is created lazily and reused; each call rebuilds the params, sends the page
	 * as current, and delivers the result to this fragment's callbacks.
	 */
	protected void onRefresh(int current_i) {
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("current", String.valueOf(current_i));
		params.put("jsoncallback", "apps123callback");
		// Search mode adds the key to every page request, including load-more.
		if (!TextUtils.isEmpty(msaechKey)) {
			params.put("searchKey", msaechKey);
		}
		StringBuffer sb = new StringBuffer();
		sb.append(ServerUrL).append("/Apps123/tabs_getPhotoInfoTabList.action");
		mUrl = sb.toString();
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(getActivity(), R.string.str_loading));
		}
		request.post(this, mUrl, params);
	}

	@Override
	public void onResume() {
		// Runs on every resume: an empty list or a pending refreshView triggers a network reload,
		// otherwise the held rows are rebound without a request.
		initData();
		super.onResume();
	}

	/** 处理列表数据 **/
	protected void processPhotoInfoTabList() {
		if (vo != null) {
			List<PageInfo> pageInfolist = vo.getPageInfolist();
			if (pageInfolist.size() > 0) {
				// Page 1 replaces the rows and later pages append to them.
				if (vo.getCurrent() == 1) {
					// 先清空
					m_aPageInfos.clear();
					mSQAdapter.notifyDataSetChanged();
				}
				m_aPageInfos.addAll(vo.getPageInfolist());
				mSQAdapter.setCount(m_aPageInfos);
			}
		}
		// A missing vo counts as the last page. For example, with count 25 and 10 rows per page,
		// pages 1 and 2 hold 10 and 20 rows, so loading stays enabled, and after page 3 adds 5
		// rows the list holds 25, so isLastPage becomes true.
		if (m_aPageInfos != null && (vo == null || m_aPageInfos.size() >= vo.getCount())) {
			isLastPage = true;
			m_vListView.setIsLastPage(true);
		} else {
			isLastPage = false;
			m_vListView.setIsLastPage(false);
			m_vListView.setPullLoadEnable(true);
		}
		// With no rows, the empty-content view replaces the list.
		if (m_aPageInfos == null || m_aPageInfos.size() == 0) {
			m_vListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setEmptyContentShow();
		} else {
			m_vListView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the views from the inflated layout and wires the list's refresh and item callbacks to
	 * this fragment.
	 */
	protected void iniView(View rd) {
		mTextViewSearchAll = (TextView) rd.findViewById(R.id.search_all_list);
		m_vListView = (AppsRefreshListView) rd.findViewById(R.id.listView);
		m_vListView.setAdapter(mSQAdapter);
		m_vListView.setPullLoadEnable(true);
		m_vListView.setPullRefreshEnable(true);
		m_vListView.setOnItemClickListener(this);
		m_vListView.setRefreshListViewListener(this);
		m_vListView.setDividerHeight(0);
		mAppsEmptyView = (AppsEmptyView) rd.findViewById(R.id.emptyview_base);
		searchBt = (Button) rd.findViewById(R.id.search_le2);
		searchEditText = (EditText) rd.findViewById(R.id.ed_search_le2);

		// Both search listeners receive this fragment so they can act on its search field and
		// list.
		searchBt.setOnClickListener(new SearchButtonClickListener(SQCircleLayout1Fragment.this));
		mTextViewSearchAll.setOnClickListener(new SearchAllClickListener(SQCircleLayout1Fragment.this));

	}

	protected void initData() {
		// A reload also runs when the list was never filled, such as on the first resume.
		if (m_aPageInfos == null || m_aPageInfos.size() <= 0 || refreshView) {
			if (refreshView) {
				refreshView = false;
			}
			onRefresh();
		} else {
			mSQAdapter.setCount(m_aPageInfos);
			if (isLastPage) {
				m_vListView.setIsLastPage(true);
			} else {
				m_vListView.setIsLastPage(false);
				m_vListView.setPullLoadEnable(true);
			}
		}
	}

}
