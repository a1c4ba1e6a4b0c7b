/*
 * Adapter for the merchant list. A row marked isFirst is drawn as an auto-scrolling ad banner, and
 * every other row is a merchant cell with picture, name, address and phone. The banner keeps its
 * selected page in selectPostion, so a rebuilt banner opens on the same page. BannerScrollHandler
 * moves the pager on timer message 1. Taps on banner images go to the ListViewAdapterClickListener
 * with the page index.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.ImageClickListener;
import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表适配器：首项为广告商家轮播
 */
public class SQAbout_MerchantLayout1ListViewAdapter extends BaseListAdapter<SQPageInfo> implements ImageClickListener, ViewPager.OnPageChangeListener {
	/**
	 * Outlives each banner view because getView builds a new banner on every call.
	 */
	public int selectPostion = 0;
	ViewPager viewPager;
	ArrayList<AppsImageView> AppsImageViewList = new ArrayList<AppsImageView>();
	/**
	 * The handler gets this adapter so it can act on viewPager on each timer message.
	 */
	Handler mHandler = new BannerScrollHandler(this);
	private ListViewAdapterClickListener clickListener;
	private TextView bannerTitle;
	private List<SQPageInfo> ads;

	public SQAbout_MerchantLayout1ListViewAdapter(List<SQPageInfo> list, Context context) {
		super(list, context);
	}

	public void setListViewAdapterClickListener(ListViewAdapterClickListener listener) {
		clickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SQPageInfo info = listObject.get(position);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// The banner is inflated fresh every time, not recycled.
		if (info.isFirst()) {
			View view = inflater.inflate(R.layout.adapter_tabs_sqabout_merchant_layout1_banner, null);
			viewPager = (ViewPager) view.findViewById(R.id.sqabout_merchant_banner_pager);
			bannerTitle = (TextView) view.findViewById(R.id.sqabout_merchant_banner_title);
			ads = info.getChildSQBranchesInfors();
			// One image view per ad, in ad order, so page index equals ad index.
			AppsImageViewList = new ArrayList<AppsImageView>();
			for (SQPageInfo ad : ads) {
				AppsImageView imageView = new AppsImageView(mContext);
				imageView.startLoadImage(ad.getPic1(), 0, true);
				AppsImageViewList.add(imageView);
			}
			AppsShowPageAdapter pageAdapter = new AppsShowPageAdapter(mContext, AppsImageViewList);
			pageAdapter.setAppsShowImageViewListener(this);
			viewPager.setAdapter(pageAdapter);
			viewPager.setOnPageChangeListener(this);
			// Clamps the saved page to the last ad. A saved page 4 with 3 ads opens page 2.
			viewPager.setCurrentItem(Math.min(selectPostion, ads.size() - 1));
			// Called directly so the title is set even when setCurrentItem leaves the page
			// unchanged.
			onPageSelected(viewPager.getCurrentItem());
			// Clears any pending message 1 before scheduling a new one after 2000 ms, so a rebuilt
			// banner never runs two timers.
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, 2000);
			return view;
		}
		View view = inflater.inflate(R.layout.adapter_tabs_sqabout_merchant_layout1_cell, null);
		AppsImageView imageView = (AppsImageView) view.findViewById(R.id.sqabout_merchant_cell_image);
		// An empty picture URL starts no load, so the cell keeps its layout default image.
		if (!TextUtils.isEmpty(info.getPic1())) {
			imageView.startLoadImage(info.getPic1(), 0, true);
		}
		((TextView) view.findViewById(R.id.sqabout_merchant_cell_name)).setText(info.getBranchName());
		((TextView) view.findViewById(R.id.sqabout_merchant_cell_address)).setText(info.getAddress());
		((TextView) view.findViewById(R.id.sqabout_merchant_cell_tel)).setText(info.getTel());
		return view;
	}

	@Override
	public void didClick(View v, int position) {
		if (clickListener != null) {
			clickListener.sqAbout_MerchantLayout1ListViewAdapterDidClick(this, position);
		}
	}

	@Override
	public void onPageSelected(int index) {
		selectPostion = index;
		bannerTitle.setText(ads.get(index).getBranchName());
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
