/*
 * Home page with a picture pager above a grid of tabs. onCreateView wires both, then either
 * requests the home-page pictures or reuses images kept from an earlier view. The HTTP callback
 * turns each picture URL into an AppsImageView and calls showPictures, which sizes the adapter and
 * page control and queues message 1 on mHandler. Grid taps go through select, which pushes the
 * tab's fragment. sendDirect routes a tab under More through the More fragment.
 */
package cn.tormerio.shell.home_page.layout20;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 首页布局20：轮播图 + 栏目格子
@SuppressLint("ValidFragment")
public class Home_PageLayout20Fragment extends AppsRootFragment implements HttpRequestListener,
		AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Kept in a field, so the images outlive onDestroyView and a recreated view reuses them
	 * instead of requesting again.
	 */
	public ArrayList<AppsImageView> AppsImageViewList = new ArrayList<AppsImageView>();
	public ViewPager viewPager;
	/**
	 * Subclasses replace this in their constructors; showPictures and onDestroyView only queue and
	 * remove message 1 on it.
	 */
	public Handler mHandler = new AutoScrollHandler(this);
	/**
	 * Set by select when the pushed tab's sysTabName is More; sendDirect's delayed runnable reads
	 * it.
	 */
	AppsRootFragment moreFragment;
	private AppsShowPageAdapter pageAdapter;
	private AppsPageControl pageControl;
	private HashMap<String, Object> imagesMap = new HashMap<String, Object>();

	public Home_PageLayout20Fragment() {
	}

	public Home_PageLayout20Fragment(AppsFragmentActivity act, int rootId) {
		super(act, rootId);
	}

	// 格子里显示的栏目
	protected List<AppsFragmentInfo> getTabs() {
		return AppsDataInfo.getInstance(getActivity()).getAllTabList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home_page_layout20, container, false);
		viewPager = (ViewPager) v.findViewById(R.id.homepage20_viewpager);
		pageControl = (AppsPageControl) v.findViewById(R.id.homepage20_pagecontrol);
		pageAdapter = new AppsShowPageAdapter(getActivity(), AppsImageViewList);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);
		GridView grid = (GridView) v.findViewById(R.id.homepage20_grid);
		// Taps are resolved by select against fragmentList, not against the grid's getTabs() list.
		grid.setAdapter(new TabGridAdapter(getActivity(), getTabs()));
		grid.setOnItemClickListener(this);
		// Only the first view creation posts the request; later ones show the images already
		// loaded.
		if (AppsImageViewList.isEmpty()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("customizetabId", AppsDataInfo.getInstance(getActivity()).getHomePageCustomizeTabId());
			params.put("jsoncallback", "apps123callback");
			new HttpRequest(getActivity()).post(this, AppsDataInfo.getInstance(getActivity()).getServer()
					+ "/Apps123/tabs_getHomePage.action", params);
		} else {
			showPictures();
		}
		return v;
	}

	void showPictures() {
		pageAdapter.setCount(AppsImageViewList);
		pageControl.setPageSize(AppsImageViewList.size());
		// Removing any pending message 1 before queuing keeps at most one queued, even when
		// showPictures runs twice.
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessageDelayed(1, 2000);
	}

	@Override
	public void onDestroyView() {
		// Drops the queued message so it cannot fire after the view is gone.
		mHandler.removeMessages(1);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		showNavigationBar(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		HomePageinfor info = MainTools.jsonPasonHomePage(MainTools.subStringToJSONObject(result));
		// A response that fails to parse, or one arriving after the fragment left its activity,
		// changes nothing.
		if (info == null || getActivity() == null) {
			return;
		}
		AppsImageViewList.clear();
		for (String pic : info.getPicArry()) {
			AppsImageView image = new AppsImageView(getActivity());
			image.startLoadImage(pic, 0, true, imagesMap);
			AppsImageViewList.add(image);
		}
		showPictures();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		select(position);
	}

	@Override
	public void onPageSelected(int position) {
		pageControl.setCurrentPage(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void select(int index) {
		if (index >= fragmentList.size()) {
			return;
		}
		AppsFragmentInfo info = fragmentList.get(index);
		// If either MainTools check returns true, select stops without pushing a fragment.
		if (MainTools.LogOutJumpToMember(getActivity(), info) || MainTools.LogOutJumpToMemberOrder(getActivity(), info)) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("fragment", info.getClassName());
		bundle.putString("customizedTabId", info.getCustomizeTabId());
		bundle.putString("sysTabName", info.getSysTabName());
		bundle.putString("homePage", info.getHomePage());
		bundle.putString("title", info.getTitle());
		bundle.putInt("index", info.getIndex());
		AppsFragment f = super.pushNext(info.getClassName(), true, bundle);
		// Remembering the More fragment lets sendDirect forward into it later.
		if (info.getSysTabName().equals("More")) {
			moreFragment = (AppsRootFragment) f;
		}
	}

	// index 是不含“更多”的栏目序号；在“更多”之下的栏目先打开“更多”再跳转
	@Override
	public void sendDirect(final String tabId, int index, boolean isSubfragment) {
		// The loop keeps the last tab named More; with none, more stays -1.
		int more = -1;
		for (int i = 0; i < fragmentList.size(); i++) {
			if (fragmentList.get(i).getSysTabName().equals("More")) {
				more = i;
			}
		}
		// Example: with More at position 3, index 2 selects tab 2 directly, while index 5 takes
		// the More path. With isSubfragment false, the direct case does nothing.
		if (more < 0 || index < more) {
			if (isSubfragment) {
				select(index);
			}
			return;
		}
		if (isSubfragment) {
			select(more);
		}
		// The 50 ms post runs after select(more) above has set moreFragment, and the instanceof
		// check skips the call when no More fragment exists.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (moreFragment instanceof AppsMoreFragment) {
					((AppsMoreFragment) moreFragment).sendDirect(tabId, true);
				}
			}
		}, 50);
	}
}
