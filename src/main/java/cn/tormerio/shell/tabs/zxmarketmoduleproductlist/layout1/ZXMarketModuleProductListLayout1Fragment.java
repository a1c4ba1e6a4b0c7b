/*
 * Loads the first-level categories of a tab in one request and lists them, with pull-to-refresh
 * repeating the request. Tapping a category opens the second-level choose fragment, passing the
 * tab id and that category's code as arguments. The category list and its adapter are created in
 * onCreate and kept across resumes, so returning to this screen re-binds the cached list instead
 * of fetching again. A failed request, or one that yields no categories, hides the list and shows
 * the empty view.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsRootFragment;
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
import cn.tormerio.base.vo.PhotoInfoTabCategory;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Listens for its own HTTP results, list refresh, item taps and dialog cancellation.
 */
public class ZXMarketModuleProductListLayout1Fragment extends AppsRootFragment implements HttpRequestListener, RefreshListener, ItemClickListener,
		LoadingDialogCancelListener {

	private Context mContext;

	protected String ServerUrL;
	/** 网络动画服务类 */
	protected AppsLoadingDialog loginDialog;

	private AppsEmptyView mAppsEmptyView;
	private AppsRefreshListView m_vListView;

	// disPatch 用数据
	protected HttpRequest request;
	protected String mUrl;
	private ArrayList<CategoryVO> mCategoryChild;
	private CategoryAdapter mZXMarketModuleProductListLayout1ViewAdapter;
	protected int current = 1;
	protected boolean isLastPage;
	private PhotoInfoTabCategory pitc;

	/**
	 * On failure the list is hidden and the empty-content view is shown.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		m_vListView.stopRefresh();
		m_vListView.setVisibility(View.GONE);
		mAppsEmptyView.setVisibility(View.VISIBLE);
		mAppsEmptyView.setEmptyContentShow();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String json) {
		onCancelLoadingDialog();
		m_vListView.stopLoadMore();
		m_vListView.stopRefresh();
		// An empty response only stops the spinners and leaves the current list and views as they
		// are.
		if (!(TextUtils.isEmpty(json)) && json != null) {
			// The old categories are cleared before parsing, so a parse error leaves the list
			// empty and the else branch shows the empty view.
			mCategoryChild.clear();
			try {
				JSONArray jsonArr = MainTools.subStringToJSONArray(json);
				if (jsonArr != null) {
					for (int i = 0; i < jsonArr.length(); i++) {
						mCategoryChild.add(CategoryVO.createFromJSON(jsonArr.getJSONObject(i)));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mCategoryChild != null && mCategoryChild.size() > 0) {
				mAppsEmptyView.setVisibility(View.GONE);
				m_vListView.setVisibility(View.VISIBLE);
				// The adapter holds the same list instance it was built with; setCount hands it
				// the refilled list.
				mZXMarketModuleProductListLayout1ViewAdapter.setCount(mCategoryChild);
			} else {
				mAppsEmptyView.setVisibility(View.VISIBLE);
				m_vListView.setVisibility(View.GONE);
				mAppsEmptyView.setEmptyContentShow();
			}
		}
	}

	/**
	 * 初始化数据结构
	 */
	protected void initData() {
		if (request == null) {
			request = new HttpRequest(getActivity());
		}

		// The server reads the tab id from the POST body; jsoncallback names the callback wrapper
		// requested from the server.
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		map.put("jsoncallback", "apps123callback");

		mUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getPhotoInfoTabCategory.action").toString();
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		}
		// The result comes back to httpRequestDidFinish or httpRequestDidFail on this fragment.
		request.post(this, mUrl, map);
	}

	public void initView(View view) {
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.product_layout1_pro_emptyview_view);
		m_vListView = (AppsRefreshListView) view.findViewById(R.id.product_layout1_listView);
		m_vListView.setDividerHeight(0);
		m_vListView.setAdapter(mZXMarketModuleProductListLayout1ViewAdapter);
		// Categories arrive in a single response, so pull-up loading is off and onLoadMore does
		// nothing.
		m_vListView.setPullLoadEnable(false);
		m_vListView.setPullRefreshEnable(true);
		m_vListView.setOnItemClickListener(this);
		m_vListView.setRefreshListViewListener(this);
	}

	/**
	 * 取消loadingDialog时调用
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The dialog, context, server address, list and adapter are all created here, before
		// onCreateView's initView attaches the adapter.
		loginDialog = new AppsLoadingDialog(getActivity(), R.style.LoadingDialog, this);
		mContext = getActivity();
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		mCategoryChild = new ArrayList<CategoryVO>();
		mZXMarketModuleProductListLayout1ViewAdapter = new CategoryAdapter(mCategoryChild, mContext);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_zxmarketmoduleproductlist_layout1_list_view, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
		Bundle b = new Bundle();
		b.putSerializable("customizeTabId", fragmentInfo.getCustomizeTabId());
		// The position indexes straight into mCategoryChild, the same list the adapter shows.
		b.putSerializable("code", mCategoryChild.get(position).getCode());
		// Hook that lets subclasses add extra arguments before the child fragment is created.
		onPutArguments(b);
		ZXMarketModuleProductListChildLayout1Fragment f = new ZXMarketModuleProductListChildLayout1Fragment();
		f.setArguments(b);
		pushNext(f, true);
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Empty by default; overriding it changes what the child fragment receives.
	 */
	protected void onPutArguments(Bundle b) {

	}

	@Override
	public void onRefresh() {
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches when nothing has been loaded yet, including after an empty result; otherwise
		// re-binds the cached categories without a request.
		if (mCategoryChild == null || mCategoryChild.size() <= 0) {
			initData();
		} else {
			mZXMarketModuleProductListLayout1ViewAdapter.setCount(mCategoryChild);
			if (isLastPage) {
				m_vListView.setIsLastPage(isLastPage);
			}
		}

	}

}
