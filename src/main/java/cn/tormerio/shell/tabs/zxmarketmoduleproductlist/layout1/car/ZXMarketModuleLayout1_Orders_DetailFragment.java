/*
 * Loads one product's detail from the server when the view is created, shows its name, count, unit
 * price and total, and fills the receiver fields from values saved after an earlier order.
 * Clicking submit checks login and the required fields, then opens a confirm dialog whose listener
 * gets the entered values; submitOrder posts the order. One HttpRequest client and one callback
 * pair serve both requests, and httpRequestDidFinish tells them apart by URL. When an order
 * succeeds, the receiver details are saved for next time and the product's shopping-cart row is
 * deleted. Then it either moves to the order result screen (online pay) or shows a success dialog.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.layout.DevConfig;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.ShoppingCart;
import cn.tormerio.base.vo.nh.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*商品详情*/
@SuppressLint("ValidFragment")
public class ZXMarketModuleLayout1_Orders_DetailFragment extends AppsNormalFragment implements View.OnClickListener,HttpRequestListener,LoadingDialogCancelListener{

	/**
	 * Shared by the detail request in onCreateView and the order post in submitOrder; both
	 * responses come back to this fragment's HttpRequestListener methods.
	 */
	HttpRequest requestClient;
	protected AppsLoadingDialog loadingDialog;
	AlertDialog.Builder dialogBuilder;
	/**数据库操作封装类*/
	AppDatabaseHelper dbHelper;
	/**商品id*/
	public String productId;
	//商品名
	private TextView productNameView;
	//数量
	private TextView productCountView;
	//商品价格
	private TextView productPriceView;
	//商品总价
	private TextView productTotalView;
	//收货人
	EditText consigneeEdit;
	//收货人电话
	EditText phoneEdit;
	EditText emailEdit;
	EditText addressEdit;
	private Button submitButton;
	/** 商品对象*/
	SpecialPhotoInfoTabVO.SpecialPageInfo product;
	/**商品数量*/
	int count;
	/** 上下文 */
	Context context;
	/**Resources **/
	private Resources resources;
	/**服务器地址**/
	String serverUrl;
	/**收货人**/
	String personName;
	/**收货人电话**/
	String personPhone;
	/**邮编**/
	String postCode;
	/**收货人地址**/
	String personAddress;
	/**产品详情地址**/
	private String detailUrl;
	/** 订单数据库操作对象 */
	private Dao<ShoppingCart, Integer> ordersDao=null;
	
	/**
	 * Passes the navigation fragment and resource to the base class; the product id and count come
	 * from the arguments read in onCreateView.
	 */
	public ZXMarketModuleLayout1_Orders_DetailFragment(AppsRootFragment navigationFragment, int resource) {
		super(navigationFragment, resource);
	}

	/** 提交订单 */
	void submitOrder(int amount, float totalMoney, String postCode, String address, String phone, String name){
		// The receiver values are stored in fields so the success branch of httpRequestDidFinish
		// can save exactly what was sent, not what the edit fields hold by then.
		try {
			personName = name;
			personPhone = phone;
			this.postCode = postCode;
			personAddress = address;
			String url = new StringBuffer().append(serverUrl)
					.append("/Apps123/tabs_saveZXOrder.action").toString();
			// Reuses the client made in onCreateView and creates one only if it is still null.
			if (requestClient == null) {
				requestClient = new HttpRequest(context);
			}
			Map<String, String> params = new HashMap<String, String>();
			// The product's own id, name, price and code are sent, so the detail request must have
			// set product first; otherwise these calls fail and the catch below only prints the
			// trace.
			params.put("productIds", product.getId());
			params.put("productNames", product.getProductName());
			params.put("prices", product.getPrice());
			params.put("amount", "" + amount);
			params.put("memberId", (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5));
			params.put("projectId", AppsProjectInfo.getInstance(context).appID);
			params.put("totalMoney", "" + totalMoney);
			params.put("personName", name);
			params.put("personMobilePhone", phone);
			params.put("postCode", postCode);
			params.put("personAddress", address);
			params.put("productCodes", product.getProductCode());
			// The loading dialog shown here is dismissed by onCancelLoadingDialog at the start of
			// both HTTP callbacks.
			if (loadingDialog != null) {
				loadingDialog.show(StringUtils.getString(context, R.string.is_submiting));
			}
			requestClient.post(this, url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a one-button ConfirmDialog (type 1); the message is set after show(), and
	 * ErrorDialogListener handles the button press.
	 */
	private void showErrorDialog(String error){
		ConfirmDialog dialog = new ConfirmDialog(context, 1);
		dialog.show();
		dialog.setDialogMessage(error);
		dialog.setDialogBtClickinterfaceListen(new ErrorDialogListener(this, dialog));
	}

	
	/** 初始化自己的textwatcher监听对象 */
	public void LimiteEdText() {
		// Each edit field gets its own watcher object bound to this fragment; the address field
		// uses the general WordLimitTextWatcher.
		consigneeEdit.addTextChangedListener(new OrdersDetailField1WordLimiter(this));
		phoneEdit.addTextChangedListener(new OrdersDetailField2WordLimiter(this));
		emailEdit.addTextChangedListener(new OrdersDetailField3WordLimiter(this));
		addressEdit.addTextChangedListener(new WordLimitTextWatcher(this));
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// A failed request of either kind closes the loading dialog and shows the error dialog
		// with a null message.
		onCancelLoadingDialog();
		showErrorDialog(null);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		onCancelLoadingDialog();
		if(!TextUtils.isEmpty(result)){
			// The URL decides the branch: detailUrl is set in onCreateView before the detail post,
			// so any other URL is treated as the order response.
			if(url.equals(detailUrl)){
					JSONObject obj = null;
					try {
						obj = MainTools.subStringToJSONObject(result);
						// product is replaced only by a non-empty JSON object; if parsing fails it
						// stays as before, and intShowView runs only when product is non-null.
						if(obj!=null&&obj.length()>0)
							product = SpecialPhotoInfoTabVO.SpecialPageInfo.createFromJSON(obj);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(product!=null)
						intShowView();
			}else{
				String msg = null;
			try {
				// The first five characters and the last one are dropped before parsing; if
				// parsing fails, the catch below shows the error dialog with msg still null.
				String json = result.substring(5, result.length() - 1);

				JSONObject jsonObject = new JSONObject(json);
				// A missing "status" also goes to the catch; a value of 1 means success, and any
				// other value shows the server's "reason" if it sent one.
				int status = jsonObject.getInt("status");
				String orderNo = null;
				if(jsonObject.has("orderNO")){
					orderNo = jsonObject.getString("orderNO");
				}
				if(jsonObject.has("reason")){
					msg = jsonObject.getString("reason");
				}
				if(status == 1){
					//提交订单成功，收货人信息保存到本地配置
					ConfigUtils.saveConfig(context,"Buyaddress",	"BookerName", personName, 5, true);
					ConfigUtils.saveConfig(context, "Buyaddress",	"BookerPhone", personPhone, 5, true);
					ConfigUtils.saveConfig(context,"Buyaddress",	"BookerPostCode", postCode, 5, true);
					ConfigUtils.saveConfig(context, "Buyaddress",	"BookerAddress", personAddress, 5, true);
					//删除购物车中的该商品
					try {
						// Only the first cart row whose recordId equals productId is deleted; a
						// lookup or delete error is printed and does not stop the success flow.
						List<ShoppingCart> partCartList = ordersDao.queryForEq("recordId", productId);
						if(partCartList != null && partCartList.size() > 0){
							ordersDao.delete(partCartList.get(0));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(DevConfig.isOnlinePay){
						try {
							List<ShoppingCart> partCartList = ordersDao.queryForEq("recordId", productId);
							if(partCartList != null && partCartList.size() > 0){
								ordersDao.delete(partCartList.get(0));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// This fragment is popped before the result fragment is pushed, so going
						// back from the result skips this form.
						navigationFragment.pop();
						Bundle bundle = new Bundle();
						bundle.putString("title", product.getProductName());
						bundle.putString("orderNO", orderNo);
						// The total is worked out again from the price string and count, for
						// example "12.5" × 3 = 37.5, formatted as "37.50"; an empty price gives
						// "0.00".
						String totalPrices = new DecimalFormat("0.00").format(TextUtils.isEmpty(product.getPrice()) ? 0 : Double.parseDouble(product.getPrice()) * count);
						bundle.putString("price", String.valueOf(totalPrices));
						bundle.putString("time", DateUtils.getStringFromDate(new Date()));
						ZXMarketModuleOrderFromFragment fragment = new ZXMarketModuleOrderFromFragment();
						fragment.setArguments(bundle);
						navigationFragment.pushNext(fragment, true);
					}else{
						// Without online pay, success is only reported in a one-button dialog that
						// SuccessDialogListener handles.
						ConfirmDialog dialog = new ConfirmDialog(context, 1);
						dialog.show();
						dialog.setDialogMessage(resources.getString(R.string.order_submti_success));
						dialog.setDialogBtClickinterfaceListen(new SuccessDialogListener(this, dialog));
						
					}
				}else{
					showErrorDialog(msg);
				}

			} catch (Exception e) {
				// msg holds "reason" only if it was read before the exception, so the dialog may
				// get null.
				showErrorDialog(msg);
				e.printStackTrace();
			}
			}
			
        }
	
	}
	/**
	 * @category 初始化View
	 * */
	public void initView(View view){
		productNameView = (TextView) view.findViewById(R.id.zxmarketmodule_base_order_product_name);
		productCountView = (TextView) view.findViewById(R.id.zxmarketmodule_base_order_product_count);
		productPriceView = (TextView) view.findViewById(R.id.zxmarketmodule_base_order_product_price);
		productTotalView = (TextView) view.findViewById(R.id.zxmarketmodule_baser_order_product_total_prices);
		consigneeEdit = (EditText) view.findViewById(R.id.zxmarketmodule_base_order_enquiry_consignee);
		phoneEdit = (EditText) view.findViewById(R.id.zxmarketmodule_base_order_enquiry_phone);
		emailEdit = (EditText) view.findViewById(R.id.zxmarketmodule_base_order_enquiry_email);
		addressEdit = (EditText) view.findViewById(R.id.zxmarketmodule_base_order_enquiry_address);
		submitButton = (Button) view.findViewById(R.id.zxmarketmodule_base_order_orders_sumbit);
		// The fragment itself handles the submit click through onClick.
		submitButton.setOnClickListener(this);
		// The button gets a background from an asset bitmap; if the bitmap can't be loaded, the
		// layout's own background stays.
		Bitmap bit = AssetBitmapLoader.getInstance().getBitmap(context, "assets/zxMarketModuleResource/immediately_buy_bt.png");
		if(bit != null){
			submitButton.setBackgroundDrawable(new BitmapDrawable(bit));
		}
		
		context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The watchers are attached before the text is filled in below, so those setText calls
		// also reach them.
		LimiteEdText();
		
		//收货人
		String name = (String) ConfigUtils.readConfig(context,"Buyaddress", "BookerName", null, 5);
		if(!TextUtils.isEmpty(name))
			consigneeEdit.setText(name);
		//手机号码
		String phone = (String) ConfigUtils.readConfig(context,"Buyaddress", "BookerPhone", null, 5);
		if(!TextUtils.isEmpty(phone))
			phoneEdit.setText(phone);
		//邮编
		String email = (String) ConfigUtils.readConfig(context, "Buyaddress", "BookerPostCode", null, 5);
		if(!TextUtils.isEmpty(email))
			emailEdit.setText(email);
		//地址
		String address = (String) ConfigUtils.readConfig(context, "Buyaddress","BookerAddress", null, 5);
		if(!TextUtils.isEmpty(address))
			addressEdit.setText(address);
	}
	
	/**
	 * Needs initView to have run and product to be non-null; when the price is empty, the price
	 * and total views keep their layout text. Example: price "8", count 2 shows ¥8.00 and ¥16.00.
	 */
	public void intShowView(){
		DecimalFormat format = new DecimalFormat("0.00");
		productNameView.setText(product.getProductName());
		productCountView.setText(""+count);
		if(!TextUtils.isEmpty(product.getPrice()))
		{
			productPriceView.setText(""+"¥"+format.format(Double.parseDouble(product.getPrice())));
			double p = Double.valueOf(product.getPrice())*count;
			productTotalView.setText(""+"¥"+format.format(p));
		}
	}
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.zxmarketmodule_base_order_orders_sumbit:
			// A user who is not logged in is sent to the member screen, and nothing else happens.
			if(!MainTools.isLogin){
				MainTools.JumpToMember(context);
				return;
			}
			
			//收货人
			personName = null;
			//收货人电话
			personPhone = null;
			//邮编
			postCode = null;
			//收货人详细地址
			personAddress = null;
			//收货人
			String consignee = consigneeEdit.getText().toString();
			//收货人电话号码
			String phone = phoneEdit.getText().toString();
			//邮编
			String code = emailEdit.getText().toString();
			//收货地址
			String address = addressEdit.getText().toString();
			// Receiver name, phone and address are required, each with its own toast; the post
			// code may be empty.
			if(TextUtils.isEmpty(consignee)){
				Toast.makeText(context, resources.getString(R.string.consignee_is_empty), 500).show();
				return;
			}
			if(TextUtils.isEmpty(phone)){
				Toast.makeText(context, resources.getString(R.string.phone_is_empty), 500).show();
				return;
			}
			if(TextUtils.isEmpty(address)){
				Toast.makeText(context, resources.getString(R.string.address_is_empty), 500).show();
				return;
			}
			// total stays 0 while product is null (detail not loaded yet) or has an empty price.
			float total = 0;
			if(product != null){
				if(!TextUtils.isEmpty(product.getPrice())){
					total = Float.valueOf(product.getPrice()) * count;
				}	
			}
			// Online pay reads the stored userName from "zxmarketloginFile" and passes it to
			// QuitOrderWithTextListener along with the entered values.
			if(DevConfig.isOnlinePay){
				//在线支付
				if(!MainTools.isLogin){
					MainTools.JumpToMember(context);
					return;
				}
				String userName = (String) ConfigUtils.readConfig(context, "zxmarketloginFile", "userName", null, 5);
				DecimalFormat format1 = new DecimalFormat("0.00");
				// The message is the order_total text, then ¥ and the total to two decimals, then
				// the closing text, for example "…¥37.50…".
				String message = resources.getString(R.string.order_total)+""+"¥"+format1.format(total)+resources.getString(R.string.order_totalShiFo_sbumit);
				
				final ConfirmDialog dialog = new ConfirmDialog(context, 2);
				dialog.show();
				dialog.setDialogMessage(message);
				dialog.setDialogLeftButText(R.string.buy);
				dialog.setDialogRightButText(R.string.back);
				dialog.setDialogBtClickinterfaceListen(new QuitOrderWithTextListener(ZXMarketModuleLayout1_Orders_DetailFragment.this, dialog, userName, total, code, address, phone, consignee));
				return;
			}
			DecimalFormat format1 = new DecimalFormat("0.00");
			String message = resources.getString(R.string.order_total)+""+"¥"+format1.format(total)+resources.getString(R.string.order_totalShiFo_sbumit);
			
			// Without online pay, the same two-button dialog is used, but with QuitOrderListener,
			// which gets no user name.
			final ConfirmDialog dialog = new ConfirmDialog(context, 2);
			dialog.show();
			dialog.setDialogMessage(message);
			dialog.setDialogLeftButText(R.string.buy);
			dialog.setDialogRightButText(R.string.back);
			dialog.setDialogBtClickinterfaceListen(new QuitOrderListener(ZXMarketModuleLayout1_Orders_DetailFragment.this, dialog, total, code, address, phone, consignee));
		
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_tabs_zxmarketmoduleproductlist_layout1_order_commom_view,
						container, false);
		// context, serverUrl and resources must be set before initView and the detail request,
		// since both use them.
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		resources = context.getResources();
		productId = (String) getArguments().get("mId");
		// The "count" argument is unboxed straight to int, so it must be present in the arguments.
		count = (Integer) getArguments().get("count");
		dbHelper = new AppDatabaseHelper(getActivity());
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		dialogBuilder = new AlertDialog.Builder(context);
		// If getting the DAO throws, ordersDao stays null and the cart deletion after a successful
		// order goes to its catch.
		try {
			ordersDao = dbHelper.getOrdersDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		initView(view);
		requestClient = new HttpRequest(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("productId", productId);
		// The detail request also sends a jsoncallback name along with the product id.
		params.put("jsoncallback", "apps123callback");
		detailUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getZXProductDetail.action").toString();
        if (loadingDialog != null) {
            loadingDialog.show(StringUtils.getString(context,R.string.str_loading));
        }
        // The response arrives in httpRequestDidFinish, which matches it against detailUrl and
        // then calls intShowView.
        requestClient.post(ZXMarketModuleLayout1_Orders_DetailFragment.this, detailUrl, params);
		
		return view;
	}

	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// The soft keyboard is closed for each of the four edit fields before the base class
		// destroys the view.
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
		// The title is set again on every resume, so it comes back after returning from another
		// screen.
		setTitle(resources.getString(R.string.order_title));
	}
	
}
