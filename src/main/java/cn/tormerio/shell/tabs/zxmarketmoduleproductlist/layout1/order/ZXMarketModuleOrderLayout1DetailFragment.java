/*
 * Shows one order's details. onCreate builds three endpoint URLs from the configured server.
 * onCreateView inflates a product list whose footer holds the total and the cancel button.
 * onResume fetches merchant info while it is missing, and either redraws cached products or posts
 * the detail request. Every response returns through httpRequestDidFinish or httpRequestDidFail,
 * which tell requests apart by comparing responseString with the stored URLs, so those URLs must
 * not change while a request is pending. refreash turns the order and payment status into label
 * text and button visibility.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.layout.DevConfig;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.AppOrderVO;
import cn.tormerio.base.vo.nh.AppProductOrderVO;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.shell.base.alipay.AlipayClient;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
@SuppressLint("ValidFragment")
public class ZXMarketModuleOrderLayout1DetailFragment extends AppsNormalFragment implements View.OnClickListener, AdapterView.OnItemClickListener, HttpRequestListener, LoadingDialogCancelListener {
    //支付按钮、取消订单按钮
    private Button payButton, quitOrderButton;
    /**
     * Total-price label inside the list footer, filled by refreash.
     */
    private TextView totalPriceText;
    //订单商品列表
    protected ListView orderList;
    //全局上下文对象
    Context context;
    //订单商品集合对象
    private ArrayList<AppProductOrderVO> productOrders;
    //订单商品适配器
    private OrderProductAdapter productAdapter;

    /**
     * Inflater for the footer; obtained from the system service in onCreateView rather than taken
     * from the parameter.
     */
    private LayoutInflater inflater;
    //订单ID
    String orderId;
    private String serverUrl;
    //获取订单详情接口地址
    private String orderDetailUrl;
    /**
     * Tab id read from the fragment arguments in onCreate.
     */
    private String customizeTabId;
    //更新订单状态接口地址
    String submitOrderUrl;
    //资源对象
    private Resources resources;
    /**
     * Shown in place of contentLayout when loading fails or the order has no products.
     */
    private AppsEmptyView emptyView;
    //订单对象
    private AppOrderVO order;
    /**
     * Footer row added to the list; holds the total and the cancel button. Its row sits after the
     * last product, which onItemClick relies on.
     */
    private View footerView;
    private LinearLayout contentLayout;
    private AlertDialog.Builder dialogBuilder;
    //更新订单状态请求对象
    HttpRequest submitOrderRequest;
    //加载对话框对象
    protected AppsLoadingDialog loadingDialog;
    /**
     * statusText shows the combined status string from refreash; orderNumberText shows the order
     * number prefix plus the number.
     */
    private TextView statusText, orderNumberText;
    private String merchantInfoUrl;
    /**
     * Stays null until the merchant request parses. While it is null, onResume asks again, and the
     * pay button's dial action does nothing.
     */
    private CompanyInfors merchantInfo;
    /**
     * Requests are created lazily and reused for every later call to the same endpoint.
     */
    HttpRequest merchantInfoRequest;
    HttpRequest orderDetailRequest;

    public ZXMarketModuleOrderLayout1DetailFragment() {
        super();
    }

    /**
     * Passes the navigation root and index to the base class; navigationFragment is later used by
     * onItemClick to push the product screen.
     */
    @SuppressLint("ValidFragment")
    public ZXMarketModuleOrderLayout1DetailFragment(AppsRootFragment navigationFragment, int index) {
        super(navigationFragment, index);
    }

    /**
     * 获取订单详情
     */
    final void loadOrderDetail() {
        // Reuse one request object for repeated detail loads.
        if (orderDetailRequest == null) {
            orderDetailRequest = new HttpRequest(context);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        // Asks the server to wrap its JSON in a callback; the responses are trimmed back to JSON
        // before parsing.
        params.put("jsoncallback", "apps123callback");
        StringBuffer sb = new StringBuffer();


        // Normally created in onCreate; the check covers a call made before that.
        if (loadingDialog == null) {
            loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
        }
        loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
        // The response comes back to httpRequestDidFinish under orderDetailUrl.
        orderDetailRequest.post(this, orderDetailUrl, params);
    }


    /**
     * 取消订单（订单状态置为5）
     *
     * @param orderId 订单ID
     */
    static void submitOrder(ZXMarketModuleOrderLayout1DetailFragment fragment, String orderId) {
        // Static and given the fragment, so the dialog listeners can trigger the cancel. Sends
        // orderId with status 5, which refreash later shows as the cancelled state. Any exception
        // is only printed.
        try {
            if (fragment.submitOrderRequest == null)
                fragment.submitOrderRequest = new HttpRequest(fragment.context);
            Map<String, String> params = new HashMap<String, String>();
            params.put("orderId", orderId);
            params.put("status", "5");
            // Only shows a dialog that already exists; it is not created here.
            if (fragment.loadingDialog != null)
                fragment.loadingDialog.show(StringUtils.getString(fragment.context, R.string.str_loading));
            // submitOrderUrl is not checked explicitly in httpRequestDidFinish, so this reply
            // falls into its last else branch.
            fragment.submitOrderRequest.post(fragment, fragment.submitOrderUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求返回失败
     */
    @Override
    public void httpRequestDidFail(HttpRequest request, String responseString) {
        // responseString holds the URL of the failed request. A failed merchant request matches
        // neither branch and only dismisses the loading dialog.
        onCancelLoadingDialog();
        if (responseString.equals(submitOrderUrl)) {
            showMessageDialog(resources.getString(R.string.quit_order_faile));
        } else if (responseString.equals(orderDetailUrl)) {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setNotNetShow();
        }
    }


    /**
     * 请求返回
     *
     * @param data 服务器返回的JSON数据
     */
    @Override
    public void httpRequestDidFinish(HttpRequest request, String responseString, String data) {
        // One loading dialog is shared by all requests, so the first reply dismisses it even if
        // onResume started another request that is still pending.
        onCancelLoadingDialog();
        if (responseString.equals(merchantInfoUrl)) {
            // If parsing fails, merchantInfo stays null, so the next onResume requests it again.
            if (!TextUtils.isEmpty(data) && data != null) {
                try {

                    merchantInfo = CompanyInfors.createFromJSON(MainTools.subStringToJSONObject(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (responseString.equals(orderDetailUrl)) {
            // Empty data leaves the current content and empty view unchanged.
            if (!TextUtils.isEmpty(data)) {
                try {
                    order = AppOrderVO.createFromJSON(MainTools.subStringToJSONObject(data));

                    // An order without products counts as empty, the same as a parse failure.
                    if (order != null && order.getProductOrderVOList() != null && order.getProductOrderVOList().size() > 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        productOrders = order.getProductOrderVOList();
                        // The adapter gets the new list before refreash fills the labels from the
                        // same order.
                        productAdapter.setCount(productOrders);
                        orderNumberText.setText(resources.getString(R.string.order_num) + order.getOrderNO());
                        refreash();
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setEmptyShow();
                    }
                } catch (Exception e) {
                    contentLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyShow();
                    e.printStackTrace();
                }
            }
        } else {
            // Remaining case: the status update posted by submitOrder.
            if (!TextUtils.isEmpty(data)) {
                try {
                    // Drops the first five characters and the last one to strip the callback
                    // wrapper before parsing.
                    String result = data.substring(5, data.length() - 1);
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Same as status == 1; for example, 1 becomes "1" and matches, while 0 or 2
                    // fall through to the failure message.
                    if ((status + "").equals("1")) {
                        // The action is "updateorder" followed by this app's ID, so only receivers
                        // registered for that exact action hear the change.
                        String broadCastId = "updateorder"
                                + AppsProjectInfo.getInstance(context).appID;
                        Intent intent = new Intent(broadCastId);
                        context.sendBroadcast(intent);

                        // Shows the dialog before setting its message and listener, the same order
                        // as showMessageDialog.
                        ConfirmDialog confirmDialog = new ConfirmDialog(context, 1);
                        confirmDialog.show();
                        confirmDialog
                                .setDialogMessage(resources.getString(R.string.quit_order_success));
                        confirmDialog
                                .setDialogBtClickinterfaceListen(new DialogPopListener(this, confirmDialog));
                    } else {
                        showMessageDialog(resources.getString(R.string.quit_order_faile));
                    }
                } catch (JSONException e) {
                    showMessageDialog(resources.getString(R.string.quit_order_faile));
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 显示一个按钮的DIalog
     */
    private void showMessageDialog(String notificationMessage) {
        // One-button information dialog; DialogCloseListener is bound to this fragment and to this
        // dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, 1);
        confirmDialog.show();
        confirmDialog.setDialogMessage(notificationMessage);
        confirmDialog.setDialogBtClickinterfaceListen(new DialogCloseListener(this, confirmDialog));
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The pay button (zxmarket_zhixun) either dials the merchant or starts a payment; the
        // footer button asks before cancelling.
        switch (v.getId()) {
            case R.id.zxmarket_zhixun:


                // With online pay on, a paid order dials the merchant and an unpaid one starts a
                // payment. With it off, the button always dials.
                if (DevConfig.isOnlinePay) {
                    // order is set by this point, because the button stays invisible until
                    // refreash, which needs a loaded order.
                    if (order.getPayStatus() == 1) {
                        try {
                            // Without a merchant phone number nothing happens; any error starting
                            // the call is ignored.
                            if (merchantInfo != null && !TextUtils.isEmpty(merchantInfo.getPhone())) {
                                Intent intent = new Intent(
                                        Intent.ACTION_CALL,
                                        Uri.parse("tel:" + merchantInfo.getPhone()));
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                        }
                    }else {
                        if (MainTools.isLogin && order != null) {
                            Map<String, String> parameters = new HashMap();
                            // A new order number each attempt, for example order A100 in app 7
                            // gives "A100_7_" plus the current milliseconds.
                            parameters.put("orderNo", order.getOrderNO() + "_" + AppsProjectInfo.getInstance(context).getAppID()+"_"+System.currentTimeMillis());
                            String orderTitle = "";
                            // Product names joined with commas, for example "Tea" and "Cup" give
                            // "Tea,Cup"; the same string is used as title and description.
                            for (int i = 0; i < productOrders.size(); i++) {
                                if (i == 0) {
                                    orderTitle += productOrders.get(i).getProductName();
                                } else {
                                    orderTitle += "," + productOrders.get(i).getProductName();
                                }
                            }
                            parameters.put("orderTitle", orderTitle);
                            parameters.put("orderDesc", orderTitle);
                            // Two decimals, for example 12.5 becomes "12.50" and 8 becomes "8.00".
                            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
                            parameters.put("orderPrice", String.valueOf(df.format(order.getTotalMoney())));
                            Log.v("gg", String.valueOf(df.format(order.getTotalMoney())));
                            parameters.put("notifyURL", "http://pay-gw.example:8081/MobileAlipay/PayNotification");

                            // 初始化回传接口
                            AlipayClient.defaultClient(context).setAlipayClientListener(new PaymentResultListener(this));
                            // 调支付宝
                            AlipayClient.defaultClient(context).payOrder(parameters);
                        } else {
                            // Users who are not logged in are sent to the member screen instead of
                            // paying.
                            MainTools.JumpToMember(context);
                        }
                    }
                } else {
                    try {
                        if (merchantInfo != null && !TextUtils.isEmpty(merchantInfo.getPhone())) {
                            Intent intent = new Intent(
                                    Intent.ACTION_CALL,
                                    Uri.parse("tel:" + merchantInfo.getPhone()));
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            //取消订单
            case R.id.zxmarket_quit_orders:
                // Without an order ID no confirmation is offered.
                if (!TextUtils.isEmpty(orderId)) {
                    // Two-button confirmation whose left button is labelled "sure" and right
                    // "quit"; OrderActionDialogListener gets both this fragment and the dialog.
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, 2);
                    confirmDialog.show();
                    confirmDialog.setDialogMessage(resources
                            .getString(R.string.sure_to_quit_order));
                    confirmDialog.setDialogLeftButText(R.string.sure);
                    confirmDialog.setDialogRightButText(R.string.quit);
                    confirmDialog
                            .setDialogBtClickinterfaceListen(new OrderActionDialogListener(this, confirmDialog));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs the fragment attached to an activity; every URL and dialog below depends on this
        // context.
        context = getActivity();
        resources = context.getResources();
        // Used only for orderDetailUrl; the other two URLs use their own buffers.
        StringBuffer sb = new StringBuffer();

        serverUrl = AppsDataInfo.getInstance(context).getServer();
        //获取订单详情接口地址
        orderDetailUrl = sb.append(serverUrl).append("/Apps123/tabs_getZXOrderDetail.action").toString();
        merchantInfoUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getAboutMerchant.action").toString();
        submitOrderUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_updateZXOrderStatus.action").toString();
        //初始化加载对话框对象
        loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
        // Requires arguments to be set before the fragment is created.
        customizeTabId = getArguments().getString("customizetabId");
        // Starts as an empty list so the adapter can be built and onResume's size check chooses a
        // network load.
        productOrders = new ArrayList<AppProductOrderVO>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(
                        R.layout.fragment_tabs_zxmarketmoduleproductlist_layout1_order_detail_view,
                        container, false);
        // Order ID used by loadOrderDetail and by the cancel button's guard.
        orderId = getArguments().getString("orderId");
        productAdapter = new OrderProductAdapter(productOrders, context);
        emptyView = (AppsEmptyView) view.findViewById(R.id.zxmarketmoduleorder_detail_empty);
        contentLayout = (LinearLayout) view.findViewById(R.id.zxmarketmoduleorde_detail_relativelayout);
        orderList = (ListView) view
                .findViewById(R.id.zxmarketmoduleorde_detail_listView);
        orderList.setOnItemClickListener(this);
        orderList.setDividerHeight(0);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the ListView gives it layout parameters when it is added as a
        // footer.
        footerView = this.inflater.inflate(
                R.layout.sumbit_orderlist_bt_view, null);
        // Added before setAdapter further down; older ListView versions reject footers added after
        // the adapter.
        orderList.addFooterView(footerView);
        totalPriceText = (TextView) footerView.findViewById(R.id.level1_layout2showtotal_price);
        payButton = (Button) view.findViewById(R.id.zxmarket_zhixun);
        // Hidden until refreash shows it, so onClick never runs with a null order.
        payButton.setVisibility(View.INVISIBLE);

        // Asset bitmaps replace the default button backgrounds only when they load.
        Bitmap temp_bg_bitmap = AssetBitmapLoader
                .getInstance()
                .getBitmap(
                        context,
                        "assets/zxMarketModuleResource/shopping_cart_bt.png");
        if (temp_bg_bitmap != null) {
            payButton.setBackgroundDrawable(new BitmapDrawable(temp_bg_bitmap));
        }

        // The cancel button is in the footer view, not in the main layout.
        quitOrderButton = (Button) footerView
                .findViewById(R.id.zxmarket_quit_orders);

        temp_bg_bitmap = AssetBitmapLoader
                .getInstance()
                .getBitmap(
                        context,
                        "assets/zxMarketModuleResource/immediately_buy_bt.png");

        if (temp_bg_bitmap != null) {
            quitOrderButton.setBackgroundDrawable(new BitmapDrawable(
                    temp_bg_bitmap));
        }


        orderNumberText = (TextView) view.findViewById(R.id.zxmarketmodule_order_detail_count);
        statusText = (TextView) view.findViewById(R.id.zxmarketmoduleorde_detail_status);
        payButton.setOnClickListener(this);
        quitOrderButton.setOnClickListener(this);
        orderList.setAdapter(productAdapter);
        orderList.setDividerHeight(0);
        dialogBuilder = new AlertDialog.Builder(context);

        return view;
    }

    /**
     * 点击列表菜单项的事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Requires arguments to be set before the fragment is created.
        Bundle bundle = new Bundle();
        // Positions at or past the product count are the footer row. For example, with 2 products,
        // position 2 is ignored.
        if (productOrders != null && productOrders.size() > 0
                && position < productOrders.size()) {
            AppProductOrderVO appProductOrderVO = productOrders.get(position);
            bundle.putSerializable("mId", appProductOrderVO.getProductId());
            bundle.putSerializable("count", appProductOrderVO.getAmount());
            bundle.putSerializable("title", appProductOrderVO.getProductName());
            // Builds the product detail fragment by reflection through its (AppsRootFragment, int)
            // constructor at index 0, then pushes it with the product id, amount and name.
            AppsFragment fragment = (AppsFragment) StringUtils.createInstanceByConstructor(
                    "cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car.ZXMarketModuleLayout1DetailFragment",
                    new Class<?>[]{AppsRootFragment.class, int.class}, new Object[]{navigationFragment, 0});
            fragment.setArguments(bundle);
            navigationFragment.pushNext(fragment, true);
        }
    }

    @Override
    public void onResume() {

        // Merchant info is fetched once per resume until a fetch succeeds.
        if (merchantInfo == null) {
            if (merchantInfoRequest == null) {
                merchantInfoRequest = new HttpRequest(context);
            }
            Map<String, String> params = new HashMap<String, String>();
            AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(getActivity());
            // The merchant lookup uses the about-merchant tab's id from the app data, not this
            // fragment's customizeTabId.
            params.put("customizetabId", appsDataInfo.getSQPhone_About_Merchant().getCustomizeTabId());
            params.put("jsoncallback", "apps123callback");
            if (loadingDialog == null) {
                loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
            }
            loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
            merchantInfoRequest.post(this, merchantInfoUrl, params);
        }


        // A non-empty list exists only after a successful detail load, so order is set and
        // refreash can redraw without the network.
        if (productOrders != null && productOrders.size() > 0) {
            productAdapter.setCount(productOrders);
            refreash();
        } else {
            loadOrderDetail();
        }
        super.onResume();
    }

    /**
     * 刷新
     */
    public void refreash() {
        // Requires a loaded order and created views; it is called only after the detail has
        // parsed.
        orderNumberText.setText(resources.getString(R.string.order_num) + order.getOrderNO());
        String status = null;
        int stat = order.getStatus();
        if (DevConfig.isOnlinePay) {
            int payStatus = order.getPayStatus();
            // Any pay status other than 1 counts as unpaid.
            String payStatusStr = "未支付";
            switch (payStatus) {
                case 1:
                    payStatusStr = "已支付";
                    break;
            }

            // Paid orders turn the button into phone consultation; unpaid ones into "continue
            // paying".
            if (payStatus == 1) {
                payButton.setText(R.string.telephone_counseling);
            } else {
                payButton.setText("继续支付");
            }
            // Only status 1 (not shipped) allows cancelling. Example: status 3 with pay status 0
            // gives the unpaid text, a comma and the shipped string, with the cancel button
            // hidden.
            switch (stat) {
                case 1:

                    status = payStatusStr + ","
                            + resources.getString(R.string.no_shipping);
                    quitOrderButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    status = payStatusStr + "," + resources.getString(R.string.dealing);
                    quitOrderButton.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    status = payStatusStr + ","
                            + resources.getString(R.string.shipped);
                    quitOrderButton.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    status = payStatusStr + ","
                            + resources.getString(R.string.received);
                    quitOrderButton.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    status = payStatusStr + ","
                            + resources.getString(R.string.quited);
                    quitOrderButton.setVisibility(View.INVISIBLE);
                    // A cancelled order under online pay also hides the pay button; the check at
                    // the end keeps it hidden.
                    payButton.setVisibility(View.GONE);
                    break;
            }

        } else {
            // Without online pay, the labels carry no payment prefix and the pay button keeps its
            // dial role.
            switch (stat) {
                case 1:

                    status = resources.getString(R.string.no_shipping);
                    quitOrderButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    status = resources.getString(R.string.dealing);
                    quitOrderButton.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    status = resources.getString(R.string.shipped);
                    quitOrderButton.setVisibility(View.INVISIBLE);
                    break;
                case 4:

                    status = resources.getString(R.string.received);
                    quitOrderButton.setVisibility(View.INVISIBLE);
                    break;
                case 5:

                    status = resources.getString(R.string.quited);
                    quitOrderButton.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        // 未知状态时保留原有文字
        if (status != null) {
            statusText.setText(status);
        }


        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        // Example: a total of 8 shows "¥8.00".
        totalPriceText.setText("¥" + df.format(order.getTotalMoney()));


        footerView.setVisibility(View.VISIBLE);
        // Shows the pay button in every case except an online-pay order with status 5, which keeps
        // the GONE set above.
        if (!(DevConfig.isOnlinePay && stat == 5)) {
            payButton.setVisibility(View.VISIBLE);
        }
    }


}
