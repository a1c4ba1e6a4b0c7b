/*
 * Renders each AppsFragmentInfo as a row with a title, a left icon and a right arrow image, and
 * reports row taps to a DidClickListener. Three sysTabName values get fixed drawables for the left
 * icon. Any other entry takes the first file name from the icon list at the same row index in
 * AppsDataInfo's more-icons list, loaded from assets. Each bound row view gets its own
 * ItemClickListener carrying its position.
 */
package cn.tormerio.shell.more.layout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

public final class MoreLayout2Adapter extends AppsBaseAdapter {
	private boolean enable;
	private View lastView;
	/**
	 * Package-visible so ItemClickListener can read it; while it is null, taps are ignored.
	 */
	DidClickListener listener;

	public MoreLayout2Adapter(Context context, int i, int i2, List list) {
		super(context, i, i2, list);
		this.enable = true;
	}

	public MoreLayout2Adapter(Context context, int i, int i2, List list, View view) {
		super(context, i, i2, list, view);
		this.enable = true;
	}

	public MoreLayout2Adapter(Context context, int i, List list) {
		super(context, i, list);
		this.enable = true;
	}

	public final View getView(int i, View view, ViewGroup viewGroup) {
		// A recycled row is reused as is; otherwise a new row is inflated with no parent.
		if (view == null) {
			view = LayoutInflater.from(this.context).inflate(R.layout.adapter_more_layout2, null);
		}
		this.lastView = view;
		AppsFragmentInfo appsFragmentInfo = (AppsFragmentInfo) this.list.get(i);
		((TextView) view.findViewById(R.id.tv_layout2)).setText(appsFragmentInfo.getTitle());
		ImageView imageView = (ImageView) view.findViewById(R.id.more_img_left_layout2);
		Bitmap bitmap;
		// For these three names the drawable resources win; other names fall through to the asset
		// icon list.
		if (appsFragmentInfo.getSysTabName().equals("SQCollect_Info_Tab")) {
			imageView.setBackgroundResource(R.drawable.image_collect);
		} else if (appsFragmentInfo.getSysTabName().equals("ZXMarketModuleCart")) {
			imageView.setBackgroundResource(R.drawable.image_shopingcar);
		} else if (appsFragmentInfo.getSysTabName().equals("SQScan_QRCode")) {
			imageView.setBackgroundResource(R.drawable.image_erwei);
		}else if (i < AppsDataInfo.getInstance(this.context).getAllMoreIconsList().size()
                && AppsDataInfo.getInstance(this.context).getAllMoreIconsList().get(i) != null
                && ((List) AppsDataInfo.getInstance(this.context).getAllMoreIconsList().get(i)).size() > 0) {
            // Only the first name of the row's list is used; for ["car.png", ...] at index 2 the
            // path becomes "assets/projectinfo/www/images/icon/car.png". When the index is past
            // the list end or the list is empty, no background is set here, so a recycled view
            // keeps its earlier icon.
            String str = (String) ((List) AppsDataInfo.getInstance(this.context).getAllMoreIconsList().get(i)).get(0);
            bitmap = AssetBitmapLoader.getInstance().getBitmap(this.context, "assets/projectinfo/www/images/icon/" + str);
            imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
		// A fresh listener on each bind makes a recycled view report its current position, not the
		// one it was first built for.
		view.setOnClickListener(new ItemClickListener(this, i));
		// The right arrow is loaded from the same asset path for every row on each bind.
		bitmap = AssetBitmapLoader.getInstance().getBitmap(this.context,
				"assets/projectinfo/www/css/more_base_arrow_img.png");
		((ImageView) view.findViewById(R.id.more_img_right_layout2)).setBackgroundDrawable(new BitmapDrawable(bitmap));
		return view;
	}

	/**
	 * Passing null stops tap reports, since ItemClickListener checks the field on every click.
	 */
	public final void setMoreLayout2FragmentViewAdapterListener(DidClickListener didClickListener) {
		this.listener = didClickListener;
	}
}
