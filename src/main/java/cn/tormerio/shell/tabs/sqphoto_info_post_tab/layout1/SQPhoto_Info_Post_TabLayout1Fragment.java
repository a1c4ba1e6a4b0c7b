/*
 * Shows a paged list of posts from the server in one of two categories, selected by the
 * supplyAndDemand field (2 or 1) and switched with two tab buttons. Each category keeps its own
 * accumulated list, page counter and last-page flag, and the active category's list is copied into
 * m_aPageInfos for the adapter. On resume, SetData either redisplays the stored list or calls
 * onRefresh, which posts a page request. httpRequestDidFinish parses the reply, may cache page 1,
 * and hands off to processPhotoInfoTabList, which merges the items and updates the last-page state
 * and empty view. A broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * The fragment is its own listener for the tab buttons, the list's refresh and item clicks, the
 * HTTP callbacks and the loading dialog's cancel.
 */
public class SQPhoto_Info_Post_TabLayout1Fragment extends AppsRootFragment
		implements View.OnClickListener, HttpRequestListener, RefreshListener,
		ItemClickListener, LoadingDialogCancelListener {
	/**
	 * Created on the first request in onRefresh(int) and reused for every later page request.
	 */
	protected HttpRequest request;
	/**
	 * mUrl is rebuilt on each request and is also passed to the cache manager when page 1 is
	 * saved; ServerUrL is read once in onCreate.
	 */
	protected String mUrl, ServerUrL;
	/**
	 * Passed to the adapter's constructor and to setCount, and refilled in place with a copy of
	 * the active category's stored list.
	 */
	protected ArrayList<SQPageInfo> m_aPageInfos;
	protected AppsRefreshListView m_vListView;
	private SQPhoto_Info_Post_TabLayout1_ListViewAdapter mSQAdapter;
	private BroadcastReceiver mPostInforBroadcastReceiver;
	private TextView mPulishMessage, mSupplyTextView1, mBuyTextView2;
	/**
	 * The last response that parsed to a non-null object; processPhotoInfoTabList reads its page
	 * number, item list and total count.
	 */
	SQPageInfo vo;
	private boolean refreshView = false;
	private Context mContext;
	protected Button mButton;
	protected TextView searchBt;
	protected EditText searchEditText;
	protected AppsLoadingDialog loginDialog;
	protected TextView mTextViewSearchAll;
	protected AppsEmptyView mAppsEmptyView;
	protected String msaechKey;
	/**
	 * Read from the config in onCreate with a default of false; it decides whether page 1
	 * responses are cached.
	 */
	protected Boolean mOpenCache = false;
	private boolean isSupplyiisLastPage = false;
	private boolean isBuyaiisLastPage = false;
	/**
	 * Page numbers come from the server's reply, so onLoadMore asks for the stored page plus one.
	 */
	private int mSupplycurrent = 1, mBuycurrent = 1;
	/**
	 * Set by a tab switch so that SetData requests page 1 even when the category already has
	 * items.
	 */
	boolean isFresh = false;
	/**
	 * 2：供货 1：求购
	 */
	private int supplyAndDemand = 2;
	/**
	 * Hold every page loaded so far for each category; page 1 replaces the contents and later
	 * pages append.
	 */
	private ArrayList<SQPageInfo> mSupplyaPageInfos, mBuyaPageInfos;

	/**
	 * View初始化
	 */
	protected void iniView(View v) {

		mTextViewSearchAll = (TextView) v.findViewById(R.id.search_all_list);
		m_vListView = (AppsRefreshListView) v.findViewById(R.id.listView);
		mPulishMessage = (TextView) v.findViewById(R.id.pushlish_infor);
		mSupplyTextView1 = (TextView) v.findViewById(R.id.supply_bt);
		mBuyTextView2 = (TextView) v.findViewById(R.id.buy_bt);
		mSupplyTextView1.setOnClickListener(this);
		mBuyTextView2.setOnClickListener(this);
		mPulishMessage.setOnClickListener(this);
		// mSQAdapter is created in onCreate, so it must exist before the view is inflated.
		m_vListView.setAdapter(mSQAdapter);
		m_vListView.setPullLoadEnable(true);
		m_vListView.setPullRefreshEnable(true);
		m_vListView.setOnItemClickListener(this);
		m_vListView.setRefreshListViewListener(this);
		m_vListView.setDividerHeight(0);
		mAppsEmptyView = (AppsEmptyView) v.findViewById(R.id.emptyview_base);
		searchBt = (TextView) v.findViewById(R.id.search_le2);
		searchEditText = (EditText) v.findViewById(R.id.ed_search_le2);
		searchBt.setOnClickListener(new SearchClickListener(this));

	}

	/**
	 * 
	 * 功能：注册广播
	 * 
	 */
	public void RegisterReeiverBoast() {
		// Created once, so later calls register the same receiver again.
		if (mPostInforBroadcastReceiver == null) {
			mPostInforBroadcastReceiver = new RefreshFlagReceiver(this);
		}
		// The action is the "sqpublish" prefix followed by the app ID, so only broadcasts with
		// that action reach the receiver.
		String strFilter = "sqpublish" + AppsProjectInfo.getInstance(mContext).appID;
		IntentFilter filter = new IntentFilter();
		filter.addAction(strFilter);
		mContext.registerReceiver(mPostInforBroadcastReceiver, filter);
	}

	public void SetData() {
		// For example, on the buy tab with 20 stored items and isFresh false, the list is
		// redisplayed without a request; with no items, or straight after a tab switch, page 1 is
		// requested.
		if (supplyAndDemand == 2) {
			if (mSupplyaPageInfos != null && mSupplyaPageInfos.size() > 0
					&& !isFresh) {
				if (mSupplyaPageInfos.size() > 0) {
					m_aPageInfos.clear();
					// The adapter is notified after the clear and before the stored items are
					// copied back in.
					mSQAdapter.notifyDataSetChanged();
					m_aPageInfos.addAll(mSupplyaPageInfos);
					m_vListView.setVisibility(View.VISIBLE);
					mSQAdapter.setCount(m_aPageInfos);
					if (isSupplyiisLastPage) {
						mSQAdapter.setCount(m_aPageInfos);
						m_vListView.setIsLastPage(true);
					} else {
						m_vListView.setIsLastPage(false);
						m_vListView.setPullLoadEnable(true);
					}
				}
			}else{
				// Reset here so that a later call, such as from onResume, reuses the stored list
				// rather than requesting again.
				if(isFresh){
					isFresh = false;
				}
				this.onRefresh();
			}
		} else {
			if (mBuyaPageInfos != null && mBuyaPageInfos.size() > 0
					&& !isFresh) {
				if (mBuyaPageInfos.size() > 0) {
					m_aPageInfos.clear();
					mSQAdapter.notifyDataSetChanged();
					m_aPageInfos.addAll(mBuyaPageInfos);
					m_vListView.setVisibility(View.VISIBLE);
					mSQAdapter.setCount(m_aPageInfos);
					if (isBuyaiisLastPage) {
						mSQAdapter.setCount(m_aPageInfos);
						m_vListView.setIsLastPage(true);
					} else {
						m_vListView.setIsLastPage(false);
						m_vListView.setPullLoadEnable(true);
					}
				}
			}else{
				if(isFresh){
					isFresh = false;
				}
				this.onRefresh();
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest Request, String error) {
		// 隐藏进度条
		onCancelLoadingDialog();
		// 停止刷新
		m_vListView.stopLoadMore();
		m_vListView.stopRefresh();
		// Page counters and stored lists are left as they are, so the list stays visible if the
		// active category already holds items.
		if (supplyAndDemand == 2) {
			if (mSupplyaPageInfos != null && mSupplyaPageInfos.size() != 0) {
				m_vListView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setVisibility(View.GONE);
			} else {
				m_vListView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setEmptyContentShow();
			}
		} else {
			if (mBuyaPageInfos != null && mBuyaPageInfos.size() != 0) {
				m_vListView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setVisibility(View.GONE);
			} else {
				m_vListView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setEmptyContentShow();
			}
		}

	}

	@Override
	public void httpRequestDidFinish(HttpRequest hq, String finalUrlString,
			String result) {
		// 隐藏进度条
		onCancelLoadingDialog();
		// 停止刷新
		m_vListView.stopLoadMore();
		m_vListView.stopRefresh();
		// 判断返回值是否为空
		if (!TextUtils.isEmpty(result) && result != null) {
			try {
				// 获取返回数据并生成相关对象
				SQPageInfo info = SQPageInfo
						.createPhotoInfoTabFromJSON(MainTools
								.subStringToJSONObject(result));

				// If parsing returns null, vo keeps the previous response and
				// processPhotoInfoTabList reuses it.
				if (info != null) {
					vo = info;
					if (supplyAndDemand == 2) {
						mSupplycurrent = info.getCurrent();
					} else {
						mBuycurrent = info.getCurrent();
					}

				}
				// 写入缓存
				if (supplyAndDemand == 2) {
					// Only page 1 of an unfiltered list is cached, tagged "2" or "1" to match the
					// category that was requested.
					if (mOpenCache && mSupplycurrent == 1
							&& TextUtils.isEmpty(msaechKey))
						AppsCacheManager.defaultManager().saveHasCateGoryID(
								mContext, mUrl,
								fragmentInfo.getCustomizeTabId(), result, 1, "2");
				} else {
					if (mOpenCache && mBuycurrent == 1
							&& TextUtils.isEmpty(msaechKey))
						AppsCacheManager.defaultManager().saveHasCateGoryID(
								mContext, mUrl,
								fragmentInfo.getCustomizeTabId(), result, 1, "1");
				}

				// 处理数据
				processPhotoInfoTabList();
			} catch (JSONException e) {
				// On a parse error the list is not updated.
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null)
			loginDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.supply_bt:
			// Clicking the tab that is already selected does nothing.
			if (supplyAndDemand != 2) {
				// The search key is cleared so that the new category loads unfiltered.
				msaechKey = "";
				supplyAndDemand = 2;
				setTabSelectStatus();
				isFresh = true;
				SetData();
			}
			break;
		case R.id.buy_bt:

			if (supplyAndDemand != 1) {
				msaechKey = "";
				supplyAndDemand = 1;
				setTabSelectStatus();
				isFresh = true;
				SetData();
			}
			break;
		case R.id.pushlish_infor:
			// The publish fragment is pushed only when MainTools.JumpToMember returns false.
			if (!MainTools.JumpToMember(getActivity())) {
				AppsFragmentInfo afi = new AppsFragmentInfo();
				afi.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				afi.setTitle(fragmentInfo.getTitle());
				afi.setSysTabName(fragmentInfo.getSysTabName());
				afi.setLayout(fragmentInfo.getLayout());
				SQPhoto_Info_Post_TabLayout1PulishInforsFragment pfragment = new SQPhoto_Info_Post_TabLayout1PulishInforsFragment(
						navigationFragment, 0);
				navigationFragment.pushNext(pfragment, true);
				pfragment.fragmentInfo = afi;
			}

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// mContext is needed by RegisterReeiverBoast, the cache calls and setTabSelectStatus.
		mContext = getActivity();
		m_aPageInfos = new ArrayList<SQPageInfo>();
		mSupplyaPageInfos = new ArrayList<SQPageInfo>();
		mBuyaPageInfos = new ArrayList<SQPageInfo>();
		mSQAdapter = new SQPhoto_Info_Post_TabLayout1_ListViewAdapter(
				m_aPageInfos, getActivity());
		loginDialog = new AppsLoadingDialog(getActivity(),
				R.style.LoadingDialog, this);
		// 获取服务器路径
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		// 缓存
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data",
				"OpenCache", false, 2);

		// 注册广播
		RegisterReeiverBoast();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_tabs_sqphoto_info_post_tab_layout1,
				container, false);
		iniView(v);
		return v;
	}

	@Override
	public void onDestroy() {
		// 解绑广播
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Hides the soft keyboard using the search field's window token before the view is torn
		// down.
		StringUtils.hideKeyboard(getActivity(),
				searchEditText.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppsFragmentInfo afi = new AppsFragmentInfo();
		afi.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
		afi.setTitle(fragmentInfo.getTitle());
		afi.setSysTabName(fragmentInfo.getSysTabName());
		afi.setLayout(fragmentInfo.getLayout());
		// The tapped row's id is taken from m_aPageInfos by position and passed to the detail
		// fragment.
		String mId = m_aPageInfos.get(position).getId();
		SQPhoto_Info_Post_TabLayout1DetailFragment fragment = new SQPhoto_Info_Post_TabLayout1DetailFragment(
				navigationFragment, 0, mId);
		this.pushNext(fragment, true);
		fragment.fragmentInfo = afi;
	}

	@Override
	public void onLoadMore() {
		if (supplyAndDemand == 2) {
			// For example, with mSupplycurrent at 2 this requests page 3; on the last page no
			// request is sent.
			if (!isSupplyiisLastPage) {
				this.onRefresh(mSupplycurrent + 1);
			}
		} else {
			if (!isBuyaiisLastPage) {
				this.onRefresh(mBuycurrent + 1);
			}
		}

	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh always restarts at page 1, and processPhotoInfoTabList then replaces
		// the stored list.
		this.onRefresh(1);
	}

	protected void onRefresh(int current) {
		if (request == null)
			request = new HttpRequest(getActivity());
		Map<String, String> parmas = new HashMap<String, String>();
		parmas.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		parmas.put("current", String.valueOf(current));
		// Sent with every request, together with the tab id, the page and the category.
		parmas.put("jsoncallback", "apps123callback");
		parmas.put("supplyAndDemand", String.valueOf(supplyAndDemand));
		// The search key is sent only when one is set; a tab switch clears it.
		if (!TextUtils.isEmpty(msaechKey)) {
			parmas.put("searchKey", msaechKey);
		}
		mUrl = new StringBuffer().append(ServerUrL)
				.append("/Apps123/mctab_searchPhotoInfo.action").toString();
		// Shown for each request and dismissed in both HTTP callbacks through
		// onCancelLoadingDialog.
		if (loginDialog != null)
			loginDialog.show(StringUtils.getString(getActivity(),
					R.string.str_loading));
		request.post(this, mUrl, parmas);
		Log.i("cx", "mUrl----------" + mUrl);
		Log.i("cx", "params-----------" + parmas);
	}

	@Override
	public void onResume() {
		// Restores the tab styling and the list each time the fragment resumes, which requests
		// page 1 only when the active category is empty.
		setTabSelectStatus();
		SetData();
		super.onResume();
	}

	protected void processPhotoInfoTabList() {
		if (vo != null) {
			m_aPageInfos.clear();
			mSQAdapter.notifyDataSetChanged();
			// Only page 1 clears the stored list, so later pages add to what is already stored.
			if (vo.getCurrent() == 1) {
				if (supplyAndDemand == 2) {
					mSupplyaPageInfos.clear();
				} else {
					mBuyaPageInfos.clear();
				}
			}

			if (vo.getPageInfolist().size() > 0) {
				if (supplyAndDemand == 2) {
					mSupplyaPageInfos.addAll(vo.getPageInfolist());
					// m_aPageInfos receives the whole accumulated list, not just the new page.
					m_aPageInfos.addAll(mSupplyaPageInfos);
				} else {
					mBuyaPageInfos.addAll(vo.getPageInfolist());
					m_aPageInfos.addAll(mBuyaPageInfos);
				}

				// setCount is called only when the new page holds items.
				mSQAdapter.setCount(m_aPageInfos);
			}

		}
		if (supplyAndDemand == 2) {
			// The last page is reached once the stored count meets the server total: with a total
			// of 25, page 1 gives 20 (more to load), then page 2 adds 5 and 25 >= 25 ends paging.
			if (mSupplyaPageInfos != null
					&& vo != null && mSupplyaPageInfos.size() >= vo.getCount()) {
				isSupplyiisLastPage = true;
				m_vListView.setIsLastPage(true);
			} else {
				isSupplyiisLastPage = false;
				m_vListView.setIsLastPage(false);
				m_vListView.setPullLoadEnable(true);
			}
			// The empty view replaces the list whenever the active category has no stored items.
			if (mSupplyaPageInfos != null && mSupplyaPageInfos.size() != 0) {
				m_vListView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setVisibility(View.GONE);
			} else {
				m_vListView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setEmptyContentShow();
			}
		} else {
			if (mBuyaPageInfos != null
					&& vo != null && mBuyaPageInfos.size() >= vo.getCount()) {
				isBuyaiisLastPage = true;
				m_vListView.setIsLastPage(true);
			} else {
				isBuyaiisLastPage = false;
				m_vListView.setIsLastPage(false);
				m_vListView.setPullLoadEnable(true);
			}
			if (mBuyaPageInfos != null && mBuyaPageInfos.size() != 0) {
				m_vListView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setVisibility(View.GONE);
			} else {
				m_vListView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setEmptyContentShow();
			}
		}

	}

	public void setTabSelectStatus() {

		// Supply (2) uses the left background drawables and buy uses the right ones; the selected
		// tab's text is black.
		if (supplyAndDemand == 2) {
			mSupplyTextView1.setBackgroundResource(R.drawable.info_post_left1);
			mBuyTextView2.setBackgroundResource(R.drawable.info_post_left2);
			mSupplyTextView1.setTextColor(mContext.getResources().getColor(
					R.color.black));
			mBuyTextView2.setTextColor(mContext.getResources().getColor(
					R.color.regist_compersonal));
		} else {
			mSupplyTextView1.setBackgroundResource(R.drawable.info_post_right1);
			mBuyTextView2.setBackgroundResource(R.drawable.info_post_right2);
			mSupplyTextView1.setTextColor(mContext.getResources().getColor(
					R.color.regist_compersonal));
			mBuyTextView2.setTextColor(mContext.getResources().getColor(
					R.color.black));
		}

	}

	/**
	 * 
	 * 功能：解绑广播
	 * 
	 */
	public void unRegisterReeiverBoast() {
		try {
			// unregisterReceiver throws if the receiver is not registered, so the exception is
			// caught and logged.
			mContext.unregisterReceiver(mPostInforBroadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
