/*
 * Shows a pickable list of categories handed in through the fragment arguments. Tapping a row
 * broadcasts the chosen code under an action built from tabId, then pops this screen after a short
 * delay. The fragment also handles replies to a category request: when a reply's message matches
 * requestTag, the JSON array replaces the list, and an empty or failed result swaps the list for
 * the empty view. Pull refresh and load more are turned off, and their callbacks do nothing.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SQPhoto_H_Info_Tab_Level2Layout1ListFragment extends
		AppsNormalFragment implements HttpRequestListener, RefreshListener,
		ItemClickListener, LoadingDialogCancelListener {

	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;
	protected ArrayList<CategoryVO> categoryList;

	private String requestTag = null;
	protected AppsLoadingDialog loadingDialog;
	private String tabId;

	private CategoryAdapter categoryAdapter;
	protected int selectedIndex = 0;

	@Override
	public void httpRequestDidFail(HttpRequest request, String msg) {
		// Loading indicators are stopped first so they end whatever the reply.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (msg.equals(requestTag)) {
			// The no-network view replaces the list only when no categories are shown, so a failed
			// reload keeps existing rows.
			if (categoryList == null || categoryList.size() <= 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setNotNetShow();
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String msg, String data) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (!TextUtils.isEmpty(data)) {
			if (msg.equals(requestTag)) {
				// The list is cleared before parsing, so a parse error leaves it empty and the
				// empty-content view is shown.
				categoryList.clear();
				try {
					JSONArray categories = MainTools.subStringToJSONArray(data);
					if (categories != null) {
						for (int i = 0; i < categories.length(); i++) {
							CategoryVO categoryVO = CategoryVO.createFromJSON(categories.getJSONObject(i));
							categoryList.add(categoryVO);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (categoryList != null && categoryList.size() > 0) {
					categoryAdapter.setCount(categoryList);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				}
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_sqphoto_h_info_tab_level2_layout1_list,
				container, false);
		// Expects arguments holding "customizeTabId" and "mCategoryVOList".
		tabId = (String) getArguments().get("customizeTabId");
		@SuppressWarnings("unchecked")
		List<CategoryVO> list = (ArrayList<CategoryVO>) getArguments().get("mCategoryVOList");
		categoryList = (ArrayList<CategoryVO>) list; 
		categoryAdapter = new CategoryAdapter(categoryList, getActivity());

		listView = (AppsRefreshListView) rootView.findViewById(R.id.layout2_listView);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.level2_layout2_empty);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setAdapter(categoryAdapter);
		listView.setRefreshListViewListener(this);
		loadingDialog = new AppsLoadingDialog(getActivity(), R.style.LoadingDialog, this);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Click handling is removed first, so further taps are not handled while the pop is
		// pending.
		listView.removeItemClickListener();
		// The action is the fixed prefix plus tabId, so only a receiver registered for this tab's
		// id gets the code; "code" is the extra the category receiver reads.
		Intent first = new Intent("SQPhoto_Info_Tab_"+"Level2Layout1Fragment"+tabId);
		first.putExtra("code", categoryList.get(position).getCode());
		getActivity().sendBroadcast(first);
		
	    Handler handler = new Handler();
	    // The handler is created on the UI thread handling the click, so the pop also runs there,
	    // 100 ms after the broadcast is sent.
	    handler.postDelayed(new Runnable() {
	        @Override
	            public void run() {
	            navigationFragment.pop();
	        }
	    }, 100);		
	}

	
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onResume() {
		// The adapter is handed the list again on each resume when it holds any categories, before
		// the superclass resume runs.
		if (categoryList != null && categoryList.size() > 0) {
			categoryAdapter.setCount(categoryList);
		}
		super.onResume();
	}

}
