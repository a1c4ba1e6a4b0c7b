/*
 * Shows the products of a second-level category and lets the user switch category by tapping a
 * category button or the left and right arrows. Each switch moves the highlight bitmap to the new
 * button and stores that category's code in categoryCode. It then stops any running list animation
 * and calls onRefresh, which reloads page one for that code. Tapping a product opens a detail
 * fragment with the product's id and name.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.nh.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car.ZXMarketModuleLayout1DetailFragment;

import java.util.List;

/**
 * Concrete choose-screen fragment: it supplies the product row adapter, the category switching
 * handlers and the navigation to product details on top of the base class's loading and paging.
 */
@SuppressLint("ValidFragment")
public class ZXMarketModuleProductListChildLayout1Fragment extends ZXMarketModuleProductListLayout1_Choose_BaseFragment {

	private String customizeTabId;
	public ZXMarketModuleProductListChildLayout1Fragment() {

	}
	
	@SuppressLint("ValidFragment")
	public ZXMarketModuleProductListChildLayout1Fragment(AppsRootFragment p, int id) {
	}

	/**
	 * 右便点击事件的实现
	 */
	@Override
	public void RigthImageClick(View v) {
		// Acts only when a next category exists; with 3 categories and selectedIndex 1, 2 <= 2
		// passes, while at index 2 the test 3 <= 2 fails and the tap does nothing.
		if (categoryAdapter.getCount() > 0 && (selectedIndex + 1) <= (categoryAdapter.getCount() - 1)) {
			// The arrow stays disabled for the whole switch and is enabled again at the end of
			// this same call.
			v.setEnabled(false);
			if (selectedButton != null) {
				selectedButton.setTextColor(getActivity().getResources().getColor(R.color.black));
				selectedButton.setBackgroundDrawable(new BitmapDrawable(unselectedBitmap));
			}
			selectedIndex = selectedIndex + 1;
			RelativeLayout view = (RelativeLayout) categoryAdapter.getView(selectedIndex, null, null);
			// 获取当前滚动到底条目的长度
			if (categoryAdapter != null && categoryAdapter.cellLefts != null && selectedIndex < categoryAdapter.cellLefts.size()) {
				// Scroll distance is the gap between the left edges of the new cell and the
				// previous one; with cellLefts [0, 80, 170], moving from 1 to 2 scrolls by 170 -
				// 80 = 90.
				int newIndex = categoryAdapter.cellLefts.get(selectedIndex) - categoryAdapter.cellLefts.get(selectedIndex - 1);
				chooseView.ScrollTo(newIndex);
			}
			selectedButton = (TextView) view.findViewById(R.id.gallery_bt);
			selectedButton.setTextColor(getActivity().getResources().getColor(R.color.white));
			selectedButton.setBackgroundDrawable(new BitmapDrawable(selectedBitmap));
			// categoryCode must be set before onRefresh, because the product request reads it.
			categoryCode = categories.get(selectedIndex).getCode();

			// Stops the pull animations, then reloads page one for the newly chosen category.
			listView.stopLoadMore();
			listView.stopRefresh();
			onRefresh();
			// 滚动完成 才可以点击
			v.setEnabled(true);
		}
	}

	/**
	 * 这里要提供二级的模版数据接口
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected final AppsBaseAdapter<SpecialPhotoInfoTabVO.SpecialPageInfo> createAdapter(List<SpecialPhotoInfoTabVO.SpecialPageInfo> list) {
		// Builds the product rows from this layout; the base class keeps the adapter and attaches
		// it to the list.
		return new ProductAdapter(getActivity(), R.layout.adapter_tabs_zxmarketmoduleproductlist_layout1, list);
	}

	/**
	 * Called by the category adapter when a category button is tapped, once setListent has
	 * registered this fragment.
	 */
	@Override
	public void didClick(View view, int index) {
		// The previous button goes back to the unselected bitmap and the one-level category text
		// color; the tapped view becomes the highlighted button.
		if (selectedButton != null) {
			selectedButton.setTextColor(getActivity().getResources().getColor(R.color.category_one_level_color));
			selectedButton.setBackgroundDrawable(new BitmapDrawable(unselectedBitmap));
		}
		selectedButton = (TextView) view;
		selectedButton.setBackgroundDrawable(new BitmapDrawable(selectedBitmap));
		selectedButton.setTextColor(getActivity().getResources().getColor(R.color.white));
		// Only an index inside the loaded categories changes the code and reloads products.
		if (categories != null && categories.size() > 0 && index < categories.size()) {
			categoryCode = categories.get(index).getCode();
			this.selectedIndex = index;
			listView.stopLoadMore();
			listView.stopRefresh();
			onRefresh();
		}
	}

	/**
	 * 左便点击事件的实现
	 */
	@Override
	public void leftImageClick(View v) {
		// Acts only when a previous category exists; at index 0 the tap does nothing.
		if (categoryAdapter.getCount() > 0 && (selectedIndex - 1) >= 0) {
			v.setEnabled(false);
			if (selectedButton != null) {
				selectedButton.setTextColor(getActivity().getResources().getColor(R.color.black));
				selectedButton.setBackgroundDrawable(new BitmapDrawable(unselectedBitmap));
			}
			selectedIndex = selectedIndex - 1;
			RelativeLayout view = (RelativeLayout) categoryAdapter.getView(selectedIndex, null, null);
			selectedButton = (TextView) view.findViewById(R.id.gallery_bt);
			selectedButton.setBackgroundDrawable(new BitmapDrawable(selectedBitmap));
			selectedButton.setTextColor(getActivity().getResources().getColor(R.color.white));

			categoryCode = categories.get(selectedIndex).getCode();
			if (categoryAdapter != null && categoryAdapter.cellLefts != null && selectedIndex < categoryAdapter.cellLefts.size()) {
				// Mirror of the right-arrow case: the gap between the old cell and the new one,
				// applied as a negative scroll, so moving from 2 to 1 with cellLefts [0, 80, 170]
				// scrolls by -90.
				int newIndex = categoryAdapter.cellLefts.get(selectedIndex + 1) - categoryAdapter.cellLefts.get(selectedIndex);
				chooseView.ScrollTo(-newIndex);
			}
			listView.stopLoadMore();
			listView.stopRefresh();
			onRefresh();
			v.setEnabled(true);
		}
	}

	/**
	 * 取消loadingDialog时调用
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the same argument that the base onCreate already stores as tabId.
		customizeTabId = (String) getArguments().get("customizeTabId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// The position is used as an index into the loaded product list; taps outside it are
		// ignored.
		if (pageInfoList != null && position < pageInfoList.size()) {
			SpecialPhotoInfoTabVO.SpecialPageInfo pageInfo = pageInfoList.get(position);
			Bundle b = new Bundle();
			// The detail fragment receives the product id under "mId" and its name under "title".
			b.putSerializable("mId", pageInfo.getId());
			b.putSerializable("title", pageInfo.getProductName());
			ZXMarketModuleLayout1DetailFragment f = new ZXMarketModuleLayout1DetailFragment(this, 0);
			f.setArguments(b);
			pushNext(f, true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setListent() {
		// The base class calls this from onCreateView right after it creates categoryAdapter, so
		// the adapter exists here.
		categoryAdapter.setZXMarketModuleProductListLayout1_Choose_BaseAdapterListener(this);
	}

}
