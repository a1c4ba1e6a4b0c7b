/*
 * Binds a home list where each row is a FragmentInfoGroup of up to four entries shown as four
 * cells. Cell k of row p stands for flat index p*4+k. That index picks the cell's icon from the
 * fragment's iconList and, through the four click listeners, is passed to fragment.select. Rows
 * reuse a Home_PageLayout23ViewHolder stored in the view's tag, and every cell shares one menu
 * background bitmap loaded when the adapter is built.
 */
package cn.tormerio.shell.home_page.layout23;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

/**
 * 首页listview适配器
 */
public final class Home_PageLayout23Adapter extends AppsBaseAdapter<FragmentInfoGroup> {

	/**
	 * Supplies iconList for cell icons and select for clicks made through the listeners.
	 */
	final Home_PageLayout23Fragment fragment;
	/**
	 * When null, cells are left with whatever background they already have.
	 */
	Bitmap menuBackground;

	public Home_PageLayout23Adapter(Home_PageLayout23Fragment fragment,
			List data, Context context) {
		super(data, context);
		this.fragment = fragment;
		// Loaded once here from the skin path's images folder, rather than in getView for each
		// row.
		this.menuBackground = AssetBitmapLoader.getInstance().getBitmap(fragment.getActivity(), AppsDataInfo.getInstance(fragment.getActivity()).getSkinPath() + "/images/menubg.png");
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewGroup) {
		Home_PageLayout23ViewHolder holder;
		// A fresh row is inflated and its twelve child views are looked up once; recycled rows get
		// them back from the tag.
		if (view == null) {
			holder = new Home_PageLayout23ViewHolder(fragment);
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_home_page_layout23_cell, null);
			holder.imageView1 = (ImageView) view
					.findViewById(R.id.homepage23_img1);
			holder.imageView2 = (ImageView) view
					.findViewById(R.id.homepage23_img2);
			holder.imageView3 = (ImageView) view
					.findViewById(R.id.homepage23_img3);
			holder.imageView4 = (ImageView) view
					.findViewById(R.id.homepage23_img4);
			holder.layout1 = (RelativeLayout) view
					.findViewById(R.id.homepage23_nar_ralative1);
			holder.layout2 = (RelativeLayout) view
					.findViewById(R.id.homepage23_nar_ralative2);
			holder.layout3 = (RelativeLayout) view
					.findViewById(R.id.homepage23_nar_ralative3);
			holder.layout4 = (RelativeLayout) view
					.findViewById(R.id.homepage23_nar_ralative4);
			holder.content1 = (TextView) view
					.findViewById(R.id.homepage23_content1);
			holder.content2 = (TextView) view
					.findViewById(R.id.homepage23_content2);
			holder.content3 = (TextView) view
					.findViewById(R.id.homepage23_content3);
			holder.content4 = (TextView) view
					.findViewById(R.id.homepage23_content4);

			view.setTag(holder);
		} else {
			holder = (Home_PageLayout23ViewHolder) view.getTag();
		}
		// With an empty dataList the row is returned without binding.
		if (dataList.size() > 0) {
			// Listeners are replaced on every bind because a recycled row can now stand for a
			// different position.
			holder.layout1.setOnClickListener(new Home_PageLayout23FirstItemClickListener(this, position));
			holder.layout2.setOnClickListener(new Home_PageLayout23SecondItemClickListener(this, position));
			holder.layout3.setOnClickListener(new Home_PageLayout23ThirdItemClickListener(this, position));
			holder.layout4.setOnClickListener(new Home_PageLayout23FourthItemClickListener(this, position));
			// 金刚区一
			if (dataList.get(position).getmArrayList().size() > 0 
					&& dataList.get(position).getmArrayList().get(0) != null) {
				// Slot 1 needs a non-null first entry; it is made clickable before the icon is
				// chosen.
				holder.layout1.setClickable(true);
				// The background is reapplied on each bind, with a new BitmapDrawable wrapping the
				// shared bitmap every time.
				if (menuBackground != null)
				{
					holder.layout1.setBackgroundDrawable(new BitmapDrawable(menuBackground));
				}
				// The three system tab names SQCollect_Info_Tab, ZXMarketModuleCart and
				// SQScan_QRCode get bundled drawables; any other tab takes its icon from iconList
				// instead.
				AppsFragmentInfo fragmentInfo = dataList.get(position).getmArrayList().get(0);
				//判断是否为3个固定图标中的一个
				if(fragmentInfo.getSysTabName().equals("SQCollect_Info_Tab")){
					holder.layout1.setVisibility(View.VISIBLE);
					holder.imageView1.setBackgroundResource(R.drawable.image_collect);
				}else if(fragmentInfo.getSysTabName().equals("ZXMarketModuleCart")){
					holder.layout1.setVisibility(View.VISIBLE);
					holder.imageView1.setBackgroundResource(R.drawable.image_shopingcar);
				}else if(fragmentInfo.getSysTabName().equals("SQScan_QRCode")){
					holder.layout1.setVisibility(View.VISIBLE);
					holder.imageView1.setBackgroundResource(R.drawable.image_erwei);
				}
				else if (position * 4 + 0 < fragment.iconList.size()) {
					// The icon file comes from iconList at p*4+0 under the asset icon folder, so
					// for example row 2 uses iconList[8]. When iconList is shorter than that
					// index, this slot's icon and visibility are left as they were.
					Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(
							context,
							"assets/projectinfo/www/images/icon/"
									+ fragment.iconList.get(position * 4 + 0));
					holder.layout1.setVisibility(View.VISIBLE);
					holder.imageView1
					.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
				// A blank title hides only the text; slot 1 stays clickable.
				if (!TextUtils.isEmpty(dataList.get(position).getmArrayList().get(0)
						.getTitle())) {
					holder.content1.setVisibility(View.VISIBLE);
					holder.content1.setText(dataList.get(position).getmArrayList()
							.get(0).getTitle());
				} else {
					holder.content1.setVisibility(View.INVISIBLE);
				}
			} else {
				// No first entry: the cell is hidden and made unclickable.
				holder.layout1.setVisibility(View.INVISIBLE);
				holder.layout1.setClickable(false);
			}
			// 金刚区二
			if (dataList.get(position).getmArrayList().size() >= 2
					&& dataList.get(position).getmArrayList().get(1) != null) {
				if (menuBackground != null)
				{
					holder.layout2.setBackgroundDrawable(new BitmapDrawable(menuBackground));
				}
				// Slot 2 mirrors slot 1 with entry 1 and icon index p*4+1, so row 1 uses
				// iconList[5].
				AppsFragmentInfo fragmentInfo = dataList.get(position).getmArrayList().get(1);
				//判断是否为3个固定图标中的一个
				if(fragmentInfo.getSysTabName().equals("SQCollect_Info_Tab")){
					holder.layout2.setVisibility(View.VISIBLE);
					holder.imageView2.setBackgroundResource(R.drawable.image_collect);
				}else if(fragmentInfo.getSysTabName().equals("ZXMarketModuleCart")){
					holder.layout2.setVisibility(View.VISIBLE);
					holder.imageView2.setBackgroundResource(R.drawable.image_shopingcar);
				}else if(fragmentInfo.getSysTabName().equals("SQScan_QRCode")){
					holder.layout2.setVisibility(View.VISIBLE);
					holder.imageView2.setBackgroundResource(R.drawable.image_erwei);
				}
				else if (position * 4 + 1 < fragment.iconList.size()) {
					Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(
							context,
							"assets/projectinfo/www/images/icon/"
									+ fragment.iconList.get(position * 4 + 1));
					holder.layout2.setVisibility(View.VISIBLE);
					holder.imageView2
					.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
				// Clickable is set after the icon here so the blank-title branch below can switch
				// it off.
				holder.layout2.setClickable(true);

				if (!TextUtils.isEmpty(dataList.get(position).getmArrayList().get(1)
						.getTitle())) {
					holder.content2.setVisibility(View.VISIBLE);
					holder.content2.setText(dataList.get(position).getmArrayList()
							.get(1).getTitle());
				} else {
					// Unlike slot 1, a blank title also makes slot 2 unclickable.
					holder.layout2.setClickable(false);
					holder.content2.setVisibility(View.INVISIBLE);
				}
			} else {
				// Fewer than two entries or a null second entry hides the cell; its clickable flag
				// is not changed here.
				holder.layout2.setVisibility(View.INVISIBLE);
			}
			// 金刚区三
			if (dataList.get(position).getmArrayList().size() >= 3
					&& dataList.get(position).getmArrayList().get(2) != null) {
				holder.layout3.setClickable(true);
				if (menuBackground != null)
				{
					holder.layout3.setBackgroundDrawable(new BitmapDrawable(menuBackground));
				}
				// Slot 3 uses entry 2 and icon index p*4+2, so row 0 uses iconList[2]; a blank
				// title also makes it unclickable.
				AppsFragmentInfo fragmentInfo = dataList.get(position).getmArrayList().get(2);
				//判断是否为3个固定图标中的一个
				if(fragmentInfo.getSysTabName().equals("SQCollect_Info_Tab")){
					holder.layout3.setVisibility(View.VISIBLE);
					holder.imageView3.setBackgroundResource(R.drawable.image_collect);
				}else if(fragmentInfo.getSysTabName().equals("ZXMarketModuleCart")){
					holder.layout3.setVisibility(View.VISIBLE);
					holder.imageView3.setBackgroundResource(R.drawable.image_shopingcar);
				}else if(fragmentInfo.getSysTabName().equals("SQScan_QRCode")){
					holder.layout3.setVisibility(View.VISIBLE);
					holder.imageView3.setBackgroundResource(R.drawable.image_erwei);
				}
				else if (position * 4 + 2 < fragment.iconList.size()) {
					Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(
							context,
							"assets/projectinfo/www/images/icon/"
									+ fragment.iconList.get(position * 4 + 2));
					holder.layout3.setVisibility(View.VISIBLE);
					holder.imageView3
							.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}

				if (!TextUtils.isEmpty(dataList.get(position).getmArrayList().get(2)
						.getTitle())) {
					holder.content3.setVisibility(View.VISIBLE);
					holder.content3.setText(dataList.get(position).getmArrayList()
							.get(2).getTitle());
				} else {
					holder.layout3.setClickable(false);
					holder.content3.setVisibility(View.INVISIBLE);
				}
			} else {
				// Hidden when the group has fewer than three entries or a null third one.
				holder.layout3.setVisibility(View.INVISIBLE);
			}
			// 金刚区四
			if (dataList.get(position).getmArrayList().size() >= 4
					&& dataList.get(position).getmArrayList().get(3) != null) {
				if (menuBackground != null)
				{
					holder.layout4.setBackgroundDrawable(new BitmapDrawable(menuBackground));
				}
				holder.layout4.setClickable(true);
				// Slot 4 uses entry 3 and icon index p*4+3, so row 3 uses iconList[15].
				AppsFragmentInfo fragmentInfo = dataList.get(position).getmArrayList().get(3);
				//判断是否为3个固定图标中的一个
				if(fragmentInfo.getSysTabName().equals("SQCollect_Info_Tab")){
					holder.layout4.setVisibility(View.VISIBLE);
					holder.imageView4.setBackgroundResource(R.drawable.image_collect);
				}else if(fragmentInfo.getSysTabName().equals("ZXMarketModuleCart")){
					holder.layout4.setVisibility(View.VISIBLE);
					holder.imageView4.setBackgroundResource(R.drawable.image_shopingcar);
				}else if(fragmentInfo.getSysTabName().equals("SQScan_QRCode")){
					holder.layout4.setVisibility(View.VISIBLE);
					holder.imageView4.setBackgroundResource(R.drawable.image_erwei);
				}
				else if (position * 4 + 3 < fragment.iconList.size()) {
					Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(
							context,
							"assets/projectinfo/www/images/icon/"
									+ fragment.iconList.get(position * 4 + 3));
					holder.layout4.setVisibility(View.VISIBLE);
					holder.imageView4.setBackgroundDrawable(new BitmapDrawable(
							bitmap));
				}
				if (!TextUtils.isEmpty(dataList.get(position).getmArrayList().get(3)
						.getTitle())) {
					holder.content4.setVisibility(View.VISIBLE);
					holder.content4.setText(dataList.get(position).getmArrayList()
							.get(3).getTitle());
				} else {
					// A blank title hides only the text; slot 4 stays clickable.
					holder.content4.setVisibility(View.INVISIBLE);
				}
			} else {
				// Only slot 1 and slot 4 are made unclickable when their entry is missing.
				holder.layout4.setClickable(false);
				holder.layout4.setVisibility(View.INVISIBLE);
			}
		}
		// Returns the same row view, new or recycled.
		return view;
	}
}
