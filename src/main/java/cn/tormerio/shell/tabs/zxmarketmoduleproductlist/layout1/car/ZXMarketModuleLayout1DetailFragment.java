/*
 * Shows one product's detail screen. On first resume it posts the product id to the server's
 * detail action, parses the callback-wrapped JSON reply into dataInfo, and fills the title, price,
 * unit, rating, HTML description and an image pager from it. A quantity field with minus and plus
 * buttons feeds two actions: opening the order screen with the product id and count, or inserting
 * or updating the product's row in the local shopping-cart table. Views, the adapter and its image
 * list are built in onCreateView before any data arrives, and the list is later refilled in place.
 * A failed request, an empty reply or a withdrawn product replaces the scroll view with an empty
 * view or a dialog.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.views.AppsToast;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.ShoppingCart;
import cn.tormerio.base.vo.nh.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.liuanqicheweixiu.AppsSplashActivity;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order.AppsScrollView;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the listener for the pager, the four buttons, the detail request and the loading
 * dialog, because the class implements all four callback interfaces itself.
 */
@SuppressLint("ValidFragment")
public class ZXMarketModuleLayout1DetailFragment extends AppsNormalFragment implements OnPageChangeListener, OnClickListener,HttpRequestListener,LoadingDialogCancelListener {
	
	private Context mContext;
	private Resources mResources;
	private ViewPager viewPager;
	private AppsShowPageAdapter mAppsPageAdapter;
	private AppsPageControl mAppsPageControl;
	private TextView mShowTitle;
	private TextView mPrice;
	private TextView mUnit;
	private Button mShoppingCart; //加入购物车
	private Button mReduceButton;
	private Button mAddButton;
	EditText mCount;
	private WebView mWebView;
	private RelativeLayout OperationBuy;
	private Button ImmediatelyBuy;
	private TextView RatingLabel;
	private AppsRatingView mAppsRatingView;
	private AppsEmptyView mAppsEmptyView;
	private AppsScrollView mScrollView;
	String id;
	/**
	 * The same list object is handed to mAppsPageAdapter in onCreateView; intShowView clears and
	 * refills it, so the adapter shows new images without being recreated.
	 */
	private ArrayList<AppsImageView> AppsImageViewList;
	protected AppsLoadingDialog loginDialog;
//	 订单数据库存储
	AppDatabaseHelper mDatabaseHelper;
	/**
	 * Stays null if getOrdersDao throws in onCreateView; cart rows are matched on recordId, which
	 * holds the product id.
	 */
	private Dao<ShoppingCart, Integer> ShoppingCartDao = null;
	
	/**
	 * Once dataInfo is set, onResume re-renders from it instead of sending another request.
	 */
	private SpecialPhotoInfoTabVO.SpecialPageInfo mInfors,dataInfo;
	private String ServerUrL,mUrL;
	HttpRequest request;
	/**
	 * This one map is passed to every startLoadImage call for the pager images.
	 */
	HashMap<String, Object> lmap = new HashMap<String, Object>();
	public AppsToast toast;
	private String title;
	
	/**
	 * The public no-argument constructor lets the framework recreate the fragment; the
	 * two-argument constructor below passes the navigation parent and tab count to the base class.
	 */
	public ZXMarketModuleLayout1DetailFragment() {
		
	}

	@SuppressLint("ValidFragment")
	public ZXMarketModuleLayout1DetailFragment(AppsRootFragment navigationFragment,int tabCount) {
		super(navigationFragment, tabCount);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Dismisses the spinner first, then hides the detail content and shows the no-network
		// state of the empty view.
		onCancelLoadingDialog();
		mScrollView.setVisibility(View.GONE);
		mAppsEmptyView.setVisibility(View.VISIBLE);
		mAppsEmptyView.setNotNetShow();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(result)) {
			JSONObject objectData =null ;
			try {
				objectData = MainTools.subStringToJSONObject(result);
				// The reply is wrapped in the JSONP callback named in initData. "apps123callback("
				// is 16 characters, so cutting 16 from the front and one from the end leaves the
				// payload. An empty payload or the literal null means the product is no longer
				// listed.
				if (result.length()>16) {
					String str = result.substring(16, result.length()-1);
					if (!TextUtils.isEmpty(str) && !str.equals("null")) {
						
					}else{
						// Both views are hidden so only the dialog shows, and returning here skips
						// parsing and leaves dataInfo as it was.
						mScrollView.setVisibility(View.GONE);
						mAppsEmptyView.setVisibility(View.GONE);//表示点击查看产品详情时，该产品已下架。
						ConfirmDialog dialog = new ConfirmDialog(mContext,1);
						dialog.show();
						dialog.setDialogMessage(R.string.products_fall);
						dialog.setDialogBtClickinterfaceListen(new DetailDialogListener(this,dialog));
						return ;
					}
				}	
				// objectData is parsed from the whole reply, not from str. An empty object leaves
				// dataInfo null, which leads to the empty-content branch below.
				if (objectData!=null&&objectData.length()>0) {
					dataInfo = SpecialPhotoInfoTabVO.SpecialPageInfo.createFromJSON(objectData);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// A caught JSONException is only printed and leaves dataInfo unchanged, so dataInfo
			// alone decides between rendering and the empty-content state.
			if(dataInfo!=null){
				intShowView();
			}else{
				mScrollView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setEmptyContentShow();
			}
		}
	}

	/**
	 * Posts the product id and the callback name to ServerUrL plus the detail action path. The
	 * response parser relies on that callback name's length. The reply arrives in
	 * httpRequestDidFinish or httpRequestDidFail.
	 */
	protected void initData() {
		request = new HttpRequest(mContext);
		Map<String,String> map = new HashMap<String,String>();
		map.put("productId", id);
		map.put("jsoncallback", "apps123callback");
		mUrL = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getZXProductDetail.action").toString();
		if (loginDialog!=null) {
			loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		}
		request.post(this, mUrL, map);
	}
	
	public void initView(View v) {
		mScrollView = (AppsScrollView) v.findViewById(R.id.zxmarketmodule_base_detail_scrollview);
		viewPager = (ViewPager) v.findViewById(R.id.zxmarketmodule_base_detail_viewpage);
		
		// The pager is three quarters as tall as the screen is wide, a 4:3 frame; for example, a
		// 720-pixel-wide screen gives a height of 540.
		int heightInt = (int) (AppsSplashActivity.screenWidth * 0.75f);
		viewPager.setLayoutParams(new LayoutParams(AppsSplashActivity.screenWidth, heightInt));
		MainTools.AddViewInCustomViewAbove(mContext, viewPager);
		// The adapter already wraps AppsImageViewList, which stays empty until intShowView fills
		// it.
		viewPager.setAdapter(mAppsPageAdapter);
		mAppsPageControl = (AppsPageControl) v
				.findViewById(R.id.zxmarketmodule_base_detail_pagecontrol);
		viewPager.setOnPageChangeListener(this);
		
		mUnit = (TextView) v.findViewById(R.id.zxmarketmodule_base_detail_unit);
		mAppsEmptyView = (AppsEmptyView) v.findViewById(R.id.zxmarketmodule_base_detail_empty);
		mShowTitle = (TextView) v.findViewById(R.id.zxmarketmodule_base_detail_show_title);
		mPrice = (TextView) v.findViewById(R.id.zxmarketmodule_base_detail_price);
		mAppsRatingView = (AppsRatingView) v.findViewById(R.id.zxmarketmodule_base_detail_degrees_view);
		
		// This button, the purchase bar and the cart button each keep their layout background
		// unless their asset bitmap loads, in which case the bitmap replaces it.
		ImmediatelyBuy = (Button) v.findViewById(R.id.zxmarketmodule_base_detail_immediately_buy_add);
		Bitmap mBitmap = AssetBitmapLoader.getInstance().getBitmap(mContext,
				"assets/zxMarketModuleResource/immediately_buy_bt.png");
		if (mBitmap != null) {
			ImmediatelyBuy
					.setBackgroundDrawable(new BitmapDrawable(mBitmap));
		}
		
		OperationBuy = (RelativeLayout) v.findViewById(R.id.purchase_operation_relative);
		Bitmap mOperationBuy = AssetBitmapLoader.getInstance().getBitmap(mContext,
				"assets/zxMarketModuleResource/purchase_operation.png");
		if (mOperationBuy != null) {
			OperationBuy
					.setBackgroundDrawable(new BitmapDrawable(mOperationBuy));
		}
		
		mShoppingCart = (Button) v.findViewById(R.id.zxmarketmodule_base_detail_shopping_cart);
		Bitmap mShoppingCart1 = AssetBitmapLoader.getInstance().getBitmap(mContext,
				"assets/zxMarketModuleResource/shopping_cart_bt.png");
		if (mShoppingCart1 != null) {
			mShoppingCart
					.setBackgroundDrawable(new BitmapDrawable(mShoppingCart1));
		}
		
		mReduceButton = (Button) v.findViewById(R.id.zxmarketmodule_base_detail_delete);
		mAddButton = (Button) v.findViewById(R.id.zxmarketmodule_base_detail_add);
		mWebView = (WebView) v.findViewById(R.id.zxmarketmodule_base_category_detail);
		mCount = (EditText) v.findViewById(R.id.zxmarketmodule_base_detail_category_count);
		
		ImmediatelyBuy.setOnClickListener(this);
		mShoppingCart.setOnClickListener(this);
		mReduceButton.setOnClickListener(this);
		mAddButton.setOnClickListener(this);
		
		RatingLabel = (TextView) v.findViewById(R.id.zxmarketmodule_base_detail_ratingLabel);
		
		// The text is set before DetailAmountWatcher is attached, so setting this initial 1 does
		// not reach the watcher.
		mCount.setText("1");
		
		// A centred 500 ms toast, reused for both shopping-cart messages.
		toast = new AppsToast(mContext);
		toast.setToastTextView(true);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER, 0, 0);
		mCount.addTextChangedListener(new DetailAmountWatcher(this));
	}
	
	/**
	 * Renders dataInfo into the views after a successful response, and again from onResume when
	 * data is already held. An exception here is only printed, so a failure partway leaves the
	 * earlier views filled and the rest untouched.
	 */
	public void intShowView() {
		try {
			setTitle(dataInfo.getProductName());
			mShowTitle.setText(dataInfo.getProductName());
			String Currency = "";
			String units = "";
			try {
				// Currency and unit codes are parsed as integers and mapped to text, and a unit of
				// "other" uses the free-text unit instead. A parse failure is swallowed and leaves
				// both strings at whatever they held, empty by default.
				Currency = StringUtils.filterCurrency(Integer.valueOf(dataInfo.getCurrency()));
				if (!TextUtils.isEmpty(dataInfo.getUnit())) {
					if (dataInfo.getUnit().equals("other")) {
						 units = dataInfo.getUnit_text();
					}else{
						units = StringUtils.filterUnit(Integer.valueOf(dataInfo.getUnit()));
					}
				}
			} catch (Exception e) {
			}
			// With no unit the label shows only the currency; otherwise it shows currency/unit.
			if (units.equals("")) {
				mUnit.setText(Currency);
			}else{
				mUnit.setText(Currency+"/"+units);
			}
			if (!TextUtils.isEmpty(dataInfo.getPrice())) {
				double mPrices = Double.valueOf(dataInfo.getPrice());
				// The price is shown with two fixed decimals, so "12.5" appears as ￥12.50 and "3"
				// as ￥3.00.
				DecimalFormat g1 = new DecimalFormat("0.00");
				mPrice.setText("￥"+g1.format(mPrices));
			}
			if (!dataInfo.getRatingLable().equals("")) {
				RatingLabel.setText(dataInfo.getRatingLable()+":");
			}
			
			if (!TextUtils.isEmpty(dataInfo.getRating())) {
				// Only the first character of the rating string is passed to the rating view.
				mAppsRatingView.setRating(dataInfo.getRating().charAt(0));
			}

			// The remark is loaded as UTF-8 HTML with no base URL.
			mWebView.loadDataWithBaseURL(null, dataInfo.getRemark(), "text/html", "utf-8",null);

			
			
			// The list is cleared first so that re-rendering from onResume does not add a second
			// copy of the images. Entries with an empty URL are skipped, so the page count can be
			// lower than the number of images in dataInfo.
			AppsImageViewList.clear();
			if (dataInfo.getProductImageVOList().size()>0) {
				for (int i = 0; i < dataInfo.getProductImageVOList().size(); i++) {
					if (!TextUtils.isEmpty(dataInfo.getProductImageVOList().get(i).getImageURL())) {
						AppsImageView ImageView = new AppsImageView(mContext);
						ImageView.startLoadImage(dataInfo.getProductImageVOList().get(i).getImageURL(), 0, true, lmap);
						AppsImageViewList.add(ImageView);
					}
				}
				// The page control and adapter are updated only when at least one image has a URL.
				if (AppsImageViewList.size()>0) {
					mAppsPageControl.setPageSize(AppsImageViewList.size());
					mAppsPageControl.setCurrentPage(0);
					mAppsPageAdapter.setCount(AppsImageViewList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if(null != loginDialog){
			loginDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Decrements only while the count is above 1, so minus never takes it below 1; an empty
		// field is left alone.
		case R.id.zxmarketmodule_base_detail_delete://减号
			StringUtils.hideKeyboard(getActivity(), mCount.getWindowToken());
			String mString = mCount.getText().toString();
			
			if (!TextUtils.isEmpty(mString)) {
				int account = Integer.valueOf(mString);
				if (account>1) {
					account--;
					mCount.setText(account+"");
				}
			}
			break;
		// Increments any count of 0 or more; a negative typed value is left unchanged.
		case R.id.zxmarketmodule_base_detail_add://加号
			StringUtils.hideKeyboard(getActivity(), mCount.getWindowToken());
			String mString1 = mCount.getText().toString();
			
			if (!TextUtils.isEmpty(mString1)) {
				int account = Integer.valueOf(mString1);
				if (account>=0) {
					account++;
					mCount.setText(account+"");
				}
			}
			break;
		case R.id.zxmarketmodule_base_detail_immediately_buy_add://立即购买
			
			StringUtils.hideKeyboard(getActivity(), mCount.getWindowToken());
			ZXMarketModuleLayout1_Orders_DetailFragment fragment = new ZXMarketModuleLayout1_Orders_DetailFragment(navigationFragment, 0);
			Bundle bundle=new Bundle();;
			bundle.putSerializable("mId", dataInfo.getId());
			// validates the entered amount, falling back to 1
			try {
				 Integer.valueOf(mCount.getText().toString());
			} catch (NumberFormatException e) {
				mCount.setText("1");
				e.printStackTrace();
			}	
			// A non-numeric count has just been reset to 1, so the order screen gets the typed
			// number or 1. The product id goes under mId, the same key this fragment reads in
			// onCreateView.
			bundle.putInt("count", Integer.valueOf(mCount.getText().toString()));
			navigationFragment.pushNext(fragment, true);
			fragment.setArguments(bundle);
			
			break;
		case R.id.zxmarketmodule_base_detail_shopping_cart://加入购物车
			
			StringUtils.hideKeyboard(getActivity(), mCount.getWindowToken());
			try {
				if (dataInfo!=null) {
					// Looks up cart rows whose recordId equals this product's id; any match means
					// the product is already in the cart.
					List<ShoppingCart> mShoppingCart = ShoppingCartDao.queryForEq("recordId", dataInfo.getId());
					boolean ibool = mShoppingCart!=null && mShoppingCart.size()>0 ?true:false;
					
					if (!ibool) {
						// The new row copies price, category code, name, first image URL, rating
						// and unit from dataInfo, plus the typed quantity. A field whose source is
						// empty is left unset. The success toast shows only when create reports at
						// least one inserted row.
						ShoppingCart mCart = new ShoppingCart();
						if (!TextUtils.isEmpty(dataInfo.getPrice())) {
							float mPrices = Float.valueOf(dataInfo.getPrice());
							mCart.setPrice(mPrices);
						}
						
						mCart.setProductCode(dataInfo.getCategoryCode());
						mCart.setTitle(dataInfo.getProductName());
						String mString2 = mCount.getText().toString();
						if (dataInfo.getProductImageVOList()!=null && dataInfo.getProductImageVOList().size()>0) {
							if (!TextUtils.isEmpty(dataInfo.getProductImageVOList().get(0).getImageURL())) {
								mCart.setImageUrl(dataInfo.getProductImageVOList().get(0).getImageURL());
							}
						}
						if (!TextUtils.isEmpty(dataInfo.getRating())) {
							mCart.setRating(Integer.valueOf(dataInfo.getRating()));
						}
						if (!TextUtils.isEmpty(mString2)) {
							mCart.setAmount(Integer.valueOf(mString2));
						}
						mCart.setUnit(dataInfo.getUnit());
						mCart.setRecordId(dataInfo.getId());
						int mInsert = ShoppingCartDao.create(mCart);
						if (mInsert>0) {
							toast.setToastTitle(mResources.getString(R.string.add_shopping_cart));
							toast.show();
						}
					}else{
						// Uses the first matching row and overwrites its amount with the typed
						// quantity only when the two differ. The already-in-cart toast shows
						// either way.
						ShoppingCart mCart = mShoppingCart.get(0);
						String mString2 = mCount.getText().toString();
						if (Integer.valueOf(mString2)!=mCart.getAmount()) {
							mCart.setAmount(Integer.valueOf(mString2));
							ShoppingCartDao.update(mCart);
							toast.setToastTitle(mResources.getString(R.string.added_shopping_cart));//已购物车里面存在该产品
							toast.show();
						}else{
							toast.setToastTitle(mResources.getString(R.string.added_shopping_cart));//已购物车里面存在该产品
							toast.show();
						}
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_zxmarketmoduleproductlist_layout1_order_commom_view_detail_common, container, false);
		// The product id is read from the mId argument, and title is read the same way below, so
		// arguments must be set before the view is created.
		id = (String) getArguments().get("mId");
		
		mContext = getActivity();
		mResources = mContext.getResources();
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		loginDialog=new AppsLoadingDialog(mContext, R.style.LoadingDialog,this);
		AppsImageViewList = new ArrayList<AppsImageView>();
		// The adapter and the list it wraps are created together here, before initView attaches
		// the adapter to the pager.
		mAppsPageAdapter = new AppsShowPageAdapter(mContext, AppsImageViewList);
		
		 // 初始化数据库存储辅助类
		mDatabaseHelper = new AppDatabaseHelper(mContext);
		try {
			// On SQLException the DAO stays null and the error is only printed.
			ShoppingCartDao = mDatabaseHelper.getOrdersDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		title = getArguments().getString("title");
		initView(view);
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		// Hides the keyboard while mCount still has a window token, before the base class tears
		// down the view.
		StringUtils.hideKeyboard(getActivity(), mCount.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Any change in the pager's scroll state turns off smooth scrolling of the outer scroll
		// view, and each onPageScrolled call turns it back on.
		mScrollView.setSmoothScrollingEnabled(false);	
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		mScrollView.setSmoothScrollingEnabled(true);
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the page-control dots on the same index as the pager.
		mAppsPageControl.setCurrentPage(position);
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		// The first resume fetches the product; a later resume with data already held re-renders
		// dataInfo without a new request.
		if (dataInfo!=null) {
			intShowView();
		}else{
			initData();
		}
	}
	
	
}
