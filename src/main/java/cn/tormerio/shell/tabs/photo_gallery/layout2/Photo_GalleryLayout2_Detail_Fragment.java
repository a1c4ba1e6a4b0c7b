/*
 * Shows every photo of one gallery in a ViewPager with prev, next, back and timed play controls,
 * and opens a zoom screen when a photo is tapped. onCreateView reads the ids from its arguments,
 * then either reuses detailShowInfor already on this instance or calls initData. initData posts a
 * request whose answer arrives in httpRequestDidFinish or httpRequestDidFail. A parsed result goes
 * into detailShowInfor and becomes pager pages through showView. With caching on, the raw response
 * is saved, and it is read back when the network or the answer fails. onPageSelected and
 * refreshView keep the title counter and the arrow colors in step with the page.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.ImageClickListener;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.PhotoDetailShowInfor;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public final class Photo_GalleryLayout2_Detail_Fragment extends
		AppsRootFragment implements OnPageChangeListener, OnClickListener,
		ImageClickListener, HttpRequestListener, LoadingDialogCancelListener {
	ViewPager viewPager;
	private ArrayList<AppsImageView> imageViews;
	private AppsShowPageAdapter pageAdapter;
	private TextView prevButton, nextButton, playButton, backButton;
	private AppsEmptyView emptyView;
	private RelativeLayout contentLayout;
	private HttpRequest loader;
	private String url, contentId, customizeTabId, server;
	private AppsLoadingDialog loadingDialog;
	private Context context;
	private Resources resources;
	private Photo_GalleryLayout2_Detail_Zoom_Fragment zoomFragment;
	/**
	 * Message code for auto-play steps; onDestroy also removes it by its literal value 1.
	 */
	private final int playMessageId = 1;
	private LinearLayout operationLayout;
	/**
	 * The parsed gallery, null until a request succeeds or the cache is read. It stays on the
	 * instance, so a later onCreateView shows it again without a new request.
	 */
	PhotoDetailShowInfor detailShowInfor;
	private int pageIndex = 0;
	/**
	 * Zero-based index of the page in view; titles show it plus one.
	 */
	private int currentPage = 0;
	/**
	 * True while an auto-play step is pending. The play button toggles it, and the handler clears
	 * it at the last page.
	 */
	private boolean playing = false;
	/**
	 * Filled by the page image loads; onDestroy recycles each bitmap in it that is not already
	 * recycled.
	 */
	HashMap<String, Object> bitmapCache = new HashMap<String, Object>();
	/**
	 * Read from config in onCreateView; it gates both saving responses and reading them back.
	 */
	protected Boolean cacheEnabled = false;

	public Photo_GalleryLayout2_Detail_Fragment() {
		super();
	}

	/**
	 * Fallback display. With caching on, detailShowInfor is replaced by the cached copy, which may
	 * be null. If that copy has photos the pager is shown; otherwise the empty view appears, and
	 * isEmpty chooses the empty-content message over the no-network one.
	 */
	public void DealCacheView(boolean isEmpty) {
		if (cacheEnabled)
			detailShowInfor = ReadCacheDate();

		if (detailShowInfor != null
				&& detailShowInfor.getPhotoGalleryDetailVOList().size() > 0)
			showView();
		else {
			contentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			if (isEmpty)
				emptyView.setEmptyContentShow();
			else
				emptyView.setNotNetShow();
		}
	}

	/**
	 * Looks up the cache by request url, customizeTabId and contentId, so url must already be set
	 * by initData. Returns null when caching is off.
	 */
	public PhotoDetailShowInfor ReadCacheDate() {
		PhotoDetailShowInfor detailShowInfor = null;
		if (cacheEnabled)
			detailShowInfor = AppsCacheManager.defaultManager()
					.ReadPhotoDetailShowInforCacheHasCategorycode(context, url,
							customizeTabId, contentId);
		return detailShowInfor;
	}

	/**
	 * Position is the pager page. It matches the index in the photo list because showView makes
	 * one page per entry, even for entries without a picture. A null entry is ignored; otherwise
	 * the zoom screen receives that picture URL and the gallery title.
	 */
	@Override
	public void didClick(View view, int position) {
		PhotoGalleryDetailVO vo = detailShowInfor
				.getPhotoGalleryDetailVOList().get(position);
		if (vo != null) {
			zoomFragment = new Photo_GalleryLayout2_Detail_Zoom_Fragment(
					this, 0);
			Bundle bunder = new Bundle();
			bunder.putString("url", vo.getPictureURL());
			bunder.putString("showTitle", detailShowInfor.getTitle());
			zoomFragment.setArguments(bunder);
			pushNext(zoomFragment, true);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// The dialog is closed first so it never stays up after a failure. With caching on, the
		// cached copy is tried before the empty view is shown.
		onCancelLoadingDialog();
		if (cacheEnabled)
			DealCacheView(true);
		else {
			emptyView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String responseString) {
		onCancelLoadingDialog();

		// An empty body leaves the screen as it is unless caching is on, in which case the cached
		// copy is shown.
		if (TextUtils.isEmpty(responseString)) {
			if (cacheEnabled)
				DealCacheView(true);
			return;
		}

		// The do-while(false) block runs once; it exists only so a null body can exit through
		// break.
		do {
			if (responseString == null)
				break;
			try {
				JSONObject jsd = MainTools.subStringToJSONObject(responseString);

				if (jsd != null) {
					// The raw response string is cached, not the parsed object, keyed by url, the
					// tab id from fragmentInfo and contentId.
					if (cacheEnabled)
						AppsCacheManager.defaultManager().saveAndClearBycategoryId(context, this.url,
								fragmentInfo.getCustomizeTabId(), responseString,
								1,
								this.contentId);
					detailShowInfor = PhotoDetailShowInfor.createFromJSON(jsd);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (detailShowInfor != null
					&& detailShowInfor.getPhotoGalleryDetailVOList().size() > 0)
				showView();
			else {
				contentLayout.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		} while (false);
	}

	public void initData() {
		// The request object is created once and reused on later calls.
		if (loader == null)
			loader = new HttpRequest(getActivity());
		Map<String, String> body = new HashMap<String, String>();
		body.put("customizeTabId", customizeTabId);
		body.put("tabContentId", contentId);
		body.put("jsoncallback", "apps123callback");
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(server);
		strBuffer.append("/Apps123/tabs_getPhotoGallery.action");
		// url is kept in the field because cache reads and writes use it as part of their key.
		url = strBuffer.toString();
		if (loadingDialog != null) {
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		loader.post(this, url, body);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_photo_gallery_layout2_detail_back:
			navigationFragment.pop();
			break;
		case R.id.show_photo_gallery_layout2_detail_prev:
			showPre();
			break;
		case R.id.show_photo_gallery_layout2_detail_next:
			showNext();
			break;
		case R.id.show_photo_gallery_layout2_detail_play:

			// Starting play schedules the first step 3000 ms later. Stopping removes any pending
			// step, so no more pages turn.
			if (playing) {
				playing = false;
				playButton.setText(resources.getString(R.string.play));
				playHandler.removeMessages(playMessageId);
			} else {
				playing = true;
				playButton.setText(resources.getString(R.string.stop));
				playHandler.sendEmptyMessageDelayed(playMessageId, 3000);
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_layout2_detail, container,
				false);

		context = getActivity();

		cacheEnabled = (Boolean) ConfigUtils.readConfig(context,
				"cache.data", "OpenCache", false,
				2);

		contentId = getArguments().getString("tabContentId");
		customizeTabId = getArguments().getString("customizeTabId");

		imageViews = new ArrayList<AppsImageView>();
		pageAdapter = new AppsShowPageAdapter(context, imageViews);
		pageAdapter.setAppsShowImageViewListener(this);
		emptyView = (AppsEmptyView) view
				.findViewById(R.id.show_photo_gallery_layout2_detail_emtyView);

		contentLayout = (RelativeLayout) view
				.findViewById(R.id.show_photo_gallery_layout2_detail_content);
		resources = context.getResources();
		operationLayout = (LinearLayout) view
				.findViewById(R.id.show_photo_gallery_layout2_detail_operation);

		// Alpha 128 out of 255 makes the operation bar background about half transparent.
		operationLayout.getBackground().setAlpha(128);

		// This fragment is the dialog's cancel listener, so cancelling the dialog calls
		// onCancelLoadingDialog.
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog,
				this);
		server = AppsDataInfo.getInstance(context).getServer();
		viewPager = (ViewPager) view
				.findViewById(R.id.show_photo_gallery_layout2_detail_image_viewPager);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);
		prevButton = (TextView) view
				.findViewById(R.id.show_photo_gallery_layout2_detail_prev);
		nextButton = (TextView) view
				.findViewById(R.id.show_photo_gallery_layout2_detail_next);
		playButton = (TextView) view
				.findViewById(R.id.show_photo_gallery_layout2_detail_play);
		backButton = (TextView) view
				.findViewById(R.id.show_photo_gallery_layout2_detail_back);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		resources = getResources();
		// A gallery already held by this instance is shown directly; otherwise the data is
		// requested.
		if (detailShowInfor != null
				&& detailShowInfor.getPhotoGalleryDetailVOList().size() > 0)
			showView();
		else
			initData();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Every page bitmap is recycled here. Values are cast to Bitmap, so the cache must hold
		// only bitmaps or nulls.
		for (Entry<String, Object> entrySet : bitmapCache.entrySet()) {
			Bitmap value = (Bitmap) entrySet.getValue();
			if (value != null && !value.isRecycled()) {
				Log.i("gg", "recycle3");
				value.recycle();
			}
		}
		// Drops any pending auto-play step so the handler stops turning pages once the fragment is
		// destroyed.
		playHandler.removeMessages(1);
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * For example, selecting position 1 of 5 photos sets currentPage to 1 and the title to "2/5("
	 * plus the gallery title plus ")".
	 */
	public void onPageSelected(int position) {
		refreshView(position);
		currentPage = position;
		setTitle(String.format("%d/%d", position + 1,
				detailShowInfor.getPhotoGalleryDetailVOList().size())
				+ "(" + detailShowInfor.getTitle() + ")");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set again on resume, for example after returning from the zoom screen,
		// using the page last recorded by onPageSelected.
		if (detailShowInfor != null
				&& detailShowInfor.getPhotoGalleryDetailVOList().size() > 0) {
			setTitle(String
					.format("%d/%d", currentPage + 1,
							detailShowInfor.getPhotoGalleryDetailVOList()
									.size())
					+ "(" + detailShowInfor.getTitle() + ")");
		}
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
	 * Grays out an arrow that cannot move further. With one photo both arrows are gray; on the
	 * first page only prev is gray, on the last page only next, and in between both are white. It
	 * does nothing while there are no photos.
	 */
	public void refreshView(int position) {
		if (detailShowInfor != null
				&& detailShowInfor.getPhotoGalleryDetailVOList().size() > 0)
			if (detailShowInfor.getPhotoGalleryDetailVOList().size() == 1) {
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
				prevButton.setTextColor(resources.getColor(R.color.breif_content));
			} else if (detailShowInfor.getPhotoGalleryDetailVOList().size() > 1
					&& position == 0) {
				prevButton.setTextColor(resources.getColor(R.color.breif_content));
				nextButton.setTextColor(resources.getColor(R.color.white));
			} else if (detailShowInfor.getPhotoGalleryDetailVOList().size() > 1
					&& position == detailShowInfor.getPhotoGalleryDetailVOList()
							.size() - 1) {
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
				prevButton.setTextColor(resources.getColor(R.color.white));
			} else if (detailShowInfor.getPhotoGalleryDetailVOList().size() > 1) {
				nextButton.setTextColor(resources.getColor(R.color.white));
				prevButton.setTextColor(resources.getColor(R.color.white));
			}
	}

	@SuppressLint("HandlerLeak")
	final Handler playHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case playMessageId:
				showNext();
				if (viewPager.getCurrentItem() < detailShowInfor
						.getPhotoGalleryDetailVOList().size() - 1)
					playHandler.sendEmptyMessageDelayed(playMessageId, 3000);
				else {
					playing = false;
					playButton.setText(resources.getString(R.string.play));
				}
				break;
			}
		}
	};

	/**
	 * Capped at the last index; on the last page it does nothing, which keeps setCurrentItem in
	 * range.
	 */
	public void showNext() {
		int current = viewPager.getCurrentItem();
		if (current < detailShowInfor.getPhotoGalleryDetailVOList().size() - 1) {
			current++;
			viewPager.setCurrentItem(current);
		}
	}

	/**
	 * Capped at 0; on the first page it does nothing.
	 */
	public void showPre() {
		int current = viewPager.getCurrentItem();
		if (current > 0) {
			current--;
			viewPager.setCurrentItem(current);
		}
	}

	public void showView() {
		if (detailShowInfor != null
				&& detailShowInfor.getPhotoGalleryDetailVOList().size() > 0) {
			try {
				setTitle(String
						.format("%d/%d", currentPage + 1,
								detailShowInfor.getPhotoGalleryDetailVOList()
										.size())
						+ "(" + detailShowInfor.getTitle() + ")");
				for (int i = 0; i < detailShowInfor
						.getPhotoGalleryDetailVOList().size(); i++) {
					// Every entry gets a view, even one with no picture URL, so page numbers line
					// up with list indexes.
					AppsImageView imageView = new AppsImageView(context);
					if (detailShowInfor.getPhotoGalleryDetailVOList().get(i) != null
							&& !TextUtils.isEmpty(detailShowInfor
									.getPhotoGalleryDetailVOList().get(i)
									.getPictureURL()))
						imageView.startReSizeLoadImage(detailShowInfor
								.getPhotoGalleryDetailVOList().get(i)
								.getPictureURL(), 0, true, bitmapCache);
					imageViews.add(imageView);
				}

				// Pages go to the adapter only when some exist. The pager then jumps to
				// currentPage, and the arrows are colored for that page.
				if (imageViews.size() > 0) {
					pageAdapter.setCount(imageViews);
					setTitle(String
							.format("%d/%d", 1,
									detailShowInfor
											.getPhotoGalleryDetailVOList()
											.size())
							+ "(" + detailShowInfor.getTitle() + ")");
					viewPager.setCurrentItem(currentPage);
					refreshView(currentPage);
				}
			} catch (Exception e) {
				// Any failure while building pages is only logged, and pages already added stay in
				// imageViews.
				e.printStackTrace();
			}
		}
	}
}
