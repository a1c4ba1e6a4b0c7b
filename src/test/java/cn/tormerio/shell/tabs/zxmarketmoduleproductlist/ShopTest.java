/*
 * Drives the shop tabs (product list, cart and orders) and Alipay payment in an app started with
 * the DATA_INFO configuration, checking the screens against server().store and the local cart
 * database. Tests log in by setting the static login flag and the stored memberId, then switch
 * tabs with tab(), which first pops the root fragment stack. Cart rows live in the app's database
 * and are read through cart(), while orders are read from the server store's "orders" list. Prices
 * traced below use products p1 at 128.00 and p2 at 88.50. The @After resets the static payment and
 * login state that tests change.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.layout.DevConfig;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.vo.nh.AppOrderVO;
import cn.tormerio.base.vo.nh.ShoppingCart;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car.ZXMarketModuleLayout1DetailFragment;
import cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car.ZXMarketModuleLayout1_Orders_DetailFragment;
import cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car.ZXMarketModuleOrderFromFragment;
import cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order.ZXMarketModuleOrderLayout1DetailFragment;
import cn.tormerio.stub.server.Store;

import com.alipay.sdk.app.PayTask;

/** The shop tabs (products, cart, orders) and paying with Alipay, against the server stand-in. */
@SuppressWarnings("unchecked")
public class ShopTest extends AppTestCase {

	/**
	 * Format template for one tab entry; the three %s are filled with the system tab name, the
	 * customize id and the tab title, in that order.
	 */
	static final String TAB = "{\"sysTabName\":\"%s\",\"sysTabNameTag\":\"\",\"layout\":\"layout1\",\"customizeId\":\"%s\",\"data\":{\"tabTitle\":\"%s\"}}";
	/**
	 * Template for one home-page shortcut entry; its %s is the system tab name.
	 */
	static final String HOME_ITEM = "{\"sysTabName\":\"%s\",\"sysTabNameTag\":\"\",\"iconURL\":\"\"}";
	/**
	 * App configuration with a home page holding shortcuts to the three shop modules, followed by
	 * the product list, cart, orders and merchant-phone tabs. In the tests, the product list is
	 * opened with button_btn1_linearlayout1, the cart with button_btn1_linearlayout2 and the
	 * orders with button_btn1_linearlayout3. dataList starts with an empty object.
	 */
	static final String DATA_INFO = "{\"language\":\"zh_cn\",\"tomcatUrl\":\"http://127.0.0.1:18080\",\"navBar\":\"default\",\"tabBar\":\"default\","
			+ "\"dataList\":[{},{\"sysTabName\":\"Home-Page\",\"layout\":\"layout12\",\"data\":{\"customizeTabId\":\"home\",\"tabTitle\":\"首页\","
			+ "\"customizeTabsList\":[" + String.format(HOME_ITEM, "ZXMarketModuleProductList") + "," + String.format(HOME_ITEM, "ZXMarketModuleCart")
			+ "," + String.format(HOME_ITEM, "ZXMarketModuleOrder") + "]}}," + String.format(TAB, "ZXMarketModuleProductList", "shop", "商城") + ","
			+ String.format(TAB, "ZXMarketModuleCart", "cart", "购物车") + "," + String.format(TAB, "ZXMarketModuleOrder", "orders", "我的订单") + ","
			+ String.format(TAB, "SQPhone_About_Merchant", "phone", "电话") + "]}";

	Activity home;

	@Before
	public void openHome() {
		// The configuration has to be installed before startApp, since the app builds its tabs
		// while starting.
		useDataInfo(DATA_INFO);
		MainTools.isLogin = false;
		home = startApp();
	}

	@After
	public void resetStatics() {
		MainTools.isLogin = false;
		// Online payment and the PayTask result are static, so the values some tests change are
		// put back after every test.
		DevConfig.isOnlinePay = true;
		PayTask.setResultStatus("6001");
	}

	void login(String memberId) {
		MainTools.isLogin = true;
		// Logs in without the login screen: the order pages use the static flag together with the
		// memberId stored in "loginFile".
		ConfigUtils.saveConfig(home, "loginFile", "memberId", memberId, 5, true);
	}

	void tab(int button) {
		((AppsFragmentActivity) home).rootFragment.popToRoot();
		idle();
		click(button);
	}

	Fragment top() {
		// The fragment currently in fragment_content; tests wait on its class to know which page
		// the app reached.
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	List<String> screen() {
		return screen(home);
	}

	void waitFor(String text) {
		waitUntil(() -> screen().contains(text));
	}

	void click(int id) {
		home.findViewById(id).performClick();
		idle();
	}

	void type(int id, String text) {
		((EditText) home.findViewById(id)).setText(text);
	}

	String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	void clickItem(int listId, int index) {
		ListView list = (ListView) home.findViewById(listId);
		// Item indexes count data rows only, so the header count is added, and the resulting
		// position is passed as both position and id.
		int pos = index + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		idle();
	}

	Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	String dialogText() {
		return ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString();
	}

	void press(int button) {
		dialog().findViewById(button).performClick();
		idle();
	}

	List<ShoppingCart> cart() throws Exception {
		// The cart is stored in the app's local database through the orders DAO, so it is read
		// there rather than from the server.
		return new AppDatabaseHelper(home).getOrdersDao().queryForAll();
	}

	void openProduct(int index, String name) {
		// Path to a product: products tab, then the first category, then a product of its list,
		// waiting at each level for the asynchronous load.
		tab(R.id.button_btn1_linearlayout1);
		waitFor("汽车保养");
		clickItem(R.id.product_layout1_listView, 0);
		waitFor("全合成机油");
		clickItem(R.id.layout2_listView, index);
		waitFor("加入购物车");
		// Waiting for the exact title makes sure the detail page shows the product at index, not
		// data left from an earlier page.
		waitUntil(() -> text(R.id.zxmarketmodule_base_detail_show_title).equals(name));
	}

	void addToCart(int amount) {
		type(R.id.zxmarketmodule_base_detail_category_count, String.valueOf(amount));
		click(R.id.zxmarketmodule_base_detail_shopping_cart);
	}

	Map<String, Object> lastOrder() {
		List<Object> orders = server().store.list("orders");
		// The newest order is the last entry in the server's orders list.
		return (Map<String, Object>) orders.get(orders.size() - 1);
	}

	@Test
	public void browseCategoriesThenSubCategoriesThenPagedProducts() {
		tab(R.id.button_btn1_linearlayout1);
		waitFor("汽车保养");
		assertTrue(screen().containsAll(Arrays.asList("汽车保养", "汽车美容")));
		clickItem(R.id.product_layout1_listView, 0);
		waitFor("全合成机油");
		assertTrue(screen().containsAll(Arrays.asList("机油", "滤芯", "￥128.00")));
		ListView list = (ListView) home.findViewById(R.id.layout2_listView);
		// The list holds two more adapter rows than products, so 10 is the first page of products.
		assertEquals(10, list.getAdapter().getCount() - 2);
		// Clicking the last adapter row loads the next page, which grows the product rows from 10
		// to 11.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		waitUntil(() -> list.getAdapter().getCount() - 2 == 11);
		// The choice view's child tagged 1 switches to another sub-category, which holds a single
		// product.
		home.findViewById(R.id.appschooseView).findViewWithTag(1).performClick();
		waitUntil(() -> list.getAdapter().getCount() - 2 == 1);
		assertTrue(screen().contains("空气滤芯"));
	}

	@Test
	public void productDetailShowsPhotosPriceAndAmountButtons() {
		openProduct(0, "全合成机油");
		assertEquals("￥128.00", text(R.id.zxmarketmodule_base_detail_price));
		assertEquals(2, ((android.support.v4.view.ViewPager) home.findViewById(R.id.zxmarketmodule_base_detail_viewpage)).getAdapter().getCount());
		// The amount starts at 1, so two add clicks make 3 and three delete clicks bring it back
		// to 1, not 0, so 1 is the smallest amount.
		click(R.id.zxmarketmodule_base_detail_add);
		click(R.id.zxmarketmodule_base_detail_add);
		assertEquals("3", text(R.id.zxmarketmodule_base_detail_category_count));
		click(R.id.zxmarketmodule_base_detail_delete);
		click(R.id.zxmarketmodule_base_detail_delete);
		click(R.id.zxmarketmodule_base_detail_delete);
		assertEquals("1", text(R.id.zxmarketmodule_base_detail_category_count));
	}

	@Test
	public void addingTheSameProductAgainKeepsOneCartRowWithTheNewAmount() throws Exception {
		openProduct(1, "半合成机油");
		addToCart(2);
		assertEquals("已加入购物车", ((TextView) ShadowToast.getLatestToast().getView()).getText());
		// Adding the product again is refused with a toast, yet the single cart row takes the new
		// amount 5 rather than 2+5.
		addToCart(5);
		assertEquals("购物车中已有该商品", ((TextView) ShadowToast.getLatestToast().getView()).getText());
		List<ShoppingCart> rows = cart();
		assertEquals(1, rows.size());
		assertEquals("p2", rows.get(0).getRecordId());
		assertEquals(5, rows.get(0).getAmount());
	}

	@Test
	public void cartListsAmountsAndTotalChangesAmountDeletesWithConfirmAndOpensDetail() throws Exception {
		openProduct(0, "全合成机油");
		addToCart(1);
		home.onBackPressed();
		idle();
		clickItem(R.id.layout2_listView, 1);
		waitUntil(() -> text(R.id.zxmarketmodule_base_detail_show_title).equals("半合成机油"));
		addToCart(2);
		tab(R.id.button_btn1_linearlayout2);
		// Cart total: p1 amount 1 at 128.00 plus p2 amount 2 at 88.50 gives 128 + 177 = 305.00.
		assertTrue(screen().containsAll(Arrays.asList("购物车中共有2件商品", "全合成机油", "半合成机油", "¥305.00")));
		ListView list = (ListView) home.findViewById(R.id.zxmarketmodulecart_layout1_listView);
		// Rendering row 1 into the recycled view of row 0 must not write row 1's amount into row
		// 0's cart record.
		list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		assertEquals(1, cart().get(0).getAmount());
		android.view.View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.zxmarketmodulcar_layout1_cart_add).performClick();
		// Adding one p1 on row 0 raises the total to 2×128 + 177 = 433.00 and stores amount 2.
		assertEquals("¥433.00", text(R.id.level1_layoutshowtotal_price));
		assertEquals(2, cart().get(0).getAmount());
		row.findViewById(R.id.zxmarketmodulcar_layout1_cart_delete).performClick();
		idle();
		assertEquals("确定要删除该商品吗？", dialogText());
		// Cancelling the confirm dialog leaves both cart rows in place.
		press(R.id.quit_btn);
		assertEquals(2, cart().size());
		row.findViewById(R.id.zxmarketmodulcar_layout1_cart_delete).performClick();
		idle();
		press(R.id.sure_btn);
		assertEquals(1, cart().size());
		// Deleting p1 leaves only p2 at 2×88.50 = 177.00.
		assertTrue(screen().containsAll(Arrays.asList("购物车中共有1件商品", "¥177.00")));
		list.getAdapter().getView(0, null, list).findViewById(R.id.moduleCar_lin).performClick();
		waitUntil(() -> top() instanceof ZXMarketModuleLayout1DetailFragment && text(R.id.zxmarketmodule_base_detail_show_title).equals("半合成机油"));
	}

	@Test
	public void aProductRemovedFromTheShopSaysSoOnItsDetailPage() {
		openProduct(2, "矿物机油");
		addToCart(1);
		Map<String, Object> p = Store.find(server().store.list("products"), "id", "p3");
		// Disabling p3 on the server after it was put in the cart makes opening it from the cart
		// show the removed-product dialog.
		p.put("enable", false);
		try {
			tab(R.id.button_btn1_linearlayout2);
			ListView list = (ListView) home.findViewById(R.id.zxmarketmodulecart_layout1_listView);
			list.getAdapter().getView(0, null, list).findViewById(R.id.moduleCar_lin).performClick();
			waitForDialog("该产品已下架");
		} finally {
			// The flag is removed in finally so the product record is restored even when the wait
			// fails.
			p.remove("enable");
		}
	}

	/**
	 * The prefix lets one helper fill both the cart checkout form (enquiry_list_) and the buy-now
	 * form (zxmarketmodule_base_order_enquiry_).
	 */
	void fillConsignee(String prefix) {
		type(id(prefix + "consignee"), "李四");
		type(id(prefix + "phone"), "13900000000");
		type(id(prefix + "email"), "237000");
		type(id(prefix + "address"), "六安市裕安区");
	}

	int id(String name) {
		// Resolves a view id from its name at run time, which is what lets fillConsignee build ids
		// from a prefix.
		return home.getResources().getIdentifier(name, "id", home.getPackageName());
	}

	void waitForDialog(String message) {
		// Matches by prefix because dialog messages may go on after the text a test checks, as the
		// order-total confirmation does.
		waitUntil(() -> dialog() instanceof ConfirmDialog && dialog().isShowing() && dialogText().startsWith(message));
	}

	/** Buys two of the second product from its detail page; returns on the payment page. */
	void buyNow(String memberId) {
		login(memberId);
		openProduct(1, "半合成机油");
		// One add click raises the amount from 1 to 2, so the order total is 2×88.50 = 177.00.
		click(R.id.zxmarketmodule_base_detail_add);
		click(R.id.zxmarketmodule_base_detail_immediately_buy_add);
		waitUntil(() -> screen().contains("¥177.00"));
		fillConsignee("zxmarketmodule_base_order_enquiry_");
		click(R.id.zxmarketmodule_base_order_orders_sumbit);
		waitForDialog("订单总额：¥177.00");
		press(R.id.sure_btn);
		waitUntil(() -> top() instanceof ZXMarketModuleOrderFromFragment);
	}

	@Test
	public void checkoutCatchesEmptyFieldsThenSavesTheOrderEmptiesTheCartAndRemembersTheAddress() throws Exception {
		login("m5");
		openProduct(0, "全合成机油");
		addToCart(2);
		tab(R.id.button_btn1_linearlayout2);
		click(R.id.zxmarketmodulecart_submit);
		// Two p1 at 128.00 give 256.00 on the checkout page.
		assertEquals("¥256.00", text(R.id.product_list_total_prices));
		click(R.id.orders_list_sumbit);
		// Required fields are checked in order (consignee, phone, address), and each refusal is a
		// synchronous toast.
		assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
		type(R.id.enquiry_list_consignee, "李四");
		click(R.id.orders_list_sumbit);
		assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());
		type(R.id.enquiry_list_phone, "13900000000");
		click(R.id.orders_list_sumbit);
		assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
		fillConsignee("enquiry_list_");
		click(R.id.orders_list_sumbit);
		waitForDialog("订单总额：¥256.00");
		press(R.id.sure_btn);
		waitUntil(() -> top() instanceof ZXMarketModuleOrderFromFragment);
		Map<String, Object> order = lastOrder();
		assertEquals("m5", order.get("memberId"));
		assertEquals(order.get("orderNO"), text(R.id.order_from_no));
		assertEquals("￥256.00", text(R.id.order_from_price));
		// A successful checkout empties the local cart.
		assertTrue(cart().isEmpty());
		// The consignee's name and address are saved to the "Buyaddress" preferences for the next
		// order; the write is waited for, since it may come after the page change.
		waitUntil(() -> "六安市裕安区".equals(ConfigUtils.readConfig(home, "Buyaddress", "BookerAddress", null, 5)));
		assertEquals("李四", ConfigUtils.readConfig(home, "Buyaddress", "BookerName", null, 5));
	}

	@Test
	public void buyNowFromTheDetailPageSavesAnOrderOfThatProduct() {
		buyNow("m6");
		Map<String, Object> order = lastOrder();
		assertEquals("m6", order.get("memberId"));
		// The order keeps one item entry per product, with the amount chosen on the detail page.
		assertEquals("[{productId=p2, amount=2}]", order.get("items").toString());
		assertEquals("￥177.00", text(R.id.order_from_price));
	}

	@Test
	public void aProductWithoutAPriceIsStillBoughtNow() {
		Map<String, Object> p = Store.find(server().store.list("products"), "id", "p2");
		// An empty price is totalled as 0.00 and the order is still placed; finally restores the
		// seeded 88.50 even if a step fails.
		p.put("price", "");
		try {
			login("m8");
			openProduct(1, "半合成机油");
			click(R.id.zxmarketmodule_base_detail_immediately_buy_add);
			waitUntil(() -> top() instanceof ZXMarketModuleLayout1_Orders_DetailFragment && screen().contains("半合成机油"));
			fillConsignee("zxmarketmodule_base_order_enquiry_");
			click(R.id.zxmarketmodule_base_order_orders_sumbit);
			waitForDialog("订单总额：¥0.00");
			press(R.id.sure_btn);
			waitUntil(() -> top() instanceof ZXMarketModuleOrderFromFragment);
		} finally {
			p.put("price", "88.50");
		}
		assertEquals("m8", lastOrder().get("memberId"));
	}

	@Test
	public void payingTheNewOrderFailsWithTheStandInAndSucceedsWhenTheTestMakesItPay() {
		buyNow("m7");
		// The first pay attempt ends in the failure dialog; after the PayTask result status is set
		// to "9000", the next attempt ends in the success dialog.
		click(R.id.order_from_sumit);
		waitForDialog("购买失败");
		press(R.id.about_finish_btn);
		PayTask.setResultStatus("9000");
		click(R.id.order_from_sumit);
		waitForDialog("购买成功");
		press(R.id.about_finish_btn);
		// Closing the success dialog leaves a product detail page on top.
		assertTrue(top() instanceof ZXMarketModuleLayout1DetailFragment);
	}

	void openOrders(String memberId) {
		login(memberId);
		tab(R.id.button_btn1_linearlayout3);
		// The list is ready once any row starts with the order-number label.
		waitUntil(() -> screen().stream().anyMatch(t -> t.startsWith("订单号：")));
	}

	void filter(int option) {
		click(R.id.statusbutton);
		// The status button opens a popup window, and the filter option is clicked inside its
		// content view.
		shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
		idle();
	}

	@Test
	public void myOrdersAreListedAndFilteredByStatus() {
		openOrders("101");
		// Member 101 has three orders, listed newest order number first.
		assertTrue(screen().containsAll(Arrays.asList("共3个订单", "订单号：201506030003", "订单号：201506020002", "订单号：201506010001")));
		assertEquals("全部订单", text(R.id.statusbutton));
		filter(R.id.shipped_relative);
		waitFor("共1个订单");
		assertTrue(screen().containsAll(Arrays.asList("已发货", "订单号：201506020002", "¥35.00")));
		filter(R.id.quited_relative);
		waitFor("订单号：201506030003");
		filter(R.id.no_shiping_relative);
		waitFor("订单号：201506010001");
		filter(R.id.recevied_relative);
		// No order of member 101 matches this status, so the empty-data text is shown.
		waitFor("暂无数据");
	}

	@Test
	public void orderDetailListsItsProductsAndOpensOne() {
		openOrders("101");
		// Index 2 is the oldest of the three orders, 201506010001, which is unpaid and unshipped
		// and holds two p1 at 128.00, totalling 256.00.
		clickItem(R.id.zxmarketmoduleorder_listView, 2);
		waitFor("订单号：201506010001");
		assertTrue(screen().containsAll(Arrays.asList("未支付,未发货", "全合成机油", "2", "¥128.00", "¥256.00", "继续支付", "取消订单")));
		clickItem(R.id.zxmarketmoduleorde_detail_listView, 0);
		waitUntil(() -> top() instanceof ZXMarketModuleLayout1DetailFragment && text(R.id.zxmarketmodule_base_detail_show_title).equals("全合成机油"));
	}

	@Test
	public void aPendingOrderIsPaidWithAlipayOrTheMerchantIsCalledWhenPaymentIsOff() {
		openOrders("101");
		clickItem(R.id.zxmarketmoduleorder_listView, 2);
		waitFor("继续支付");
		click(R.id.zxmarket_zhixun);
		waitForDialog("购买失败");
		press(R.id.about_finish_btn);
		// With online payment off, the same pay button calls the merchant instead of starting
		// Alipay.
		DevConfig.isOnlinePay = false;
		home.onBackPressed();
		idle();
		clickItem(R.id.zxmarketmoduleorder_listView, 2);
		// The detail page is reopened so that it reads the new flag, and the wait lasts until it
		// has loaded its merchantInfo field before the button is clicked.
		waitUntil(() -> top() instanceof ZXMarketModuleOrderLayout1DetailFragment && ReflectionHelpers.getField(top(), "merchantInfo") != null);
		click(R.id.zxmarket_zhixun);
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0564-3210000", call.getDataString());
	}

	Map<String, Object> addOrder(String memberId, int payStatus) {
		// Builds an open order (status 1) of one p3 for the member, with the given pay status; its
		// order number is "20150701" plus the member id, such as "20150701m11".
		Map<String, Object> o = Store.obj("id", server().store.newId(), "orderNO", "20150701" + memberId, "memberId", memberId, "status", 1,
				"payStatus", payStatus, "createDate", "2015-07-01 10:00:00", "personName", "李四", "personMobilePhone", "13900000000",
				"personAddress", "六安市裕安区", "items", new java.util.ArrayList<>(Arrays.asList(Store.obj("productId", "p3", "amount", 1))));
		server().store.list("orders").add(o);
		return o;
	}

	@Test
	public void cancellingAnOrderAsksFirstThenMarksItCancelledOnTheServer() {
		Map<String, Object> o = addOrder("m11", 0);
		openOrders("m11");
		clickItem(R.id.zxmarketmoduleorder_listView, 0);
		waitFor("取消订单");
		click(R.id.zxmarket_quit_orders);
		assertEquals("确定要取消该订单吗？", dialogText());
		press(R.id.quit_btn);
		// Cancelling the confirm dialog leaves the server order at status 1.
		assertEquals("1", o.get("status").toString());
		click(R.id.zxmarket_quit_orders);
		press(R.id.sure_btn);
		waitForDialog("订单已取消");
		// Confirming sets the server order's status to 5, and the list then shows it as cancelled.
		assertEquals("5", o.get("status").toString());
		press(R.id.about_finish_btn);
		waitFor("已取消");
	}

	@Test
	public void aCancelledOrderOffersNoPayment() {
		addOrder("m13", 0).put("status", 5);
		openOrders("m13");
		clickItem(R.id.zxmarketmoduleorder_listView, 0);
		waitFor("未支付,已取消");
		// An order with status 5 hides the pay button entirely.
		assertEquals(android.view.View.GONE, home.findViewById(R.id.zxmarket_zhixun).getVisibility());
	}

	@Test
	public void anOrderWithoutOneKeyKeepsTheOthers() throws Exception {
		// Parses an order JSON that lacks some keys; the keys that are present must still be read.
		AppOrderVO order = AppOrderVO.createFromJSON(new JSONObject("{\"id\":\"o9\",\"orderNO\":\"201506090009\",\"status\":3,\"productOrderVOList\":[]}"));
		assertEquals("201506090009", order.getOrderNO());
		assertEquals(3, order.getStatus());
		assertEquals(0, order.getProductOrderVOList().size());
	}

	@Test
	public void aPaidOrderCannotBeCancelled() {
		Map<String, Object> o = addOrder("m12", 1);
		openOrders("m12");
		clickItem(R.id.zxmarketmoduleorder_listView, 0);
		waitFor("取消订单");
		click(R.id.zxmarket_quit_orders);
		press(R.id.sure_btn);
		// With payStatus 1 the cancel request is refused and the server status stays 1.
		waitForDialog("取消订单失败");
		assertEquals("1", o.get("status").toString());
	}
}
