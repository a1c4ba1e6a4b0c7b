/*
 * Binds product rows: first image, rating, name, price, and a currency/unit label. Rows are
 * inflated only when convertView is null, and the background bitmap is set only then. Every other
 * field is rebound on each call so recycled rows show the current product. The constructors only
 * pass their arguments on to AppsBaseAdapter.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.nh.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.text.DecimalFormat;
import java.util.List;

public final class ProductAdapter extends AppsBaseAdapter<SpecialPageInfo> {

	public ProductAdapter(Context context, int resource,
			int textViewResourceId,
			List<SpecialPageInfo> items, View emptyView) {
		super(context, resource, textViewResourceId, items, emptyView);
	}

	public ProductAdapter(Context context, int resource,
			int textViewResourceId,
			List<SpecialPageInfo> items) {
		super(context, resource, textViewResourceId, items);
	}

	public ProductAdapter(Context context, int resource,
			List<SpecialPageInfo> items) {
		super(context, resource, items);
	}

	/**
	 * Views are found again on each call, not through a holder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_zxmarketmoduleproductlist_layout1,null);
			Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(context,"assets/projectinfo/www/css/skin-013/images/more-bg.png");
			convertView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		SpecialPageInfo info = items.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.zxmarketmoduleproductlist_layout1_imageView);
		String url = null;
		// The image URL is taken only from the first entry in the image list, and only if that
		// entry exists and has a non-empty URL.
		if (info.getProductImageVOList().size() > 0
				&& info.getProductImageVOList().get(0) != null
				&& !TextUtils.isEmpty(info.getProductImageVOList().get(0).getImageURL()))
			url = info.getProductImageVOList().get(0).getImageURL();
		// With no URL the background drawable is cleared, so a recycled row does not keep the last
		// product's image.
		if (!TextUtils.isEmpty(url))
			ImageLoader.setBitmapWithURL(imageView, url, 80, 60);
		else
			imageView.setBackgroundDrawable(null);
		
		
		AppsRatingView ratingView = (AppsRatingView)convertView.findViewById(R.id.zxmarketmoduleproductlist_layout1_rating_view);
		// Only the first character of the rating string is passed to the rating view. An empty
		// rating leaves the view as it was.
		if (!TextUtils.isEmpty(info.getRating())) {
			ratingView.setRating(info.getRating().charAt(0));
		}
		TextView nameTv = (TextView)convertView.findViewById(R.id.zxmarketmoduleproductlist_layout1_textview_name);
		TextView ratingTv = (TextView)convertView.findViewById(R.id.zxmarketmoduleproductlist_layout1_textview_desc);
		TextView priceTv = (TextView)convertView.findViewById(R.id.zxmarketmoduleproductlist_layout1_textview_price);
		TextView unitTv = (TextView)convertView.findViewById(R.id.zxmarketmoduleproductlist_layout1_textview_unit);
		
		ratingTv.setText(info.getRatingLable()+":");
		nameTv.setText(info.getProductName());
		// The price must parse as a double, since Double.valueOf throws NumberFormatException
		// otherwise. For example "12.5" becomes 12.5, formatted with "0.00" as "12.50", and shown
		// after the fullwidth yen/yuan sign.
		if (!TextUtils.isEmpty(info.getPrice())) {
			double f = Double.valueOf(info.getPrice()).doubleValue();
			priceTv.setText("\uffe5"+ new DecimalFormat("0.00").format(f));
		} else {
			priceTv.setText("");
		}
		// This block only logs the currency and unit that StringUtils resolves from integer codes.
		// Any exception, such as a non-numeric code, is swallowed and binding goes on.
		try {
			String currency = StringUtils.filterCurrency(Integer.valueOf(info.getCurrency()));
			String unit = StringUtils.filterUnit(Integer.valueOf(info.getUnit()).intValue());
			Log.v("gg", "Currency:" + currency);
			Log.v("gg", "Unit:" + unit);
		} catch (Exception e) {
			
		}
		
		// The label is the currency alone when the unit is empty. When the unit is not "other", it
		// is currency "/" filtered unit. When the unit is "other", unit_text is used if it is
		// non-empty, and otherwise the currency alone is shown. Example: unit "other" with empty
		// unit_text gives the currency only.
		if (TextUtils.isEmpty(info.getUnit())) {
			unitTv.setText(MainTools.filterCurrency(info.getCurrency(), context));
		} else if(!info.getUnit().equals("other")){
			unitTv.setText(MainTools.filterCurrency(info.getCurrency(), context) + "/" + StringUtils.filterUnit(info.getUnit().toString()));
		} else if (!TextUtils.isEmpty(info.getUnit_text())) {
			unitTv.setText(MainTools.filterCurrency(info.getCurrency(), context) + "/" + StringUtils.filterUnit(info.getUnit_text()));
		} else {
			unitTv.setText(MainTools.filterCurrency(info.getCurrency(), context));
		}
		
		
		
		return convertView;
	}

}
