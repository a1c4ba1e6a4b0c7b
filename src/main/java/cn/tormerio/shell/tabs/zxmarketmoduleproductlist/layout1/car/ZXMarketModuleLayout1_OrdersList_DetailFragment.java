/*
 * Shows the order form for the shopping cart items passed in the fragment arguments, fills the
 * consignee fields from saved config, and submits the order to the server in two HTTP steps. On
 * submit, after the login and required-field checks, it posts the cart's record ids to the product
 * list action. That reply refreshes each item's price, title and product code, redraws the list
 * and total, and prepares a confirmation dialog whose listener is given the total and form values
 * that submitOrder takes. submitOrder posts the order to the save action. Both replies arrive in
 * httpRequestDidFinish, which tells them apart by comparing the request URL with productListUrl; a
 * successful save deletes the cart rows and then either opens the order page or shows a success
 * dialog.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.layout.DevConfig;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.ShoppingCart;
import cn.tormerio.base.vo.nh.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, HTTP and loading-cancel listener, so each request it posts reports back
 * to httpRequestDidFinish or httpRequestDidFail on this instance.
 */
@SuppressLint("ValidFragment")
public class ZXMarketModuleLayout1_OrdersList_DetailFragment extends
		AppsNormalFragment implements OnClickListener, HttpRequestListener,
		LoadingDialogCancelListener {

	Context context;
	private AppsExpansListView ordersListView; // 订单列表
	private Button submitButton; // 提交按钮

	private Resources resources;
	private TextView totalPriceView; // 价钱
	private OrderListAdapter productAdapter; // 适配器

	/**
	 * Set from the submitted values in submitOrder and reset to null at the start of each submit
	 * click.
	 */
	String consigneeName, consigneePhone, postCode, deliveryAddress; // 收货人姓名, 电话, 邮编, 地址

	EditText consigneeEdit, phoneEdit, emailEdit, addressEdit;

	/**
	 * Replaced in onCreateView by the list passed under "ShoppingCartList"; refreshPrice edits its
	 * items in place, and a successful order deletes them from the database.
	 */
	protected ArrayList<ShoppingCart> shoppingCarts; // 购物车订单列表
	/**
	 * Products returned by the product list action, cleared and refilled on each reply; its size
	 * is compared with the cart to detect cart items the server did not return.
	 */
	private ArrayList<SpecialPageInfo> specialPages; // 特价产品列表
	AppDatabaseHelper dbHelper; // 数据库对象
	Dao<ShoppingCart, Integer> ordersDao = null; // 数据访问操作
	AlertDialog.Builder alertBuilder; // 提示窗口
	protected AppsLoadingDialog loadingDialog;


	// http metod
	HttpRequest httpRequest;
	/**
	 * Kept so httpRequestDidFinish can tell the product list reply from the order save reply; any
	 * other URL is treated as the save reply.
	 */
	private String productListUrl; // 产品列表地址

	String serverUrl; // 服务器url地址
	/**
	 * Written by intShowView with the last total it computed.
	 */
	private float cartTotal;
	/**
	 * Set by DealPostOrders; it is passed to the confirm listener and, after a successful save,
	 * formatted into the order page arguments.
	 */
	private double orderTotal = 0f;
	public String remark;

	public ZXMarketModuleLayout1_OrdersList_DetailFragment(
			AppsRootFragment appsRootFragment, int fragmentIndex) {
		super(appsRootFragment, fragmentIndex);
	}

	/**
	 * 访问产品列表接口
	 */
	private void loadProductList() {
		// An empty or null cart sends no request, so the loading dialog never opens and nothing
		// more happens.
		if (shoppingCarts != null && shoppingCarts.size() > 0) {
			// Joins record ids with commas and no trailing comma, e.g. ids 12, 15 and 20 become
			// "12,15,20".
			StringBuffer productIds = new StringBuffer();
			for (int i = 0; i < shoppingCarts.size(); i++) {
				if (i == shoppingCarts.size() - 1) {
					productIds.append(shoppingCarts.get(i).getRecordId());
				} else {
					productIds.append(shoppingCarts.get(i).getRecordId()).append(",");
				}
			}
			String[] params = {String.format("productIds=%s",productIds.toString())};
			if(loadingDialog != null) {
				loadingDialog.show(StringUtils.getString(context, R.string.update_orderlist));
			}
			if(httpRequest == null) {
				httpRequest = new HttpRequest(context);
			}

			/*
			 * 创建http post请求
			 */
			Map<String, String> requestParameterMap = new HashMap<String, String>();
			// The ids go to the server as a single comma-separated productIds value.
			requestParameterMap.put("productIds", productIds.toString());
			requestParameterMap.put("jsoncallback", "apps123callback");

			StringBuilder productListUrlBuilder = new StringBuilder();
			productListUrlBuilder.append(serverUrl).append(
					"/Apps123/tabs_getZXProductList");
			// Stored in the field so the reply can be recognised by URL.
			productListUrl = productListUrlBuilder.toString();

			if(loadingDialog != null) {
				loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
			}
			// The reply is matched by URL in httpRequestDidFinish, which then refreshes prices and
			// prepares the confirm dialog.
			httpRequest.post(this, productListUrl, requestParameterMap);
		}
	}

	/**
	 * 提交订单
	 */
	void submitOrder(double totalMoney, String postCode, String deliveryAddress,
			String phone, String consignee) {
		// Builds five comma-separated lists in cart order, so the nth entry of each list describes
		// the same item; any exception while building or posting is only printed, leaving the
		// screen as it was.
		try {
			this.consigneeName = consignee;
			this.consigneePhone = phone;
			this.postCode = postCode;
			this.deliveryAddress = deliveryAddress;
			StringBuffer productIds = new StringBuffer();
			StringBuffer productNames = new StringBuffer();
			StringBuffer amounts = new StringBuffer();
			StringBuffer prices = new StringBuffer();
			StringBuffer productCodes = new StringBuffer();
			if (shoppingCarts != null && shoppingCarts.size() > 0) {
				for (int i = 0; i < shoppingCarts.size(); i++) {
					if (i == shoppingCarts.size() - 1) {
						productIds.append(shoppingCarts.get(i).getRecordId());
						productNames.append(shoppingCarts.get(i).getTitle());
						amounts.append("" + shoppingCarts.get(i).getAmount());
						prices.append("" + shoppingCarts.get(i).getPrice());
						productCodes.append("" + shoppingCarts.get(i).getProductCode());
					} else {
						productIds.append(shoppingCarts.get(i).getRecordId()).append(",");
						productCodes.append(shoppingCarts.get(i).getProductCode()).append(",");
						productNames.append(shoppingCarts.get(i).getTitle()).append(",");
						amounts.append("" + shoppingCarts.get(i).getAmount()).append(",");
						prices.append("" + shoppingCarts.get(i).getPrice()).append(",");
					}
				}
				String saveOrderUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_saveZXOrder.action").toString();
				if (httpRequest == null) {
					httpRequest = new HttpRequest(context);
				}
				Map<String, String> requestParameterMap = new HashMap<String, String>();
				requestParameterMap.put("productIds", productIds.toString());
				requestParameterMap.put("productNames", productNames.toString());
				requestParameterMap.put("prices", prices.toString());
				requestParameterMap.put("projectId", AppsProjectInfo.getInstance(context).appID);
				// Member id is read from the saved login config.
				requestParameterMap.put("memberId", (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5));
				// Total is sent with two decimals, e.g. 29.7 becomes "29.70".
				requestParameterMap.put("totalMoney", "" + new DecimalFormat("0.00").format(totalMoney));
				requestParameterMap.put("postCode", postCode);
				requestParameterMap.put("personAddress", deliveryAddress);
				requestParameterMap.put("personMobilePhone", phone);
				requestParameterMap.put("personName", consignee);
				requestParameterMap.put("amount", amounts.toString());
				requestParameterMap.put("productCodes", productCodes.toString());
				if (loadingDialog != null) {
					loadingDialog.show(StringUtils.getString(context, R.string.is_submiting));
				}
				httpRequest.post(this, saveOrderUrl, requestParameterMap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 弹出提示框
	 *
	 * @param message
	 *            提示信息
	 */
	private void showMessage(String message) {
		// Used for a failed save with the server's reason text, which is null when the reply
		// lacked a reason.
		ConfirmDialog dialog = new ConfirmDialog(context, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		dialog.setDialogBtClickinterfaceListen(new OrdersListCancelDialogListener(this, dialog));
	}

	/**
	 * Recomputes the total from the already refreshed prices, reads the form fields and prepares
	 * the yes/no confirmation, handing these values to the dialog's listener.
	 */
	public void DealPostOrders() {
		if (shoppingCarts != null && shoppingCarts.size() > 0) {
			float price = 0f;
			for (ShoppingCart order : shoppingCarts) {
				float productPrice = order.getPrice();
				// Float sum of amount times price, e.g. 3 at 9.9 plus 1 at 20 gives about 49.7,
				// shown as "49.70".
				price = price +  order.getAmount() * productPrice;
			}
			
			String consignee = consigneeEdit.getText().toString();
			String phone = phoneEdit.getText().toString();
			// The field bound as emailEdit holds the post code.
			String postCode = emailEdit.getText().toString();
			String deliveryAddress = addressEdit.getText().toString();
			double allprice = price;

			DecimalFormat myformat = new DecimalFormat("0.00");
			StringBuffer dialogMessage = new StringBuffer(resources.getString(R.string.order_total)).append("¥").append(myformat.format(allprice)).append(",").append("是否提交订单?");
			orderTotal = allprice;
			ConfirmDialog dialog = new ConfirmDialog(context, 2);
			// The dialog is shown only when the server returned as many products as the cart
			// holds; otherwise it is configured but not shown, and refreshPrice has already
			// toasted the missing titles.
			if (shoppingCarts.size() == specialPages.size()) {
				dialog.show();
			}
			dialog.setDialogMessage(dialogMessage.toString());
			dialog.setDialogLeftButText(R.string.str_yes);
			dialog.setDialogRightButText(R.string.str_no);
			dialog.setDialogBtClickinterfaceListen(new OrdersListSubmitDialogListener(this, dialog, orderTotal, postCode, deliveryAddress, phone, consignee));
		}
	}

	/**
	 * 为EditText 添加输入字数提示
	 */
	public void LimiteEdText() {
		// Each of the four fields gets its own limiter bound to this fragment.
		consigneeEdit.addTextChangedListener(new OrdersListField1WordLimiter(this));
		phoneEdit.addTextChangedListener(new OrdersListField2WordLimiter(this));
		emailEdit.addTextChangedListener(new OrdersListField3WordLimiter(this));
		addressEdit.addTextChangedListener(new OrdersListField4WordLimiter(this));
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Only dismisses the loading dialog; no message is shown for a failed request.
		onCancelLoadingDialog();
		
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String requestUrl,
			String result) {
		String reason = null;
		// Dismissed before parsing, so an exception below does not leave the loading dialog open.
		onCancelLoadingDialog();
		// An empty reply is ignored for both requests.
		if (!TextUtils.isEmpty(result)) {
			if (requestUrl.equals(productListUrl)) {
				try {
					new MainTools();
					JSONArray productArray = MainTools
							.subStringToJSONArray(result);
					// Cleared first so a repeated submit does not keep products from an earlier
					// reply.
					specialPages.clear();
					for (int i = 0; i < productArray.length(); i++) {
						JSONObject productObj = productArray
								.getJSONObject(i);
						SpecialPageInfo info = SpecialPageInfo
								.createFromJSON(productObj);
						specialPages.add(info);
					}
					// Order matters: prices are refreshed before initData and intShowView redraw,
					// and DealPostOrders then reads the new prices for its total.
					refreshPrice();
					initData();     //      刷新界面产品列表
					intShowView();  //      刷新界面总计金额
					DealPostOrders();    // 加载产品信息，跳转到支付页面

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					// Drops the first five characters and the last one before parsing, e.g. a
					// 40-character reply keeps characters 5 to 38.
					String augResult = result.substring(5,
							result.length() - 1);
					JSONObject json = new JSONObject(augResult);
					int status = json.getInt("status");
					String orderNO = null;
					if (json.has("orderNO")) {
						orderNO = json.getString("orderNO");
					}
					if (json.has("reason")) {
						reason = json.getString("reason");
					}
					// Status 1 means the order was saved; any other status shows the server's
					// reason.
					if (status == 1) {
						new AddressSaveThread(this).start();
						try {
							// Cart rows are deleted only after a successful save; a failed delete
							// is printed and the flow goes on.
							ordersDao.delete(shoppingCarts);
						} catch (SQLException e) {
							e.printStackTrace();
						}
						if (DevConfig.isOnlinePay) {
					
							// This page is popped before the order page is pushed in its place.
							navigationFragment.pop();
							StringBuilder builder = new StringBuilder();
							// Titles are joined with commas, e.g. "A,B"; the in-memory list still
							// holds the items just deleted from the database.
							for (int i = 0; i < shoppingCarts.size(); i++) {
								if (i == 0) {
								    builder.append(shoppingCarts.get(i).getTitle());
								} else {
									builder.append(",").append(shoppingCarts.get(i).getTitle());
								}
							}
							Bundle args = new Bundle();
							args.putString("title", builder.toString());
							args.putString("orderNO", orderNO);
							// Price uses orderTotal from DealPostOrders with two decimals.
							args.putString("price", String.valueOf(new DecimalFormat("0.00").format(orderTotal)));
							args.putString("time", DateUtils.getStringFromDate(new Date()));
						
							ZXMarketModuleOrderFromFragment fragment = new ZXMarketModuleOrderFromFragment();
							fragment.setArguments(args);
							navigationFragment.pushNext(fragment, true);
						} else {
							ConfirmDialog dialog = new ConfirmDialog(
									context,
									1);
							dialog.show();
							dialog.setDialogMessage(resources
									.getString(R.string.order_submti_success));
							dialog.setDialogBtClickinterfaceListen(new OrdersDetailDialogListener(this, dialog));
						}
					} else {
						showMessage(reason);
					}
				} catch (JSONException e) {
					// A malformed reply shows the reason parsed so far, which is null if parsing
					// failed before reaching it.
					showMessage(reason);
					e.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		// Hands the current cart list to the adapter, which was created with the empty list built
		// before the arguments were read; an empty cart leaves the list view without an adapter.
		if (shoppingCarts != null) {
			if (shoppingCarts.size() > 0) {
				productAdapter.setCount(shoppingCarts);
				ordersListView.setAdapter(productAdapter);
			}
		}
	}

	/**
	 * 加载试图
	 * 
	 * @param view
	 *            试图对象
	 */
	public void initView(View view) {
		
		// Must run after context is set in onCreateView, since the bitmap load and the saved
		// config reads use it.
		ordersListView = (AppsExpansListView) view
				.findViewById(R.id.order_list_projects_show); // 绑定购物车列表listView
		ordersListView.isShowMore(false);
		/**
		 * 产品总额
		 */
		totalPriceView = (TextView) view
				.findViewById(R.id.product_list_total_prices); // 绑定总额textView

		// 收货人
		consigneeEdit = (EditText) view
				.findViewById(R.id.enquiry_list_consignee);
		phoneEdit = (EditText) view.findViewById(R.id.enquiry_list_phone);
		emailEdit = (EditText) view.findViewById(R.id.enquiry_list_email);
		addressEdit = (EditText) view.findViewById(R.id.enquiry_list_address);
		
		submitButton = (Button) view.findViewById(R.id.orders_list_sumbit);

		submitButton.setOnClickListener(this);

		// 立即购买按钮
		Bitmap buyBitmapImmediately = AssetBitmapLoader.getInstance()
				.getBitmap(context, "assets/zxMarketModuleResource/immediately_buy_bt.png");
		// Keeps the layout's own background when the asset image cannot be loaded.
		if (buyBitmapImmediately != null)
			submitButton.setBackgroundDrawable(new BitmapDrawable(
					buyBitmapImmediately));

		// Limiters are attached before the saved values are written, so the setText calls below
		// also pass through them.
		LimiteEdText();
		// 从ConfigUtils中取出姓名、手机号、邮编和地址
		String lastConsignee;
		String lastPhone;
		String lastpostCode;
		String laseAddress;
		// Prefills each field from the saved address config; an empty or missing value leaves the
		// field as laid out.
		lastConsignee = (String) ConfigUtils.readConfig(context, "Buyaddress", "BookerName", null, 5);
		if (!TextUtils.isEmpty(lastConsignee)) {
			consigneeEdit.setText(lastConsignee);
		}
		lastPhone = (String) ConfigUtils.readConfig(context, "Buyaddress", "BookerPhone", null, 5);
		if (!TextUtils.isEmpty(lastPhone)) {
			phoneEdit.setText(lastPhone);
		}
		lastpostCode = (String) ConfigUtils.readConfig(context, "Buyaddress", "BookerPostCode", null, 5);
		if (!TextUtils.isEmpty(lastpostCode)) {
			emailEdit.setText(lastpostCode);
		}
		laseAddress = (String) ConfigUtils.readConfig(context, "Buyaddress", "BookerAddress", null, 5);
		if (!TextUtils.isEmpty(laseAddress)) {
			addressEdit.setText(laseAddress);
		}
	}

	/**
	 * 更新总额度试图显示
	 */
	public void intShowView() {
		// Same sum as DealPostOrders, but stored in cartTotal and shown; with an empty or null
		// cart the text view keeps its previous value.
		float totalPrice = 0f;
		if (shoppingCarts != null) {
			if (shoppingCarts.size() > 0) {
				for (ShoppingCart order : shoppingCarts) {
					float productPrice = order.getPrice();
					int productAmount = order.getAmount();
					totalPrice = totalPrice + productPrice * productAmount;
				}
				cartTotal = totalPrice;
				DecimalFormat myformat = new DecimalFormat("0.00");
				totalPriceView.setText("¥" + myformat.format(totalPrice));
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.tormerio.base.views.LoadingDialogCancelListener#onCancelLoadingDialog
	 * ()
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.orders_list_sumbit:
			// A user who is not logged in is sent to the member page instead of submitting.
			if (!MainTools.isLogin) {
				MainTools.JumpToMember(context);
				break;
			} else {
				// 获取输入详细信息
				consigneeName = null;
				consigneePhone = null;
				postCode = null;
				deliveryAddress = null ;
				

				String consignee = consigneeEdit.getText().toString();
				String phone = phoneEdit.getText().toString();
				String code = emailEdit.getText().toString();
				String address = addressEdit.getText().toString();

				// 判断输入信息是否为空
				if (TextUtils.isEmpty(consignee)) {
					Toast.makeText(context,
							resources.getString(R.string.consignee_is_empty),
							500).show();
				} else if (TextUtils.isEmpty(phone)) {
					Toast.makeText(context,
							resources.getString(R.string.phone_is_empty),
							500).show();
				} else if (TextUtils.isEmpty(address)) {
					Toast.makeText(context,
							resources.getString(R.string.address_is_empty),
							500).show();
				} else { // 如果输入的是完整信息
					// 判断是否允许匿名用户提交订单
					if(DevConfig.isOnlinePay){
						if(!MainTools.isLogin){
							MainTools.JumpToMember(context);
							return;
						}else{
							loadProductList();
						}
					}else{
						loadProductList();
					}
				}
			}

			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_zxmarketmoduleproductlist_layout1_order_list_view,
				container, false);
		this.context = getActivity();
		// The adapter is built with this fresh empty list; shoppingCarts is then replaced by the
		// argument list, which initData later passes to the adapter.
		this.shoppingCarts = new ArrayList<ShoppingCart>();
		this.specialPages = new ArrayList<SpecialPageInfo>();
		productAdapter = new OrderListAdapter(shoppingCarts, context);
		
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		resources = context.getResources();
		// With no arguments bundle this line throws; a missing entry leaves the cart null, and the
		// later steps skip it.
		this.shoppingCarts = (ArrayList<ShoppingCart>) this.getArguments().get("ShoppingCartList");
		dbHelper = new AppDatabaseHelper(this.getActivity());
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);

		try {
			// If the DAO cannot be opened, the error is printed and ordersDao stays null.
			ordersDao = dbHelper.getOrdersDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		alertBuilder = new AlertDialog.Builder(context);

		// initView must come first because initData and intShowView use the views it binds.
		initView(view);
		initData();
		intShowView();
		return view;
	}

	@Override
	public void onDestroy() {	
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// 隐藏软键盘
		StringUtils.hideKeyboard(getActivity(), consigneeEdit.getWindowToken());
		StringUtils.hideKeyboard(getActivity(), phoneEdit.getWindowToken());
		StringUtils.hideKeyboard(getActivity(), emailEdit.getWindowToken());
		StringUtils.hideKeyboard(getActivity(), addressEdit.getWindowToken());

		super.onDestroyView();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set again on each resume.
		setTitle(resources.getString(R.string.order_title));
	}


	/**
	 * 更新特价产品的价格
	 */
	public void refreshPrice() {
		// Matches cart items to returned products by record id against product id, overwriting
		// price, title and product code in place; unmatched items keep their old values.
		if (shoppingCarts != null && shoppingCarts.size() > 0) {
			if (specialPages != null) {
				if (specialPages.size() > 0) {
					for (int i = 0; i < shoppingCarts.size(); i++) {
						for (int j = 0; j < specialPages.size(); j++) {
							if (shoppingCarts.get(i).getRecordId()
									.equals(specialPages.get(j).getId())) {
								shoppingCarts.get(i).setPrice(
										Float.valueOf(specialPages.get(j)
												.getPrice()));
								shoppingCarts.get(i).setTitle(
										specialPages.get(j).getProductName());
								shoppingCarts.get(i).setProductCode(specialPages.get(j).getProductCode());
							}
						}
					}
				}

				// Keys are list positions; only the values are compared.
				Map<String, String> oldTitle = new HashMap<String, String>();
				Map<String, String> newTitle = new HashMap<String, String>();
				for (int i = 0; i < shoppingCarts.size(); i++) {
					oldTitle.put(String.valueOf(i), shoppingCarts.get(i)
							.getTitle());
				}
				for (int i = 0; i < specialPages.size(); i++) {
					newTitle.put(String.valueOf(i), specialPages.get(i)
							.getProductName());
				}
				// Removing through the values view drops each cart title that matches a returned
				// product name, leaving the titles the server did not return, e.g. cart [A,B,C]
				// and reply [A,C] leaves [B].
				oldTitle.values().removeAll(newTitle.values());
				// The toast lists those titles only when the cart holds more items than the reply.
				if (shoppingCarts.size() > specialPages.size()) {
					Toast.makeText(
							getActivity(),
							"产品" + oldTitle.values() + "已下架，请删除后再提交订单",
							Toast.LENGTH_SHORT).show();
				}
			}

		}

	}

}
