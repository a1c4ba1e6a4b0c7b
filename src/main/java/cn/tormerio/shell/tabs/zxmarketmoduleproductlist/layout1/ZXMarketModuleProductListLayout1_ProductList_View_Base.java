/*
 * A fragment that shows a paged list from the server's tabs_getPhotoInfoTabList action, with
 * pull-to-refresh and load-more. onCreateView rebinds a list it already holds, restores one from
 * saved state, or calls onRefresh. requestPage then posts the request, and the HttpRequest
 * callbacks parse the PhotoInfoTabVO and pass its page to applyData. applyData replaces or extends
 * dataList and switches between the list and the empty view. page, dataList and isLastPage are
 * shared by these steps. When caching is on, page 1 responses are stored, and failed or empty
 * responses fall back to the cached page. Subclasses supply the adapter.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.AppsFragmentActivity;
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
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car.ZXMarketModuleLayout1_Orders_DetailFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public abstract class ZXMarketModuleProductListLayout1_ProductList_View_Base<V extends VO>
		extends AppsRootFragment implements HttpRequestListener,
		RefreshListener, ItemClickListener, LoadingDialogCancelListener {
	// applyData modes: replace the list or append to it
	private static final byte LISTOPER_RELOAD = 0;
	/**
	 * The response's current page picks between these. Page 1 reloads the list and any other page
	 * appends to it.
	 */
	private static final byte LISTOPER_ADD = 1;

	protected AppsRefreshListView listView;
	protected Context context;
	protected AppsLoadingDialog loadingDialog;
	protected String url;
	protected HttpRequest httpRequest;
	protected String server;
	/**
	 * The page most recently requested, starting at 1. Load-more increments it and a failed
	 * request rolls it back.
	 */
	protected int page;
	protected List<V> dataList;
	protected boolean isLastPage;
	protected Boolean loadMoreEnable = true;
	protected AppsEmptyView emptyView;
	protected View rootView;
	/**
	 * Read from config in onCreate. It gates both saving page 1 and reading the cache back.
	 */
	protected Boolean cacheEnabled = false;
	/**
	 * Rebuilt by createAdapter on every reload; appends only notify it.
	 */
	private AppsBaseAdapter<V> adapter;

	/**
	 * Called by applyData on each reload after dataList already holds the new list. An
	 * implementation can therefore build over dataList.
	 */
	protected abstract AppsBaseAdapter<V> createAdapter();

	public ZXMarketModuleProductListLayout1_ProductList_View_Base() {
		super();
	}

	public ZXMarketModuleProductListLayout1_ProductList_View_Base(
			AppsFragmentActivity a, int pageindex) {
		super(a, pageindex);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context, loading dialog, server address and cache flag are all set here.
		// onCreateView and requestPage rely on them.
		context = getActivity();
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog,
				this);
		server = AppsDataInfo.getInstance(context).getServer();
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data",
				"OpenCache", false, 2);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_zxmarketmoduleproductlist_layout1_view,
				container, false);
		rootView = view;
		initView(view);
		initListener();
		// When only the view is rebuilt, dataList is still set, so the list is rebound with no
		// network request.
		if (dataList != null) {
			listView.setIsLastPage(isLastPage);
			applyData(dataList, LISTOPER_RELOAD);
		} else {
			// A restored list is shown from page 0 with isLastPage false, and no request is made.
			// A null saved list falls through to onRefresh.
			if (savedInstanceState != null) {
				isLastPage = false;
				page = 0;
				dataList = (List<V>) savedInstanceState
						.getSerializable("data");
				if (dataList != null) {
					applyData(dataList, LISTOPER_RELOAD);
					return view;
				}
			}
			onRefresh();
		}
		return view;
	}

	public void initView(View view) {
		listView = (AppsRefreshListView) view.findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview_base);
		setRefreshListViewLoadMoreEnable();
	}

	public void initListener() {
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Guards against positions outside the list. The chosen item goes to the detail fragment
		// under "pageinfo".
		if (dataList != null && position < dataList.size()) {
			V pageInfo = dataList.get(position);
			Bundle bundle = new Bundle();
			bundle.putSerializable("pageinfo", pageInfo);
			ZXMarketModuleLayout1_Orders_DetailFragment fragment = new ZXMarketModuleLayout1_Orders_DetailFragment(
					this, 0);
			fragment.setArguments(bundle);
			pushNext(fragment, true);
		}
	}

	@Override
	public void onRefresh() {
		// Always asks for page 1, whose response replaces the whole list.
		requestPage(1);
	}

	@Override
	public void onLoadMore() {
		// Example: page 3 becomes 4 before the request. If it fails, httpRequestDidFail sets it
		// back to 3.
		if (!isLastPage) {
			page++;
			requestPage(page);
		}
	}

	/**
	 * The HttpRequest is made once and reused. The url field is stored here because the cache is
	 * saved and read under this.url, so any cache lookup needs a request made before it.
	 */
	private void requestPage(int _page) {
		page = _page;
		if (httpRequest == null) {
			httpRequest = new HttpRequest(getActivity());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		url = new StringBuffer().append(server)
				.append("/Apps123/tabs_getPhotoInfoTabList.action").toString();
		if (loadingDialog != null) {
			loadingDialog
					.show(StringUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, url, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String id,
			String response) {
		// The dialog and both pull indicators are stopped before the response is handled, whatever
		// it holds.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// An empty body is treated like no content: cached data is used if there is any, otherwise
		// the empty-content view.
		if (TextUtils.isEmpty(response)) {
			DealCacheView(true);
		} else {
			if (response != null) {
				try {
					PhotoInfoTabVO infoTabVO = PhotoInfoTabVO
							.createFromJSON(MainTools
									.subStringToJSONObject(response));
					// Only page 1 responses are cached, keyed by url and tab id.
					if (cacheEnabled && infoTabVO.getCurrent() == 1) {
						AppsCacheManager.defaultManager().save(context,
								this.url,
								fragmentInfo.getCustomizeTabId(), response, 1);
					}
					// The mode comes from the server's current page, not from the local page
					// field.
					applyData((List<V>) infoTabVO.getPageInfolist(),
							infoTabVO.getCurrent() == 1 ? LISTOPER_RELOAD
									: LISTOPER_ADD);
					// Example: with count 25, 20 loaded items leave load-more on, and once 25 are
					// loaded it becomes the last page.
					if (dataList != null && dataList.size() < infoTabVO.getCount()){
						isLastPage = false;
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					} else {
						isLastPage = true;
						listView.setIsLastPage(true);
					}
				} catch (JSONException e) {
					// A parse failure is only printed; the list and page counter stay as they
					// were.
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String id) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// Page 1 is never rolled back below 1.
		if (page > 1) {
			page--;
		}
		// With no cache, this shows the no-network view instead of the empty-content one.
		DealCacheView(false);
	}

	private void applyData(List<V> ds, byte listoper) {
		// A reload is skipped when ds is null or the fragment is detached, leaving the old list.
		// An append needs dataList to be non-null from an earlier reload, and an empty page adds
		// nothing. Any other mode throws.
		if (listoper == LISTOPER_RELOAD) {
			if (ds != null && getActivity() != null) {
				dataList = ds;
				adapter = createAdapter();
				listView.setAdapter(adapter);
			}
		} else if (listoper == LISTOPER_ADD) {
			if (ds != null && ds.size() > 0) {
				dataList.addAll(ds);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			throw new RuntimeException(
					"oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
		}
		// The visibility is updated after every call, so an empty list always shows the empty
		// view.
		if (dataList == null || dataList.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * 读取缓存Date View
	 * 
	 * @return
	 */
	public PhotoInfoTabVO ReadCacheDate() {
		// Returns null when caching is off. Otherwise it looks up the entry stored for the current
		// url and tab id.
		PhotoInfoTabVO mphotoInfoTabVO = cacheEnabled ? AppsCacheManager
				.defaultManager().ReadPhotoInfofromDetailCache(context,
						this.url, fragmentInfo.getCustomizeTabId()) : null;
		return mphotoInfoTabVO;
	}

	/**
	 * 处理缓存Date View
	 * 
	 * @param showempty
	 */
	public void DealCacheView(boolean showempty) {
		// Cached data goes through applyData and the same last-page check as a live response.
		// Without usable cache, showempty picks between the empty-content view and the no-network
		// view.
		if (cacheEnabled) {
			PhotoInfoTabVO mphotoInfoTabVO = ReadCacheDate();
			if (mphotoInfoTabVO != null) {
				applyData(
						(List<V>) mphotoInfoTabVO
								.getPageInfolist(),
						mphotoInfoTabVO.getCurrent() == 1 ? LISTOPER_RELOAD
								: LISTOPER_ADD);
				if (dataList != null
						&& dataList.size() < mphotoInfoTabVO
								.getCount()){
					isLastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				} else {
					isLastPage = true;
					listView.setIsLastPage(true);
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				if (showempty) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			if (showempty) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// dataList is cast to Serializable, so the list given by applyData must be serializable
		// for saving to work.
		outState.putSerializable("data", (Serializable) dataList);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Turns pull-to-load on and records that in loadMoreEnable.
	 */
	public void setRefreshListViewLoadMoreEnable() {
		loadMoreEnable = true;
		listView.setPullLoadEnable(loadMoreEnable);
	}

}
