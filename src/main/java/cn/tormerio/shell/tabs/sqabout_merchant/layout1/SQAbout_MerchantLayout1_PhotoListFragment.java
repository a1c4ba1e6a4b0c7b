/*
 * Full-screen pager over image URLs passed in the "PicArr" argument, with previous, next,
 * play/stop and back controls and an "n/total" counter. onResume rebuilds one image view per URL,
 * loading through a shared bitmap cache, and hands them to the pager adapter. Page changes update
 * the counter and the arrow colours. Play starts a handler loop that advances a page every three
 * seconds and wraps from the last image to the first. Tapping an image pushes a zoom fragment for
 * that URL, and onDestroy recycles cached bitmaps and stops the loop.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.ImageClickListener;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 详情看图
 * 
 */
public final class SQAbout_MerchantLayout1_PhotoListFragment extends AppsNormalFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, ImageClickListener {

	/**
	 * Fragment类型，其他
	 */
	private final int fragmentType = 1;

	/**
	 * 是自动播放还是不自动播放(布尔值)
	 */
	private boolean autoPlay = false;

	/** 傳遞過來的圖片集合; */
	public ArrayList<String> picUrls;

	ViewPager pager;
	

	/** 显示图片的 集合； */
	private ArrayList<AppsImageView> imgs;

	/** 上一圖片； */
	private TextView prev;

	/** 下一圖片； */
	private TextView next;

	/** 頭部操作事件； */
	private LinearLayout controlPanel;

	/** 自动播放 */
	private TextView play;

	/** 返回 */
	private TextView back;

	/** 頭部標題 */
	private TextView title_tx;

	private int lastIndex = 0;

	/**
	 * Last selected page; showView returns to it when the views are rebuilt.
	 */
	private int currentIndex = 0;

	private RelativeLayout layout_root;

	private Resources res;

	private AppsShowPageAdapter adapter;

	private SQAbout_MerchantLayout1_Zoom_Fragment zoomFragment;

	private Context context;

	private String title;

	/** 判断本地时候含有缓存 */
	protected Boolean cacheEnabled = false;

	/**
	 * 实现自动播放
	 */
	final Handler handler = new Handler() {

		// Runs for each message this handler gets; only what=1 is ever sent here.
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// Example: with 4 images on index 3, (3 + 1) % 4 gives 0, so play wraps to the first
			// image without animation.
			int index = (pager.getCurrentItem() + 1) % picUrls.size();
			pager.setCurrentItem(index, false);
			if (autoPlay) {
				// The loop re-arms itself only while autoPlay is set; stopping also removes any
				// pending message.
				handler.sendEmptyMessageDelayed(1, 3 * 1000);// 延時3秒再執行
			}
		}

	};

	@Override
	public void didClick(View view, int index) {
		
		 zoomFragment = new SQAbout_MerchantLayout1_Zoom_Fragment(navigationFragment, 0);
		 Bundle bundle = new Bundle();
		 // The index matches picUrls because showView builds exactly one image view per URL, even
		 // for empty ones.
		 bundle.putString("url", picUrls.get(index));
		 bundle.putString("showTitle", title);
		 zoomFragment.setArguments(bundle);
		 navigationFragment.pushNext(zoomFragment, true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.sqabout_merchant_layout1_photo_back:
			navigationFragment.pop();
			break;
		case R.id.sqabout_merchant_layout1_photo_prev:
			showPre();
			break;
		case R.id.sqabout_merchant_layout1_photo_next:
			showNext();
			break;
		case R.id.sqabout_merchant_layout1_photo_play:
			if (!autoPlay) {
				autoPlay = true;
				play.setText(res.getString(R.string.stop));
				// The first advance happens three seconds after pressing play, not at once.
				handler.sendEmptyMessageDelayed(1, 3 * 1000);
			} else {
				autoPlay = false;
				play.setText(res.getString(R.string.play));
				handler.removeMessages(1);
			}
			break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaced by the argument list in onCreateView.
		picUrls = new ArrayList<String>();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_tabs_sqabout_merchant_layout1_photo_list, container, false);
		context = this.getActivity();
		// The argument may be missing; onResume, refreshView and showView check for null before
		// use.
		picUrls = (ArrayList<String>) this.getArguments().get("PicArr");
		title = (String) getArguments().get("title");
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
		imgs = new ArrayList<AppsImageView>();
		adapter = new AppsShowPageAdapter(context, imgs);
		adapter.setAppsShowImageViewListener(this);
		layout_root = (RelativeLayout) contentView.findViewById(R.id.sqabout_merchant_layout1_photo_content);
		res = context.getResources();
		pager = (ViewPager) contentView.findViewById(R.id.sqabout_merchant_layout1_photo_image_viewPager);
		MainTools.AddViewInCustomViewAbove(context, pager);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		// 实例化控制区域
		controlPanel = (LinearLayout) contentView.findViewById(R.id.sqabout_merchant_layout1_photo_operation);
		// Drawable alpha runs 0 to 255, so 128 makes the panel about half transparent.
		controlPanel.getBackground().setAlpha(128); // 设置控制界面的透明度
		title_tx = (TextView) contentView.findViewById(R.id.sqabout_merchant_layout1_photo_picture_title_tx);
		prev = (TextView) contentView.findViewById(R.id.sqabout_merchant_layout1_photo_prev);
		next = (TextView) contentView.findViewById(R.id.sqabout_merchant_layout1_photo_next);
		play = (TextView) contentView.findViewById(R.id.sqabout_merchant_layout1_photo_play);
		back = (TextView) contentView.findViewById(R.id.sqabout_merchant_layout1_photo_back);
		prev.setOnClickListener(this);
		next.setOnClickListener(this);
		play.setOnClickListener(this);
		back.setOnClickListener(this);
		res = this.getResources();
		return contentView;

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		Bitmap bitmap = null;
		// Values are cast to Bitmap; only non-null ones not already recycled are recycled.
		for (Map.Entry<String, Object> entry : bitmapCache.entrySet()) {
			bitmap = (Bitmap) entry.getValue();
			if (bitmap != null && !bitmap.isRecycled()) {
				Log.i("gg", "recycle3");
				bitmap.recycle();
			}
		}

		// Removes any pending advance so the handler stops moving the pager.
		handler.removeMessages(1);
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// The counter is one-based: selecting index 2 of 5 shows "3/5".
		refreshView(index);
		currentIndex = index;
		title_tx.setText((currentIndex + 1) + "/" + picUrls.size());

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != picUrls && picUrls.size() > 0) {
			showView();
		}
		setTitle(title);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 根据序号刷新上一张、下一张按钮的颜色；index为图片序号；
	 * 
	 * @param index
	 */
	public final void refreshView(int index) {
		// Example with 3 images: index 0 gives prev breif_content and next white, index 2 the
		// reverse, index 1 both white; a single image gives both breif_content.
		if (null == picUrls || picUrls.size() <= 0) {
			return;
		}
		if (picUrls.size() == 1) {
			next.setTextColor(res.getColor(R.color.breif_content));
			prev.setTextColor(res.getColor(R.color.breif_content));
		} else if (picUrls.size() > 1 && index == 0) {
			prev.setTextColor(res.getColor(R.color.breif_content));
			next.setTextColor(res.getColor(R.color.white));
		} else if (picUrls.size() > 1 && index == picUrls.size() - 1) {
			prev.setTextColor(res.getColor(R.color.white));
			next.setTextColor(res.getColor(R.color.breif_content));
		} else if (picUrls.size() > 1) {
			next.setTextColor(res.getColor(R.color.white));
			prev.setTextColor(res.getColor(R.color.white));
		}
	}

	/** 显示下一张 */
	public final void showNext() {
		// This local shadows the field; on the last page nothing happens, unlike auto-play, which
		// wraps.
		int currentIndex = pager.getCurrentItem();
		if (currentIndex < (picUrls.size() - 1)) {
			currentIndex++;
			pager.setCurrentItem(currentIndex);
		}
	}

	/** 显示上一张 */
	public final void showPre() {
		int currentIndex = pager.getCurrentItem();
		if (currentIndex > 0) {
			currentIndex--;
			pager.setCurrentItem(currentIndex);
		}
	}

	/** 已加载图片的缓存 */
	HashMap<String, Object> bitmapCache = new HashMap<String, Object>();

	/** 根据传递过来的图片地址生成图片并显示 */
	public final void showView() {
		if (null == picUrls || picUrls.size() <= 0) {
			return;
		}
		try {
			title_tx.setText((currentIndex + 1) + "/" + picUrls.size());
			// The views are thrown away and rebuilt on each call, which onResume makes on every
			// return, such as coming back from the zoom view.
			imgs.clear();
			for (int i = 0; i < picUrls.size(); i++) {
				AppsImageView imageView = new AppsImageView(context);
				// An empty URL still gets a blank view, so view positions keep matching URL
				// positions.
				if (!TextUtils.isEmpty(picUrls.get(i))) {
					imageView.startReSizeLoadImage(picUrls.get(i), 0, true,bitmapCache);
				}
				imgs.add(imageView);
			}
			if (null != imgs && imgs.size() > 0) {
				adapter.setCount(imgs);
				// Restores the page last selected before the rebuild and recolours the arrows for
				// it.
				pager.setCurrentItem(currentIndex);
				refreshView(currentIndex);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
