/*
 * Shows every picture of one gallery detail in a ViewPager, with prev, next, play and back
 * controls and a title of the form "current/total(title)". onCreate reads the cache switch and
 * builds the page adapter around imageViews. onCreateView wires the views and then either rebuilds
 * pages from an already loaded detailVO or calls initData. initData posts the detail id to the
 * server. The HTTP callbacks parse the reply, save it to the cache when caching is on, and fall
 * back to a cached copy on failure. showView then fills imageViews with one image per URL. Tapping
 * a picture stops pending play messages and pushes a zoom fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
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
import cn.tormerio.base.vo.nh.SpecialPhotoGalleryDetailVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Photo_Gallery_Level2_Layout2_Show_Detail extends AppsRootFragment
		implements OnPageChangeListener, OnClickListener, ImageClickListener,HttpRequestListener,LoadingDialogCancelListener {

	/**
	 * The message id sent and removed on playHandler. It is removed on zoom, stop and back.
	 */
	private final int playMessageId = 1;
	private Resources resources;
	private Context context;
	private TextView prevButton, nextButton, playButton, backButton;
	private boolean playing = false;
	private LinearLayout operationLayout;
	private AppsShowPageAdapter pageAdapter;
	ViewPager viewPager;

	HashMap<String, Object> loadParams = new HashMap<String, Object>();
	private int initialIndex = 0;

	private Photo_Gallery_Level2_Layout2_Detail_Zoom_Fragment zoomFragment;

	private ArrayList<AppsImageView> imageViews;

	/**
	 * currentPage tracks the last selected page for the title. selectedIndex is the page showView
	 * jumps to, and didClick sets it so a rebuilt view reopens at the zoomed picture.
	 */
	private int currentPage = 0;
	private int selectedIndex = 0;
	private String server;
	private AppsEmptyView emptyView;
	SpecialPhotoGalleryDetailVO detailVO;
	private String requestUrl;
	private  HttpRequest httpRequest;
	private String galleryDetailId;
	protected Boolean cacheEnabled = false;

    /**
     * With caching on, a cached copy replaces detailVO when one exists. Otherwise the current
     * detailVO is kept. The pager is shown if there are pictures. If not, the empty view is shown:
     * an empty-content message when isFromErrorResponse is true, a no-network message when it is
     * false.
     */
    public final void DealCacheView(boolean isFromErrorResponse) {
        if (cacheEnabled) {
        	SpecialPhotoGalleryDetailVO detailVOCache = ReadCacheDate();
            // 有数据，不是服务器内部错误和没有返回数据
            if (detailVOCache != null) {
                detailVO = detailVOCache;
            }
        }
        if (detailVO != null && detailVO.getPictureArray() != null
    			&& detailVO.getPictureArray().size() > 0) {
        	showView();
        } else {
        	contentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.textView.setTextColor(Color.WHITE);
			if(isFromErrorResponse){
			    emptyView.setEmptyContentShow();
			}else{
			    emptyView.setNotNetShow();
			}
        }
    }

    /**
     * The cache is read by request URL and gallery detail id. It returns null whenever caching is
     * off.
     */
    public final SpecialPhotoGalleryDetailVO ReadCacheDate() {
        if(cacheEnabled)
            return AppsCacheManager.defaultManager().ReadSpecialPhotoGalleryDetailVOLayout2Cache(context,requestUrl, galleryDetailId);
        else
            return null;
    }
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Assumes detailVO is loaded. For example, selecting index 2 of 5 pictures sets currentPage to
	 * 2 and the title to "3/5(title)".
	 */
	@Override
	public void onPageSelected(int arg0) {

		refreshView(arg0);

		currentPage = arg0;
		setTitle(String.format("%d/%d", arg0 + 1, detailVO.getPictureArray().size()) + "("+ detailVO.getTitle()+")");
	}

	/**
	 * Greys the button that cannot move further (breif_content colour) and shows movable ones in
	 * white. With 5 pictures, index 0 greys prev, index 4 greys next, and 2 leaves both white. A
	 * single picture greys both.
	 */
	public void refreshView(int current) {
		if (detailVO != null && detailVO.getPictureArray().size()>0) {
			if (detailVO.getPictureArray().size() ==1){
			    nextButton.setTextColor(resources
						.getColor(R.color.breif_content));
				prevButton.setTextColor(resources
						.getColor(R.color.breif_content));
			}else if (detailVO.getPictureArray().size()>1&&current == 0) {
				prevButton.setTextColor(resources
						.getColor(R.color.breif_content));
				nextButton.setTextColor(resources
						.getColor(R.color.white));
			}else if (detailVO.getPictureArray().size()>1&&current == detailVO.getPictureArray()
					.size() - 1){
				prevButton.setTextColor(resources
						.getColor(R.color.white));
				nextButton.setTextColor(resources
						.getColor(R.color.breif_content));
			}else if (detailVO.getPictureArray().size()>1){
				nextButton.setTextColor(resources.getColor(R.color.white));
				prevButton.setTextColor(resources.getColor(R.color.white));
			}
		}


	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * PlayHandler is given this fragment. Play sends playMessageId to it, and stop, back and zoom
	 * remove it.
	 */
	final Handler playHandler = new PlayHandler(this);

	/**
	 * position is the tapped page. It is saved as selectedIndex so that when this fragment's view
	 * is rebuilt after the zoom screen, showView returns to the same picture.
	 */
	@Override
	public void didClick(View v, int position) {
		if (detailVO != null) {
			playHandler.removeMessages(playMessageId);
			selectedIndex = position;
			zoomFragment = new Photo_Gallery_Level2_Layout2_Detail_Zoom_Fragment(this, 0);
		    Bundle b = new Bundle();
		    b.putString("url", detailVO.getPictureArray().get(position));
		    b.putString("showTitle", detailVO.getTitle());
		    zoomFragment.setArguments(b);
		    pushNext(zoomFragment, true);
		}
	}

	/**
	 * With caching on, the display falls back to any cached copy or else to the no-network
	 * message. Without caching, the no-network message is shown directly.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String requestIdentifier) {
		onCancelLoadingDialog();
		if(cacheEnabled){
	            DealCacheView(false);
	        }else{
        		emptyView.setVisibility(View.VISIBLE);
        		contentLayout.setVisibility(View.GONE);
        		emptyView.setNotNetShow();
        		emptyView.textView.setTextColor(Color.WHITE);
	        }


	}

	/**
	 * An empty reply goes to DealCacheView(true). Otherwise the raw reply is saved to the cache
	 * before parsing, so it is stored even if parsing throws. A parse exception is only printed,
	 * and detailVO keeps its earlier value, which is null on the first load.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest request,
			String requestIdentifier, String response) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(response)) {
            DealCacheView(true);
		} else{
			if (!TextUtils.isEmpty(response)) {
				try {
					if (cacheEnabled) {
						AppsCacheManager.defaultManager().saveAndClear(context, requestUrl, galleryDetailId,response,
								1);
					}
					detailVO = SpecialPhotoGalleryDetailVO
							.createFromJSON(MainTools
									.subStringToJSONObject(response));

				} catch (Exception e) {
					e.printStackTrace();
				}
				if (detailVO != null && detailVO.getPictureArray() != null
						&& detailVO.getPictureArray().size() > 0) {
					showView();
				} else {
					contentLayout.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
					emptyView.textView.setTextColor(Color.WHITE);
				}
			}
		}

	}

	/**
	 * HttpRequest is created once and reused. The request URL is rebuilt from the server address
	 * each time and also serves as the cache key. post reports back through httpRequestDidFinish
	 * or httpRequestDidFail on this fragment.
	 */
	public void initData() {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("photoGalleryDetailId", galleryDetailId);
		params.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(server)
				.append("/Apps123/tabs_getPhotoGalleryLevel2.action").toString();
		// Both callbacks dismiss this dialog through onCancelLoadingDialog.
		if (loadingDialog != null) {
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, params);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Restores the title on return, for example from the zoom fragment, using currentPage. This
	 * happens only when pictures are already loaded.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(detailVO != null&& detailVO.getPictureArray() != null
				&& detailVO.getPictureArray().size() > 0) {
			setTitle(String.format("%d/%d", currentPage + 1, detailVO.getPictureArray().size()) + "("+ detailVO.getTitle()+")");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle out_state) {
		super.onSaveInstanceState(out_state);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Play toggles the playing flag and its label between the stop and play strings. Back removes
	 * pending play messages before popping, so none fire after leaving.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_gallery_level2_layout2_show_detail_prev:
			showPre();
			break;
		case R.id.photo_gallery_level2_layout2_show_detail_next:
			showNext();
			break;
		case R.id.photo_gallery_level2_layout2_show_detail_play:
			if (!playing) {
				playing = true;
				playButton.setText(resources.getString(R.string.stop));
				playHandler.sendEmptyMessage(playMessageId);
			} else {
				playing = false;
				playButton.setText(resources.getString(R.string.play));
				playHandler.removeMessages(playMessageId);
			}
			break;
		case R.id.photo_gallery_level2_layout2_show_detail_back:
			playHandler.removeMessages(playMessageId);
			navigationFragment.pop();
			break;

		}

	}
	/**
	 * The cache switch must be read here, before initData or any cache read. The page adapter is
	 * built once around imageViews, and showView later fills that list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// 需要先打开有没有缓存的开关，再去进行后面的缓存操作
        cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data",
                "OpenCache",
                false,
                2);
		resources = context.getResources();
		server = AppsDataInfo.getInstance(context).getServer();
		imageViews = new ArrayList<AppsImageView>();
		// 创建自定义adapter
		pageAdapter = new AppsShowPageAdapter(context, imageViews);
		// 设置监听，加载大图时用到
		pageAdapter.setAppsShowImageViewListener(this);


	}

	private RelativeLayout contentLayout;
	private AppsLoadingDialog loadingDialog;

	/**
	 * Requires an arguments Bundle holding photoGalleryDetailId, as set by the two picture click
	 * listeners.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_level2_layout2_show_detail,
				container, false);
		context = getActivity();
		galleryDetailId = getArguments().getString("photoGalleryDetailId");
		emptyView = (AppsEmptyView) mainView.findViewById(R.id.photo_gallery_level2_layout2_show_detail_emtyView);
		contentLayout = (RelativeLayout) mainView.findViewById(R.id.photo_gallery_level2_layout2_show_detail_content);
		resources = context.getResources();

		// 加载数据时显示等待框
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		server = AppsDataInfo.getInstance(context).getServer();
		operationLayout = (LinearLayout) mainView
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_operation);
		// An alpha of 128 out of 255 makes the control bar's background half transparent.
		operationLayout.getBackground().setAlpha(128);

		viewPager = (ViewPager) mainView
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_viewPager);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);

		prevButton = (TextView) mainView
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_prev);
		nextButton = (TextView) mainView
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_next);
		playButton = (TextView) mainView
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_play);
		backButton = (TextView) mainView
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_back);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		resources = getResources();
		// If detailVO survived from an earlier view, for example after popping back from zoom,
		// pages are rebuilt without a new request. Otherwise the index is reset and the data
		// fetched.
		if(detailVO != null&& detailVO.getPictureArray() != null
				&& detailVO.getPictureArray().size() > 0) {
			showView();
		}else{
			selectedIndex=0;
			initData();
		}


		return mainView;
	}

	@Override
	final public void onDestroy() {
		super.onDestroy();
		//      释放view资源
		System.gc();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * setCurrentItem triggers onPageSelected, which updates the buttons and title. With 5 pictures
	 * at index 4, nothing moves.
	 */
	public void showNext() {
		int currentItem = viewPager.getCurrentItem();
		if (currentItem < detailVO.getPictureArray().size() - 1) {
			currentItem++;
			viewPager.setCurrentItem(currentItem);
		}
	}

	/**
	 * Stops at index 0, so repeated taps on the first page do nothing.
	 */
	public void showPre() {
		int currentItem = viewPager.getCurrentItem();
		if (currentItem > 0) {
			currentItem--;
			viewPager.setCurrentItem(currentItem);
		}
	}

	/**
	 * The old views are cleared and the adapter notified before rebuilding, so the pager drops its
	 * earlier pages. Any exception while building is printed and the remaining steps are skipped.
	 */
	public void showView(){
		if(detailVO != null&& detailVO.getPictureArray() != null&& detailVO.getPictureArray().size() > 0){
			try{
				imageViews.clear();
				pageAdapter.notifyDataSetChanged();
				setTitle(String.format("%d/%d",currentPage + 1, detailVO.getPictureArray().size())
						+ " (" + detailVO.getTitle() + ")");
				for (int i = 0; i < detailVO.getPictureArray().size(); i++) {
					AppsImageView imageView = new AppsImageView(context);
					// A view is added even for an empty URL, so page index i always matches
					// picture i in the picture array.
					if (!TextUtils.isEmpty(detailVO.getPictureArray().get(i))) {
						imageView.startReSizeLoadImage(detailVO.getPictureArray()
								.get(i), 0, true, loadParams);
					}
					imageViews.add(imageView);
				}
				if(imageViews.size()>0){
					pageAdapter.setCount(imageViews);
					setTitle(String.format("%d/%d", currentPage + 1, detailVO.getPictureArray().size()) + "("+ detailVO.getTitle()+")");
					// The pager jumps to selectedIndex, and refreshView sets the button colours
					// for that page.
					viewPager.setCurrentItem(selectedIndex);
					refreshView(selectedIndex);
				}
			}catch(Exception e){
				e.printStackTrace();
			}

		}
	}



}
