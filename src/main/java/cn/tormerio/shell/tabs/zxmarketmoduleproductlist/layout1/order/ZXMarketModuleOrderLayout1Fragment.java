/*
 * Shows the member's market orders as a paged, pull-to-refresh list that can be filtered by
 * status. A status button placed in the navigation bar opens a DropDownPopup whose rows set
 * queryStatus and reload from page 1; loadOrders posts the page request, and httpRequestDidFinish
 * either replaces the list (page 1) or appends to it, then updates the count text, empty view and
 * last-page flag. A broadcast receiver registered in onCreate and removed in onDestroy listens for
 * the order-update action that PaymentResultListener sends after a payment. Tapping a row pushes
 * the order detail fragment.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AssetBitmapLoader;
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
import cn.tormerio.base.vo.nh.AppOrderList;
import cn.tormerio.base.vo.nh.AppOrderVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZXMarketModuleOrderLayout1Fragment extends AppsRootFragment implements View.OnClickListener,HttpRequestListener,RefreshListener,ItemClickListener,LoadingDialogCancelListener {

	
	private LinearLayout contentLayout;
	private AppsEmptyView emptyView;
	protected AppsRefreshListView refreshListView;
	protected AppsLoadingDialog loadingDialog;
	/**
	 * Set from the last response; true once the loaded list size reaches the server's total count,
	 * which stops onLoadMore from requesting.
	 */
	private boolean isLastPage;
	public DropDownPopup statusPopup;
	private BitmapCache orderAdapter;
	private TextView countTextView;
	private ArrayList<AppOrderVO> orderList;
	/**
	 * Page number reported by the last response, not the one requested; onLoadMore asks for the
	 * next one.
	 */
	protected int currentPage = 1;
	/**
	 * "0" means all orders and is sent as an empty status; "1" to "5" are set by the five filter
	 * rows and match the label cases in chooseQueryBtStutus.
	 */
	public String queryStatus = "0";
	private TextView statusButton;
	/**
	 * When true, the next onResume fetches page 1 even if orders are already loaded; onResume
	 * resets it.
	 */
	public boolean needReload = false;
	private Resources resources;
	private Context context;
	private String tabId;
	private String serverUrl;
	private String requestUrl;
	HttpRequest httpRequest;
	private String memberId;
	private List<AppsFragmentInfo> fragmentInfoList = new ArrayList<AppsFragmentInfo>();
	private BroadcastReceiver updateReceiver;
	private View statusView;
	/**
	 * Match-parent parameters used when the status view is added to the navigation bar.
	 */
	public RelativeLayout.LayoutParams layoutParams;
	RelativeLayout navigationLayout;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// context is the host activity, used for requests and for the broadcast registration that
		// onDestroy undoes.
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		resources = getResources();
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		orderList = new ArrayList<AppOrderVO>();
		// Registered once per fragment instance here and removed in onDestroy, so it outlives any
		// re-creation of the view.
		RegisterReeiverBoast();
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.fragment_tabs_zxmarketmoduleproductlist_layout1_order_view,container, false);
		tabId = fragmentInfo.getCustomizeTabId();
		// The adapter starts on orderList; httpRequestDidFinish later points it at new lists
		// through setCount.
		orderAdapter = new BitmapCache(orderList, context);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		navigationLayout = (RelativeLayout) getNavigationView();
		
		// The status button lives in the navigation bar view, not in this fragment's layout;
		// onDestroyView removes it so a rebuilt view does not add a second one.
		statusView = inflater.inflate(R.layout.zxmarketmodule_status_view, null);
		statusButton = (TextView) statusView.findViewById(R.id.statusbutton);
		statusButton.setOnClickListener(this);
		navigationLayout.addView(statusView,layoutParams);
		
		
		// The background image is optional; without the asset the button keeps the layout's own
		// background.
		Bitmap BitMap_statusbg = AssetBitmapLoader.getInstance().getBitmap(context, "assets/zxMarketModuleResource/query_bt.png");
		if (BitMap_statusbg != null) {
			statusButton.setBackgroundDrawable(new BitmapDrawable(BitMap_statusbg));
		}
		initView(view);
		initListener();
		return view;
	}
	
	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}
	

	
	@Override
	public void onResume() {
		super.onResume();
		// The member id is reread on each resume so a login change is picked up before the next
		// request.
		memberId = (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5);
		// Keeps the button label in step with queryStatus on every resume.
		chooseQueryBtStutus(Integer.valueOf(queryStatus));
		// Loaded orders are reused without a request unless needReload is set; the last-page flag
		// is reapplied so load-more stays off.
		if (orderList != null && orderList.size() > 0 && !needReload) {
			orderAdapter.setCount(orderList);
			if (isLastPage)
				refreshListView.setIsLastPage(isLastPage);
		} else {
			if (needReload) {
				needReload = false;
			}
			// Empty list or a forced reload: fetch page 1.
			initData();
		}
	}

	@Override
	public void onDestroyView() {
		// Removed here because onCreateView added it to a view this fragment does not own.
		if(navigationLayout != null && statusView != null)
			navigationLayout.removeView(statusView);
		super.onDestroyView();
	}
	
	
	private void loadOrders(int currentPageindex) {
		httpRequest = new HttpRequest(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectId", AppsProjectInfo.getInstance(context).appID);
		params.put("current", String.valueOf(currentPageindex));
		String queryString = queryStatus;
		// Filter "0" (all) is sent as an empty status, while e.g. "3" is sent as "3";
		// Integer.valueOf needs queryStatus to be numeric.
		if(Integer.valueOf(queryStatus)==0){
			queryString="";
		}else{
			queryString=queryStatus;
		}
		params.put("memberId", memberId);
		params.put("status",String.valueOf(queryString));
		params.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl);
		sb.append("/Apps123/tabs_getZXOrderList.action");
		requestUrl = sb.toString();
		// The dialog is shown before posting; both completion callbacks close it through
		// onCancelLoadingDialog.
		if (loadingDialog != null) {
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, params);
	}
	
	/**
	 * Used by every filter row: closes the popup if it is open and reloads page 1 with the new
	 * queryStatus.
	 */
	public void DealQueySelect() {
		if (statusPopup != null && statusPopup.isShowing()) {
			statusPopup.dismiss();
		}
		onRefresh();
	}
	
	
	public void RegisterReeiverBoast() {
		// The receiver object is created once and reused if this is called again.
		if (updateReceiver == null) {
			updateReceiver = new OrderUpdateReceiver(this);
		}
		// The action is "updateorder" plus the project appID, the same string
		// PaymentResultListener broadcasts after a successful payment.
		String orderRefresh = "updateorder" + AppsProjectInfo.getInstance(context).appID;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(orderRefresh);
		context.registerReceiver(updateReceiver, intentFilter);
	}
	
	public void unRegisterReeiverBoast() {
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; it is caught and only logged.
			context.unregisterReceiver(updateReceiver);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	
	
	
	public void chooseQueryBtStutus(int selectQueryBt){
		// Values outside 0 to 5 leave the label unchanged; the null checks cover calls made before
		// onCreateView has set the button.
		switch (selectQueryBt) {
		case 0:
			if(statusButton!=null){
			statusButton.setText(resources.getString(R.string.query_status));
			}
			break;
		case 1:
			if(statusButton!=null){
			statusButton.setText(resources.getString(R.string.no_shipping));
			}
			break;
		case 2:
			if(statusButton!=null){
			statusButton.setText(resources.getString(R.string.dealing));
			}
			break;
		case 3:
			if(statusButton!=null){
			statusButton.setText(resources.getString(R.string.shipped));
			}
			break;
		case 4:
			if(statusButton!=null){
			statusButton.setText(resources.getString(R.string.received));
			}
			break;
		case 5:
			if(statusButton!=null){
			statusButton.setText(resources.getString(R.string.quited));
			}
			break;

		default:
			break;
		}
    }
	
	
	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Failure shows the no-network empty state with a count of 0; orderList is left as it was,
		// so a later resume without needReload shows it again.
		onCancelLoadingDialog();
		refreshListView.stopLoadMore();
		refreshListView.stopRefresh();
		emptyView.setVisibility(View.VISIBLE);
		countTextView.setText(resources.getString(R.string.order_before)+"0"+resources.getString(R.string.order_end));
		refreshListView.setVisibility(View.GONE);
		emptyView.setNotNetShow();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		refreshListView.stopLoadMore();
		refreshListView.stopRefresh();

		// Empty or unparsable results only close the dialog and stop the list's refresh and
		// load-more; the views are otherwise left as they were.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject json = MainTools.subStringToJSONObject(result);
				if (json != null) {

					AppOrderList appOrderList = AppOrderList.createFromJSON(json);

					ArrayList<AppOrderVO> tempOrderList = appOrderList.getmAppOrderVOList();
					// The server's page number is stored, so onLoadMore follows what the server
					// returned.
					currentPage = appOrderList.getCurrent();

					// Page 1 replaces the list; any later page is appended.
					boolean isSamePage = appOrderList.getCurrent() == 1 ? false : true;
					if (!isSamePage) {

						// Cleared first so the list empties even when page 1 comes back with no
						// orders.
						orderList.clear();
						orderAdapter.notifyDataSetChanged();

						if (tempOrderList != null && tempOrderList.size() > 0) {
							contentLayout.setVisibility(View.VISIBLE);
							refreshListView.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
							// The response list becomes orderList itself, and the adapter is
							// pointed at it with setCount.
							orderList = tempOrderList;
							orderAdapter.setCount(orderList);

						} else {
							contentLayout.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
							countTextView.setText(resources.getString(R.string.order_before)+"0"+resources.getString(R.string.order_end));
							emptyView.setEmptyShow();
						}
					} else {
						contentLayout.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
						// Later pages add only non-empty results; visibility is then settled below
						// from the whole list.
						if (tempOrderList.size() > 0) {
							orderList.addAll(tempOrderList);
							orderAdapter.setCount(orderList);
						}
					}
					// The count text shows the total loaded so far, e.g. 10 after page 1 and 20
					// after page 2 when each page holds ten orders.
					if (orderList != null && orderList.size() > 0) {
						contentLayout.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
						refreshListView.setVisibility(View.VISIBLE);
						countTextView.setText(resources.getString(R.string.order_before)+orderList.size()+resources.getString(R.string.order_end));

					} else {
						contentLayout.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						countTextView.setText(resources.getString(R.string.order_before)+"0"+resources.getString(R.string.order_end));
						refreshListView.setVisibility(View.GONE);
						emptyView.setEmptyShow();
					}
					// More pages exist while the loaded size is below the server's total: with a
					// count of 25 and 10 per page, pages 1 and 2 leave it false and page 3 (25
					// loaded) sets it true.
					if (orderList != null && orderList.size() < appOrderList.getCount()) {
						refreshListView.setIsLastPage(false);
						refreshListView.setPullLoadEnable(true);
						isLastPage = false;
					} else {
						isLastPage = true;
						refreshListView.setIsLastPage(true);
						refreshListView.stopLoadMore();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public void initData() {
		onRefresh();
	}
	
	public void initListener() {
		refreshListView.setOnItemClickListener(this);
		refreshListView.setRefreshListViewListener(this);
	}
	
	
	/**
	 * The popup size is fixed at 185 by 353 pixels; the five status rows send their clicks to
	 * onClick.
	 */
	public void initPopupWindow() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.zxmarketmodule_pop_view, null);// 获取布局文件
		//PopupWindow的宽度和高度
		statusPopup = new DropDownPopup(context);
		statusPopup.buildPopWindow(view, 185, 353);
		view.findViewById(R.id.no_shiping_relative).setOnClickListener(this);
		view.findViewById(R.id.dealing_relative).setOnClickListener(this);
		view.findViewById(R.id.shipped_relative).setOnClickListener(this);
		view.findViewById(R.id.recevied_relative).setOnClickListener(this);
		view.findViewById(R.id.quited_relative).setOnClickListener(this);
		
		Bitmap orderSelectBg = AssetBitmapLoader.getInstance().getBitmap(context, "assets/zxMarketModuleResource/order_select_bg.png");
		if (orderSelectBg != null) {
			view.setBackgroundDrawable(new BitmapDrawable(orderSelectBg));
		}
	}
	
	
	public void initView(View view) {
		Log.i("gg", "initView----------");
		contentLayout = (LinearLayout) view.findViewById(R.id.zxmarketmoduleorder_linearlayout);
		refreshListView = (AppsRefreshListView) view.findViewById(R.id.zxmarketmoduleorder_listView);
		emptyView = (AppsEmptyView) view.findViewById(R.id.zxmarketmoduleorder_empty);
		// The adapter is set before pull-refresh and load-more are enabled; initPopupWindow runs
		// here so statusPopup exists before the status button is pressed.
		refreshListView.setAdapter(orderAdapter);
		refreshListView.setPullLoadEnable(true);
		refreshListView.setPullRefreshEnable(true);
		countTextView = (TextView) view.findViewById(R.id.zxmarketmoduleordertextview);
		initPopupWindow();
	}
	
	@Override
	public void onCancelLoadingDialog() {
		// Null-checked; called from both request callbacks and from onLoadMore.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Each filter row sets queryStatus and the label, then DealQueySelect closes the popup and
		// reloads page 1.
		switch (v.getId()) {
		case R.id.no_shiping_relative:
			queryStatus = "1";
			if (statusButton != null) {
				statusButton.setText(resources.getString(R.string.no_shipping));
			}
			if (statusPopup != null && statusPopup.isShowing()) {
				statusPopup.dismiss();
			}
			DealQueySelect();
			break;
		case R.id.dealing_relative:
			queryStatus = "2";
			if (statusButton != null) {
				statusButton.setText(resources.getString(R.string.dealing));
			}
			DealQueySelect();
			break;
		case R.id.shipped_relative:
			queryStatus = "3";
			if (statusButton != null) {
				statusButton.setText(resources.getString(R.string.shipped));
			}
			DealQueySelect();
			break;
		case R.id.recevied_relative:
			if (statusButton != null) {
				statusButton.setText(resources.getString(R.string.received));
			}
			queryStatus = "4";
			DealQueySelect();
			break;
		case R.id.quited_relative:
			queryStatus = "5";
			if (statusButton != null) {
				statusButton.setText(resources.getString(R.string.quited));
			}
			DealQueySelect();
			break;
		// The status button toggles the popup, building it first if it was never created.
		case R.id.statusbutton:
			if (statusPopup != null && statusPopup.isShowing()) {
				statusPopup.dismiss();
			} else {
				if (statusPopup == null) {
					initPopupWindow();
				}
				statusPopup.showDropDown(statusButton, 0, 0);// 设置弹出层的弹出位置,位于选择框下方
			}
			break;

		default:
			break;
		}
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Bundle bundle = new Bundle();
		// The position is checked against orderList, so a tap outside the loaded rows does
		// nothing.
		if (orderList != null && (orderList.size() > 0) && position < orderList.size()) {
			bundle.putSerializable("orderId", orderList.get(position).getId());
			bundle.putSerializable("customizetabId", fragmentInfo.getCustomizeTabId());
			// The detail fragment receives the order id and the tab id in its arguments.
			ZXMarketModuleOrderLayout1DetailFragment fragment = new ZXMarketModuleOrderLayout1DetailFragment(this, 0);
			fragment.setArguments(bundle);
			pushNext(fragment, true);
		}
	}
	
	/**
	 * Shows the same loading dialog that loadOrders uses; onCancelLoadingDialog closes it.
	 */
	public void showDialog() {
		if (loadingDialog != null) {
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
	}
	
	
	@Override
	public void onLoadMore() {
		// 用户点击加载更多的时候调用
		if (!isLastPage) {
			// Requests the page after the one the server last reported; the loading dialog that
			// loadOrders opens is closed at once, so loading more runs without that dialog.
			loadOrders(currentPage + 1);
			onCancelLoadingDialog();
		}
	}

	/**
	 * Always reloads from page 1 with the current filter, which replaces the list in
	 * httpRequestDidFinish.
	 */
	@Override
	public void onRefresh() {
		// 用户点击刷新的时候调用
		loadOrders(1);
	}
}
