/*
 * Base fragment for a two-part screen: a horizontal category strip and, below it, a paged product
 * list for the selected category. On resume it requests the second-level categories for the tab id
 * and parent code taken from its arguments. When categories arrive, reFreshView highlights the
 * category at selectedIndex, stores its code and loads product page one. Product and category
 * responses share one listener and are told apart by comparing the request URL with productUrl and
 * categoryUrl. Page one replaces the list and adapter, later pages append, and comparing the
 * loaded count with the server's total decides whether pull-up loading stays on. Subclasses supply
 * the row adapter, the item-tap handling and the listener registration.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsChooseView;
import cn.tormerio.base.views.AppsChooseViewClickListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.nh.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shared base for category-plus-product choose screens; subclasses implement createAdapter,
 * onItemClick and setListent.
 */
public abstract class ZXMarketModuleProductListLayout1_Choose_BaseFragment extends AppsRootFragment implements HttpRequestListener, AppsChooseViewClickListener,
		RefreshListener, ItemClickListener, LoadingDialogCancelListener, ChooseAdapterListener {

	protected Context context;
	protected AppsLoadingDialog loadingDialog;
	/**
	 * Bitmaps used as the background of the highlighted and plain category buttons.
	 */
	protected Bitmap selectedBitmap, unselectedBitmap;
	protected ChooseAdapter categoryAdapter;
	protected AppsChooseView chooseView;
	protected AppsRefreshListView listView;
	protected TextView selectedButton;
	protected AppsEmptyView emptyView;

	/**
	 * selectedIndex indexes categories; currentPage is the product page last requested.
	 */
	protected int selectedIndex = 0, currentPage;
	private String tabId, serverUrl;

	protected ArrayList<CategoryVO> categories;
	protected List<SpecialPhotoInfoTabVO.SpecialPageInfo> pageInfoList;
	/**
	 * categoryCode filters the product request; code is the parent category code from the
	 * arguments, used to fetch the second-level categories.
	 */
	protected String categoryCode, code;

	HttpRequest request;
	/**
	 * Both URLs start null and are set just before each request, so a response matches a branch
	 * only after its request has been posted.
	 */
	private String categoryUrl = null, productUrl = null;

	/** 列表中是否为最后一页的标识 true-已到最后一页；false-还有更多 */
	private boolean lastPage;
	/** 返回的产品图文列表信息 */
	SpecialPhotoInfoTabVO pageInfoVO;
	/** 第一页的页码 */
	private final int firstPage = 1;
	boolean loading = false;
	/** 当前产品列表使用的适配器 */
	private AppsBaseAdapter<SpecialPhotoInfoTabVO.SpecialPageInfo> productAdapter;

	/**
	 * Records the page before posting, so onLoadMore and the failure rollback both work from the
	 * page actually requested.
	 */
	private void loadProductPage(int page) {
		String[] param = { String.format("customizeTabId=%s", tabId), String.format("current=%s", page), String.format("categoryCode=%s", categoryCode) };
		this.currentPage = page;
		if (request == null) {
			request = new HttpRequest(getActivity());
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", tabId);
		map.put("current", String.valueOf(page));
		map.put("categoryCode", categoryCode);
		map.put("jsoncallback", "apps123callback");

		// Set on every call; httpRequestDidFinish compares the response URL with this value to
		// route product results.
		productUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getZXProductListByCategory.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		request.post(this, productUrl, map);

	}

	// 创建产品列表的适配器
	protected abstract AppsBaseAdapter<SpecialPhotoInfoTabVO.SpecialPageInfo> createAdapter(List<SpecialPhotoInfoTabVO.SpecialPageInfo> list);

	/**
	 * Empty by default; subclasses override it to react to category button taps.
	 */
	@Override
	public void didClick(View view, int index) {

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();

		if (url.equals(productUrl)) {
			// Undoes the increment made by onLoadMore, so the next pull-up asks for the same page
			// again; for example page 3 fails and currentPage returns to 2, and it never drops
			// below page 1.
			if (currentPage > firstPage)
				currentPage--;
			chooseView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		} else if (url.equals(categoryUrl)) {
			chooseView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String json) {
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		// An empty response only stops the spinners and the dialog.
		if (!(TextUtils.isEmpty(json))) {
			// 请求产品图文列表
			if (url.equals(productUrl)) {
				try {
					pageInfoVO = SpecialPhotoInfoTabVO.createFromJSON(MainTools.subStringToJSONObject(json));
					List<SpecialPhotoInfoTabVO.SpecialPageInfo> vos = pageInfoVO.getPageInfoList();
					// Branches on the page number the server reports: page 1 replaces everything,
					// any other page appends.
					boolean hasMore = (pageInfoVO.getCurrent() != firstPage);
					if (!hasMore) {
						if (vos != null && getActivity() != null) {
							// Page one swaps in the new list and a new adapter built on it, so
							// entries from an earlier category are dropped.
							this.pageInfoList = vos;
							productAdapter = createAdapter(vos);
							listView.setAdapter(productAdapter);
						}
					} else {
						if (vos.size() > 0) {
							// Later pages are appended to the same list instance the adapter
							// holds, so a change notice is enough to show them.
							this.pageInfoList.addAll(vos);
							if (productAdapter != null) {
								productAdapter.notifyDataSetChanged();
							}
						}
					}
					// 有数据时显示列表，否则显示空视图
					 if (vos != null && vos.size() > 0) {
					 emptyView.setVisibility(View.GONE);
					 listView.setVisibility(View.VISIBLE);
					 } else {
					 emptyView.setVisibility(View.VISIBLE);
					 listView.setVisibility(View.GONE);
					 emptyView.setEmptyContentShow();
					 }

					// 如果当前已加载条数小于总条数
					if (this.pageInfoList != null && this.pageInfoList.size() < pageInfoVO.getCount()) {
						// 是否为最后一页置为false
						this.lastPage = false;
						listView.setIsLastPage(false);
						// 让列表可以上提加载更多
						listView.setPullLoadEnable(true);
					} else {
						// 是否为最后一页置为true
						this.lastPage = true;
						// 让列表不可以上提加载更多并显示没有更多了的提示框
						listView.setIsLastPage(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (url.equals(categoryUrl)) {
				// The old categories are cleared before parsing, so a parse error leads to the
				// empty view below.
				categories.clear();
				try {
					JSONArray jsonArr = MainTools.subStringToJSONArray(json);
					if (jsonArr != null) {
						for (int i = 0; i < jsonArr.length(); i++) {
							categories.add(CategoryVO.createFromJSON(jsonArr.getJSONObject(i)));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (categories != null && categories.size() > 0) {
					// reFreshView selects the category at selectedIndex and starts the product
					// load.
					reFreshView();
				} else {
					chooseView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				}
			}
		}
	}

	/**
	 * 取消loadingDialog时调用
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments must carry "code" and "customizeTabId", as the first-level list fragment
		// puts them.
		super.onCreate(savedInstanceState);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		this.context = getActivity();
		this.pageInfoList = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
		this.categories = new ArrayList<CategoryVO>();

		this.code = (String) getArguments().get("code");
		this.tabId = (String) getArguments().get("customizeTabId");
		// Loaded once here and reused each time a button's highlight changes.
		selectedBitmap = AssetBitmapLoader.getInstance().getBitmap(context, "assets/zxMarketModuleResource/category_select.png");
		unselectedBitmap = AssetBitmapLoader.getInstance().getBitmap(context, "assets/zxMarketModuleResource/category_unselected.png");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_zxmarketmoduleproductlist_layout1_choose, container, false);
		loading = true;
		// The category adapter wraps the categories list created in onCreate, so later clear and
		// add calls on that list are visible to it.
		categoryAdapter = new ChooseAdapter(categories, getActivity());
		// Runs right after categoryAdapter is created, so subclasses can register themselves on
		// it.
		setListent();
		// 列表组件
		listView = (AppsRefreshListView) view.findViewById(R.id.layout2_listView);
		// 分类组件
		chooseView = (AppsChooseView) view.findViewById(R.id.appschooseView);
		chooseView.SetAppsChooseViewClickListent(this);
		// 空类提示
		emptyView = (AppsEmptyView) view.findViewById(R.id.level2_layout2_empty);
		// 上来加载 下拉 刷新
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		// 000000 is an octal literal whose value is 0.
		listView.setCacheColorHint(000000);
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(context, "assets/zxMarketModuleResource/category_bg.png");
		if (bitmap != null) {
			@SuppressWarnings("deprecation")
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			chooseView.setBackgroundDrawable(bd);
		}
		// Removes the inner content view's background, leaving the bitmap set above on the outer
		// view.
		chooseView.contentView.setBackgroundDrawable(null);
		bitmap = AssetBitmapLoader.getInstance().getBitmap(context, "assets/zxMarketModuleResource/category_left.png");
		if (bitmap != null)
			chooseView.setLeftImageViewBreakGroud(bitmap);
		bitmap = AssetBitmapLoader.getInstance().getBitmap(context, "assets/zxMarketModuleResource/category_rigth.png");
		if (bitmap != null)
			chooseView.setRigthImageViewBreakGroud(bitmap);
		return view;
	}

	@Override
	public abstract void onItemClick(AdapterView<?> arg0, View v, int position, long id);

	@Override
	public void onLoadMore() {
		// Pull-up does nothing once the last page is reached; otherwise it requests the next page.
		if (!this.lastPage) {
			currentPage++;
			loadProductPage(currentPage);
		}
	}

	@Override
	public void onRefresh() {
		// Refresh always restarts at page 1, which makes the response replace the list.
		loadProductPage(firstPage);

	}

	@Override
	public void onResume() {
		// Categories are requested again on each resume until some have loaded; after that the
		// cached ones are re-shown without a request.
		if (categories == null || categories.size() <= 0) {
			request = new HttpRequest(getActivity());

			Map<String, String> map = new HashMap<String, String>();
			map.put("customizeTabId", tabId);
			// The parent code from the arguments selects which second-level categories are
			// returned.
			map.put("categoryCode", code);
			map.put("jsoncallback", "apps123callback");

			categoryUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTabCategoryFromL1toL2.action").toString();
			if (loadingDialog != null) {
				loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
			}
			request.post(this, categoryUrl, map);

		} else {
			reFreshView();
		}

		ViewTreeObserver vto2 = chooseView.getViewTreeObserver();
		loading = true;
		// A new pre-draw listener is added to the strip's view tree on each resume, with loading
		// set to true just before.
		vto2.addOnPreDrawListener(new ScrollPreDrawListener(ZXMarketModuleProductListLayout1_Choose_BaseFragment.this));
		setTitle("产品推介");
		super.onResume();

	}

	/**
	 * Requires a non-empty categories list and a selectedIndex inside it, because it reads
	 * categories.get(selectedIndex) unchecked.
	 */
	public void reFreshView() {
		this.chooseView.setVisibility(View.VISIBLE);
		this.emptyView.setVisibility(View.GONE);
		categoryAdapter.setCount(categories);
		chooseView.getAppsLayout().setAdapter(categoryAdapter);
		View view = categoryAdapter.getView(selectedIndex, null, null);
		// categoryCode must be set before onRefresh below, because the product request reads it.
		this.categoryCode = categories.get(this.selectedIndex).getCode();
		if (view != null) {
			this.selectedButton = (TextView) view.findViewById(R.id.gallery_bt);
			this.selectedButton.setTextColor(getActivity().getResources().getColor(R.color.white));
			this.selectedButton.setBackgroundDrawable(new BitmapDrawable(selectedBitmap));
			// With no products cached it loads page 1; otherwise it rebuilds the adapter from the
			// cached rows, for example when returning from a detail screen, and restores the
			// last-page state.
			if (pageInfoList != null && pageInfoList.size() <= 0) {
				onRefresh();
			} else {
				productAdapter = createAdapter(pageInfoList);
				listView.setAdapter(productAdapter);
				if (this.lastPage)
					this.listView.setIsLastPage(true);
			}
		}
	}

	/**
	 * Subclasses register their adapter listener here; it is called from onCreateView.
	 */
	public abstract void setListent();

}
