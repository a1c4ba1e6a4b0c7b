/*
 * Fragment showing the photo category list passed in its arguments and reporting the tapped
 * category. The list object from the arguments is shared with the adapter, so refilling
 * categoryList and then calling setCount redraws the rows. Tapping a row broadcasts the category
 * code in a "code" extra, under an action built from the tab id, and then posts a delayed
 * runnable. HTTP results clear and refill that same list.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SQPhoto_Z_Info_Tab_Level2Layout1ListFragment extends AppsNormalFragment implements HttpRequestListener, RefreshListener, ItemClickListener,
		LoadingDialogCancelListener {

	// 相册分类
	protected AppsRefreshListView listView;
	protected ArrayList<CategoryVO> categoryList;
	protected AppsEmptyView emptyView;
	protected int selectedIndex = 0;
	protected AppsLoadingDialog loadingDialog;
	private CategoryListAdapter adapter;
	private String customizeTabId;
	/**
	 * Compared with each HTTP callback's tag; only callbacks whose tag equals it change the list
	 * or the empty view.
	 */
	private String requestTag = null;

	@Override
	public void httpRequestDidFail(HttpRequest request, String tag) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// The no-network view replaces the list only when the failed request is the tracked one
		// and no categories are held; a list that already has items stays visible.
		if (tag.equals(requestTag) && (categoryList == null || categoryList.size() <= 0)) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String tag, String result) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (!TextUtils.isEmpty(result) && tag.equals(requestTag)) {
			// The list is cleared before parsing, so a JSON error partway through leaves only the
			// items parsed so far.
			categoryList.clear();
			try {
				JSONArray array = MainTools.subStringToJSONArray(result);
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						categoryList.add(CategoryVO.createFromJSON(array.getJSONObject(i)));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (categoryList != null && categoryList.size() > 0) {
				adapter.setCount(categoryList);
			} else {
				// An empty result swaps the list for the empty-content view.
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View currentView = inflater.inflate(R.layout.fragment_tabs_sqphoto_z_info_tab_level2_layout1_list, container, false);
		// Both arguments must be present: customizeTabId scopes the broadcast action, and the
		// category list becomes the adapter's data.
		customizeTabId = (String) getArguments().get("customizeTabId");
		categoryList = (ArrayList<CategoryVO>) getArguments().get("mCategoryVOList");
		adapter = new CategoryListAdapter(categoryList, getActivity());
		listView = (AppsRefreshListView) currentView.findViewById(R.id.layout2_listView);
		emptyView = (AppsEmptyView) currentView.findViewById(R.id.level2_layout2_empty);
		// Pull loading and pull refreshing are off, and onLoadMore and onRefresh below are empty
		// to match.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		listView.setRefreshListViewListener(this);
		loadingDialog = new AppsLoadingDialog(getActivity(), R.style.LoadingDialog, this);
		return currentView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Item clicks are detached before the broadcast is sent, and nothing in this class
		// attaches them again.
		listView.removeItemClickListener();
		String Action = "SQPhoto_Info_Tab_Level2Layout1Fragment" + customizeTabId;
		Intent broadcastIntent = new Intent(Action);
		broadcastIntent.putExtra("code", categoryList.get(position).getCode());
		getActivity().sendBroadcast(broadcastIntent);
		// The Handler is bound to the thread running the click, so PopNavigationRunnable runs on
		// that thread after 100 ms.
		new Handler().postDelayed(new PopNavigationRunnable(this), 100);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onResume() {
		if (categoryList != null && categoryList.size() > 0) {
			adapter.setCount(categoryList);
		}
		super.onResume();
	}
}
