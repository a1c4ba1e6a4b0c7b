/*
 * Shows the second-level categories under one category code of a tab, with a synthetic "all" entry
 * placed first. onCreate builds the adapter over the shared categories list and reads the cache
 * switch; onCreateView takes code, tab id and title from the arguments. onResume either rebinds
 * existing categories or calls loadData, which posts to the server and hears back through
 * httpRequestDidFinish or httpRequestDidFail. Results are parsed into categories and, with caching
 * on, stored and later read back on failure. Tapping a row broadcasts a category code and then
 * posts a runnable after 100 ms.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * SQAbout_MerchantLayout1 的二级商品分类列表
 */
@SuppressLint("ValidFragment")
public class SQAbout_MerchantLayout1TypeListSecondFragment extends AppsNormalFragment implements HttpRequestListener, RefreshListener, ItemClickListener, LoadingDialogCancelListener {

	/**
	 * Set from the activity in onCreate; used for resources, the cache and broadcasts.
	 */
	protected Context context;

	protected String serverUrl;

	/**
	 * Built by loadData and also used as the cache key, so cache reads and writes rely on loadData
	 * having run first.
	 */
	protected String requestUrl;

	private String tabId;

	protected ArrayList<CategoryVO> categories;

	private TypeListAdapter adapter;

	protected AppsRefreshListView listView;

	protected AppsEmptyView emptyView;

	protected HttpRequest requestTool;

	protected String categoryCode;

	/** 加载框 */
	protected AppsLoadingDialog loadingDialog;

	/**
	 * Read from config in onCreate; gates both saving responses and reading them back.
	 */
	protected Boolean cacheEnabled = false;

	protected String title = "";

	@SuppressLint("ValidFragment")
	public SQAbout_MerchantLayout1TypeListSecondFragment(AppsRootFragment anav, int fragId) {
		super(anav, fragId);
	}

	private void loadData() {

		// The request tool is created on the first load and reused for later refreshes.
		if (requestTool == null) {
			requestTool = new HttpRequest(getActivity());
		}
		Map<String, String> mapMain = new HashMap<String, String>();
		mapMain.put("customizeTabId", tabId);
		mapMain.put("categoryCode", categoryCode);
		mapMain.put("jsoncallback", "apps123callback");
		StringBuffer url = new StringBuffer();
		url.append(serverUrl).append("/Apps123/tabs_getPhotoInfoTabCategoryFromL1toL2.action");
		requestUrl = url.toString();
		if (loadingDialog != null) {
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		// The answer arrives later on this object through httpRequestDidFinish or
		// httpRequestDidFail.
		requestTool.post(this, requestUrl, mapMain);
	}

	/**
	 * Does nothing with caching off. A non-empty cache replaces the categories with "all" plus the
	 * cached items; an empty cache keeps the current list, and if that is empty too the empty view
	 * shows empty-content when isload is true or no-network when false.
	 */
	public void DealFirstLevelCacheView(boolean isload) {
		if (cacheEnabled) {
			ArrayList<CategoryVO> lists = ReadFirstCacheDate();
			if (lists != null && lists.size() > 0) {
				this.categories.clear();
				adapter.notifyDataSetChanged();
				CategoryVO tvo = new CategoryVO();
				// The entry marked first is the one onItemClick treats as "all".
				tvo.setItemName(context.getResources().getString(R.string.all_content));
				tvo.setFirst(true);
				this.categories.add(tvo);
				this.categories.addAll(lists);
			}
			if (categories != null && categories.size() > 0) {
				adapter.setCount(this.categories);
			} else {
				if (isload) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setNotNetShow();
				}

			}
		}
	}

	/**
	 * Returns an empty list when caching is off, otherwise whatever the cache manager holds for
	 * this URL, tab and code; the caller also checks for null.
	 */
	public ArrayList<CategoryVO> ReadFirstCacheDate() {
		ArrayList<CategoryVO> category = new ArrayList<CategoryVO>();
		if (cacheEnabled) {
			category = AppsCacheManager.defaultManager().ReadCategoryVOfromDetailCacheByCategorycode(context, requestUrl, tabId, categoryCode);
		}
		return category;
	}

	@SuppressWarnings("static-access")
	@Override
	public void httpRequestDidFail(HttpRequest request, String message) {
		// The dialog and refresh spinner are stopped before either fallback; without caching the
		// list is hidden even if categories were already shown.
		onCancelLoadingDialog();
		listView.stopRefresh();
		if (cacheEnabled) {
			DealFirstLevelCacheView(false);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}

	}

	@SuppressWarnings("static-access")
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {

		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		JSONArray array;
		// An empty response changes nothing, leaving the list and views as they were.
		if (TextUtils.isEmpty(result) || result == null) {
			return;
		}
		try {
			array = MainTools.subStringToJSONArray(result);
			if (cacheEnabled) {
				// The raw response is cached before parsing, keyed by request URL, tab and
				// category code.
				AppsCacheManager.defaultManager().saveHasCateGoryID(context, requestUrl, tabId, result, 1, categoryCode);
			}

			// This local list shadows the field, which is only replaced below when the response
			// has items.
			ArrayList<CategoryVO> categories = new ArrayList<CategoryVO>();
			if (null != array && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					CategoryVO category = CategoryVO.createFromJSON(array.getJSONObject(i));
					categories.add(category);
				}
			}
			// An empty array keeps the categories already shown, so the visibility check below
			// decides from the old list.
			if (categories.size() > 0) {
				this.categories.clear();
				adapter.notifyDataSetChanged();
				CategoryVO tvo = new CategoryVO();
				tvo.setItemName(context.getResources().getString(R.string.all_content));
				tvo.setFirst(true);
				this.categories.add(tvo);
				this.categories.addAll(categories);
				adapter.setCount(this.categories);
			}
			if (this.categories.size() > 0) {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setEmptyContentShow();
			}
		} catch (JSONException e) {
			// A JSON error leaves the views as they were; the dialog and spinners are already
			// stopped above.
			e.printStackTrace();
		}

	}

	public void initView(View parent) {
		listView = (AppsRefreshListView) parent.findViewById(R.id.sq_merchant_type_listView);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		// emptyview
		emptyView = (AppsEmptyView) parent.findViewById(R.id.sq_merchant_type_emptyview_base);

		// 设置相关参数
		listView.setPullLoadEnable(false);
		// Only pull-to-refresh is enabled, which calls onRefresh; load-more is off, so onLoadMore
		// stays empty.
		listView.setPullRefreshEnable(true);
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
	public void onCreate(Bundle savedInstanceState) {

		this.context = this.getActivity();
		// The dialog reports cancellation back through onCancelLoadingDialog.
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		categories = new ArrayList<CategoryVO>();
		// The adapter wraps the same list object the rest of the fragment clears and refills.
		adapter = new TypeListAdapter(categories, context);
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_tabs_sqabout_merchant_layout1_type_second_view, container, false);
		// Requires arguments holding string values under "code", "customizeTabId" and "title".
		categoryCode = (String) super.getArguments().get("code");
		tabId = (String) super.getArguments().get("customizeTabId");
		title = (String) getArguments().get("title");
		initView(contentView);
		return contentView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

		// 第一个是全部，广播当前分类编码
		if (categories.size() > 0 && categories.get(position).isFirst()) {
			// Example: tab id "7" gives the action "SQAbout_MerchantLayout1Fragmentcategory7",
			// carrying the parent category code; CategorySelectRunnable then runs after 100 ms.
			String action = "SQAbout_MerchantLayout1Fragment" + "category" + tabId;
			Intent i = new Intent(action);
			i.putExtra("mCategorycode", this.categoryCode);
			context.sendBroadcast(i);
			Handler handler = new Handler();
			handler.postDelayed(new CategorySelectRunnable(this), 100);
		} else {
			// Any other row sends its own code as "productId" under a "productId" action for the
			// same tab, then ProductSelectRunnable runs after 100 ms.
			String actionId = "SQAbout_MerchantLayout1Fragment" + "productId" + tabId;
			Intent i = new Intent(actionId);
			i.putExtra("productId", categories.get(position).getCode());
			getActivity().sendBroadcast(i);
			Handler handler = new Handler();
			handler.postDelayed(new ProductSelectRunnable(this), 100);
		}

	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onResume() {
		// 显示导航条
		super.showNavigationBar(true);
		// Returning with categories already loaded rebinds them without a request; an empty list
		// triggers loadData.
		if (categories != null && categories.size() > 0) {
			adapter.setCount(categories);
		} else {
			loadData();
		}
		super.onResume();
		// The title is set after the base onResume.
		super.setTitle(this.title);// 设置标题的title
	}
}
