/*
 * Shows a paged list of PageInfo items. The subclass's loadPage sends the request for a page. The
 * answer reaches httpRequestDidFinish, which takes the page number from the server, clears items
 * on page 1, appends the page and marks the last page from the total count. Pull to refresh asks
 * for page 1, load more asks for current + 1, and a tap hands the item to openDetail. items
 * outlives the view, so a recreated view shows it without reloading.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Paged info list of one category: pull to refresh, load more; the layout gives the call, the adapter and the detail. */
public abstract class Photo_Info_Tab_Level2LayoutDetailBaseFragmentt extends AppsRootFragment implements HttpRequestListener,
		RefreshListener, LoadingDialogCancelListener, AdapterView.OnItemClickListener {
	/**
	 * These are left for subclasses; of them, only serverUrl is set here, when the view is
	 * created.
	 */
	protected String categoryId, serverUrl, requestUrl;
	protected HttpRequest httpRequest;
	protected AppsLoadingDialog loadingDialog;
	protected Context context;
	protected Bundle savedBundle;
	private ArrayList<PageInfo> items = new ArrayList<PageInfo>();
	private AppsBaseAdapter adapter;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	/**
	 * Page number of the last answer, as reported by the server; onLoadMore asks for the page
	 * after it.
	 */
	private int current = 1;

	protected abstract String getTabId();

	protected abstract AppsBaseAdapter createAdapter(List list);

	protected abstract void openDetail(VO vo);

	/**
	 * The answer must come back to this fragment's HttpRequestListener callbacks for items to
	 * change.
	 */
	protected abstract void loadPage(int currentPageIndex);

	protected void saveBundle(Bundle bundle) {
		savedBundle = bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout6_list, container, false);
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		listView = (AppsRefreshListView) view.findViewById(R.id.level2_layout6_list);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level2_layout6_list_empty);
		listView.setRefreshListViewListener(this);
		listView.setOnItemClickListener(this);
		adapter = createAdapter(items);
		listView.setAdapter(adapter);
		if (items.isEmpty()) {
			loadPage(1);
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openDetail(items.get(position));
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onLoadMore() {
		loadPage(current + 1);
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		// Either gesture may have started the request, so both indicators are stopped.
		listView.stopRefresh();
		listView.stopLoadMore();
		try {
			JSONObject page = MainTools.subStringToJSONObject(result);
			JSONArray list = page.getJSONArray("pageList");
			current = page.getInt("current");
			// Page 1 replaces the list; later pages append to it.
			if (current == 1) {
				items.clear();
			}
			for (int i = 0; i < list.length(); i++) {
				items.add(PageInfo.createFromJSON(list.getJSONObject(i)));
			}
			// Example: with count 25 and ten items per page, the list is not last after pages 1
			// and 2 (10, then 20) but is last after page 3 (25).
			listView.setIsLastPage(items.size() >= page.getInt("count"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a parse failure; show(true) then reports empty content if items is
		// empty.
		adapter.notifyDataSetChanged();
		show(true);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		show(false);
	}

	private void show(boolean reached) {
		boolean empty = items.isEmpty();
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		if (empty && reached) {
			emptyView.setEmptyContentShow();
		} else if (empty) {
			emptyView.setNotNetShow();
		}
	}
}
