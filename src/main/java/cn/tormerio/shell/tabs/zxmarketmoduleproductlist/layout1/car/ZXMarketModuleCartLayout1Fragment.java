/*
 * Shows the shopping cart: rows are read from an ORMLite Dao of ShoppingCart records on each
 * resume, given to a CartListAdapter, and summed into a row count above the list and a price total
 * in the list footer. The public quantity methods take a row's EditText and position, change the
 * text, store the new amount and recompute the total. onCreateView must run first, since it
 * creates the list, adapter, Dao and views the other methods use. The footer button sends the
 * current list to an order fragment, and deletes go through a confirmation dialog.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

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
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.vo.nh.ShoppingCart;
import cn.tormerio.shell.liuanqicheweixiu.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 商城模块层级1购物车首页
 * 
 */
public class ZXMarketModuleCartLayout1Fragment extends AppsRootFragment implements
		View.OnClickListener {

	private AppsEmptyView emptyView;
	LayoutInflater inflater;
	private View footerView;
	protected ListView listView;
	private Button submitButton;
	private Resources resources;
	CartListAdapter cartAdapter;
	protected ArrayList<ShoppingCart> cartList;
	private TextView totalPriceView;
	private TextView totalCountView;
	// 数据库操作
	AppDatabaseHelper databaseHelper;
	/**
	 * Stays null if the helper throws while creating it in onCreateView.
	 */
	Dao<ShoppingCart, Integer> ordersDao = null;
	private Context context;

	/**
	 * Only a positive quantity is raised, so "3" becomes 4 and is stored, while "0" is stored
	 * unchanged as 0; empty text skips the update but the total is still refreshed.
	 */
	public void AddAmount(EditText mEditText, int Position) {
		String count_s = mEditText.getText().toString();
		if(!TextUtils.isEmpty(count_s)){
			int count = Integer.valueOf(count_s);
			if (count > 0) {
				// 商品数量加1
				count++;
				mEditText.setText(count + "");
			}
			cartList.get(Position).getPrice();
			// The in-memory row changes before the database update, so the total reflects the new
			// amount even if the update throws.
			cartList.get(Position).setAmount(count);
			try {
				ordersDao.update(cartList.get(Position));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// 刷新总价
		refreashPriceTotal();
	}

	/**
	 * 跳转到商品详情页面
	 * 
	 * @param position
	 */
	public void ToDetail(int position) {
		// Ignores an empty list or a position past its end.
		if (cartList == null || cartList.size() <= 0
				|| position >= cartList.size()) {
			return;
		}
		Bundle data = new Bundle();
		ShoppingCart shoppingcart = cartList.get(position);
		// The detail fragment receives the record id, title and current amount under these keys.
		data.putSerializable("mId", shoppingcart.getRecordId());
		data.putSerializable("title", shoppingcart.getTitle());
		data.putSerializable("count", shoppingcart.getAmount());
		ZXMarketModuleLayout1DetailFragment btnf = new ZXMarketModuleLayout1DetailFragment();
		btnf.setArguments(data);
		navigationFragment.pushNext(btnf, true);
	}

	/**
	 * 显示购物车 列表
	 */
	@SuppressWarnings("unchecked")
	protected final void loadCart() {
		try {
			cartList.clear();
			// The query result replaces the field, so the adapter is handed the new list through
			// setCount below.
			cartList = (ArrayList<ShoppingCart>) ordersDao.queryForAll();
			if (cartList != null && cartList.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				cartAdapter.setCount(cartList);
				// Counts rows, not units: two rows with amounts 3 and 1 show 2.
				totalCountView.setText(resources.getString(R.string.show_spcart)
						+ cartList.size()
						+ resources.getString(R.string.show_spcart_end));
				// 刷新商品总价
				refreashPriceTotal();
			} else {
				totalCountView.setText(resources.getString(R.string.show_spcart)
						+ "0" + resources.getString(R.string.show_spcart_end));
				// Hiding the list also hides its footer, with the total and submit button.
				listView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void delAmount(final int Position) {
		// Positions past the end are ignored; the listener receives this fragment, the position
		// and the dialog so it can act on the choice and close the dialog.
		if (Position < cartList.size()) {
			try {
				final ConfirmDialog deleteDialog = new ConfirmDialog(context,
						2);
				deleteDialog.show();
				deleteDialog.setDialogMessage(R.string.is_delete);
				deleteDialog.setDialogLeftButText(R.string.sure);
				deleteDialog.setDialogRightButText(R.string.quit);
				deleteDialog
						.setDialogBtClickinterfaceListen(new CartDeleteDialogListener(
								ZXMarketModuleCartLayout1Fragment.this, Position, deleteDialog));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void initView(View v) {
		emptyView = (AppsEmptyView) v
				.findViewById(R.id.zxmarketmodulecart_layout1_emptyview_base);
		listView = (ListView) v.findViewById(R.id.zxmarketmodulecart_layout1_listView);
		totalCountView = (TextView) v
				.findViewById(R.id.zxmarketmodulecart_layout1_textview);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is added before setAdapter at the end of this method, which older Android
		// releases require.
		footerView = inflater
				.inflate(
						R.layout.sumbit_shopcart_bt_view,
						null);
		listView.addFooterView(footerView);

		totalPriceView = (TextView) footerView
				.findViewById(R.id.level1_layoutshowtotal_price);
		submitButton = (Button) footerView
				.findViewById(R.id.zxmarketmodulecart_submit);
		submitButton.setOnClickListener(this);

		// 设置按钮背景图片
		Bitmap bit = AssetBitmapLoader.getInstance().getBitmap(context,
				"assets/zxMarketModuleResource/immediately_buy_bt.png");
		// If the asset cannot be loaded, the button keeps its layout background.
		if (bit != null) {
			submitButton.setBackgroundDrawable(new BitmapDrawable(bit));
		}

		listView.setAdapter(cartAdapter);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zxmarketmodulecart_submit:
			// 跳转到提交订单界面
			Bundle data = new Bundle();
			try {
				// Sends the list as currently loaded, including any amounts changed on this
				// screen.
				data.putSerializable("ShoppingCartList", cartList);
				ZXMarketModuleLayout1_OrdersList_DetailFragment osdf = new ZXMarketModuleLayout1_OrdersList_DetailFragment(ZXMarketModuleCartLayout1Fragment.this,0);
				osdf.setArguments(data);
				pushNext(osdf, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_zxmarketmoduleproductlist_layout1_car_view, container,
				false);
		// initView needs this context, so it is set before initView runs.
		context = this.getActivity();
		resources = context.getResources();
		cartList = new ArrayList<ShoppingCart>();

		cartAdapter = new CartListAdapter(this, cartList, getActivity());

		// 数据库操作
		databaseHelper = new AppDatabaseHelper(context);
		try {
			ordersDao = databaseHelper.getOrdersDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		initView(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// 关闭软键盘
		StringUtils.hideKeyboard(getActivity(), submitButton.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// 初始化数据 显示购物车 列表
		loadCart();
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// 刷新总价
	public void refreashPriceTotal() {
		if (cartList != null && cartList.size() > 0) {
			// Sums amount times price in a double: prices 12.5 and 3.0 with amounts 2 and 1 give
			// 28.0, shown as ¥28.00; an empty list leaves the previous text.
			double mTotalPrice = 0;
			for (int i = 0; i < cartList.size(); i++) {
				float price = cartList.get(i).getPrice();
				mTotalPrice += cartList.get(i).getAmount() * price;
				DecimalFormat format = new DecimalFormat("0.00");
				totalPriceView.setText("¥" + format.format(mTotalPrice));
			}
		}
	}

	/**
	 * 用户改变条目数量 商品对应价格变化
	 */

	public void removemount(EditText mEditText, int Position) {
		// Quantity never drops below 1: "2" becomes 1, while "1" stays 1 and is stored again.
		refreashPriceTotal();
		String count_s = mEditText.getText().toString();
		
		if(!TextUtils.isEmpty(count_s)){
			int count = Integer.valueOf(count_s);
			if (count > 1) {
				// 商品数量减1
				--count;
				mEditText.setText(count + "");
			}
			cartList.get(Position).getPrice();
			cartList.get(Position).setAmount(count);
			try {
				ordersDao.update(cartList.get(Position));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// 刷新总价
		refreashPriceTotal();
	}
	
}
