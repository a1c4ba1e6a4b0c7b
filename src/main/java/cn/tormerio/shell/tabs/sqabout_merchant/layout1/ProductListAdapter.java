/*
 * Builds one product row per call for a list: a fresh row gets an asset background, the first
 * product image, rating, title, price and currency/unit text. Each row's click goes to a
 * ProductItemClickListener that receives this adapter and the row position. The listener callers
 * supply through SetproductClickListen is kept in a public field on the adapter.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.nh.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 产品列表适配器
 * 
 */
public final class ProductListAdapter extends BaseListAdapter<SpecialPageInfo> {

	/** 点击事件的接口 */
	public ProductClickListener productClickListener;

	/**
	 * Created once in the constructor from the context and reused for every row.
	 */
	LayoutInflater inflater;

	public ProductListAdapter(List<SpecialPageInfo> list, Context mContext) {
		super(list, mContext);
		inflater = LayoutInflater.from(mContext);
	}

	public void SetproductClickListen(ProductClickListener productClickListener) {
		this.productClickListener = productClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The recycled convertView is not used; every call inflates and fills a new row.
		View view = inflater.inflate(R.layout.adapter_tabs_sqabout_merchant_layout1_productlist, null);

		Bitmap bitmap1 = AssetBitmapLoader.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/skin-013/images/more-bg.png");
		view.setBackgroundDrawable(new BitmapDrawable(bitmap1));

		SpecialPageInfo p = listObject.get(position);
		ImageView imageViewProduct = (ImageView) view.findViewById(R.id.imageView1);

		String url = null;
		// Only the first image is considered, and only if it is non-null with a non-empty URL;
		// otherwise url stays null.
		if (p.getProductImageVOList().size() > 0 && p.getProductImageVOList().get(0) != null) 
		{
			if (!TextUtils.isEmpty(p.getProductImageVOList().get(0).getImageURL())) 
			{
				url = p.getProductImageVOList().get(0).getImageURL();
			}
		}
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.setBitmapWithURL(imageViewProduct, url, 80, 60);
		}else{
			// With no URL the image view's background is cleared instead of loading anything.
			imageViewProduct.setBackgroundDrawable(null);
		}
		// 设置评分
		AppsRatingView appsRatingView = (AppsRatingView) view.findViewById(R.id.rating_view);
		if (!TextUtils.isEmpty(p.getRating())) {
			// Only the first character of the rating string is passed to the rating view.
			appsRatingView.setRating(p.getRating().charAt(0));
		}

		TextView tvTitle = (TextView) view.findViewById(R.id.textview_title);
		TextView tvPrice = (TextView) view.findViewById(R.id.textview_price);
		TextView tvUnit = (TextView) view.findViewById(R.id.textview_unit);
		TextView tvCurreny = (TextView) view.findViewById(R.id.textview_curreny);
		if (!TextUtils.isEmpty(p.getRatingLable())) {
			// The label is shown with a colon appended, e.g. "Score" becomes "Score:".
			tvUnit.setText(p.getRatingLable() + ":");
		}
		tvTitle.setText(p.getProductName());
		try 
		{
			if (!TextUtils.isEmpty(p.getPrice())) {
				// Example: price "12.5" becomes "￥12.50" through the "0.00" pattern; a non-numeric
				// price throws NumberFormatException, caught below, leaving the price text as laid
				// out.
				double price = Double.valueOf(p.getPrice());
				tvPrice.setText("￥" + new DecimalFormat("0.00").format(price));// 保留两位小数的价格
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		try {
			if (!TextUtils.isEmpty(p.getUnit())) {
				if (!TextUtils.isEmpty(p.getUnit())) {
					// The unit "other" shows the free-text unit; any other unit must parse as an
					// integer for StringUtils.filterUnit, and a parse failure is swallowed by the
					// catch below, leaving the currency text unset.
					if (p.getUnit().equals("other")) {
						// 当选的是其他时
						tvCurreny.setText(MainTools.filterCurrency(p.getCurrency(), mContext) + "/" + p.getUnit_text());
					} else {
						tvCurreny.setText(MainTools.filterCurrency(p.getCurrency(), mContext) + "/" + StringUtils.filterUnit(Integer.parseInt(p.getUnit())));
					}
				} else {
					// 不存在时的单位
					tvCurreny.setText(MainTools.filterCurrency(p.getCurrency(), mContext));
				}
			}
		} catch (Exception e) {

		}

		// A new listener is made per row so each carries its own position.
		view.setOnClickListener(new ProductItemClickListener(this, position));
		return view;
	}
}
