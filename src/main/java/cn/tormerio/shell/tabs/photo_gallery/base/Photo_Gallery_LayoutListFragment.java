/*
 * Loads one server list into a pull-to-refresh list view and replaces every row with each answer.
 * onRefresh gets the call name and parameters from action and posts them. Both HttpRequestListener
 * callbacks end in show, which hides the dialog, stops the refresh and picks either the list or
 * the empty view. toRows turns the answer's array into rows.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/** A list read from one gallery call that answers a JSON array; subclasses give the call, the rows and the adapter. */
public abstract class Photo_Gallery_LayoutListFragment<T> extends AppsRootFragment implements HttpRequestListener, RefreshListener,
		LoadingDialogCancelListener {
	/**
	 * Created with the fragment, not the view, and handed to the adapter. show refills it in
	 * place, so the adapter keeps seeing this one list.
	 */
	protected ArrayList<T> rows = new ArrayList<T>();
	protected AppsRefreshListView listView;
	private BaseAdapter adapter;
	private AppsEmptyView emptyView;
	private AppsLoadingDialog loadingDialog;
	private HttpRequest request;

	protected abstract BaseAdapter createAdapter(List<T> rows);

	/** Puts the call's parameters and returns its name. */
	protected abstract String action(Map<String, String> params);

	protected abstract List<T> toRows(JSONArray array) throws JSONException;

	/** The items two by two, for the two-column rows. */
	protected static <E> List<List<E>> pairs(List<E> items) {
		List<List<E>> out = new ArrayList<List<E>>();
		// Steps by two: five items give [0,2), [2,4) and [4,5), so the last row holds one item,
		// and no items give no rows. Each slice is copied, so it is not a view of items.
		for (int i = 0; i < items.size(); i += 2) {
			out.add(new ArrayList<E>(items.subList(i, Math.min(i + 2, items.size()))));
		}
		return out;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_list, container, false);
		listView = (AppsRefreshListView) view.findViewById(R.id.photo_gallery_list_view);
		emptyView = (AppsEmptyView) view.findViewById(R.id.photo_gallery_list_empty);
		listView.setRefreshListViewListener(this);
		listView.setPullLoadEnable(false);
		listView.setDividerHeight(0);
		adapter = createAdapter(rows);
		listView.setAdapter(adapter);
		loadingDialog = new AppsLoadingDialog(getActivity(), R.style.LoadingDialog, this);
		// A view recreated over rows that are already loaded shows them without a new call.
		if (rows.isEmpty()) {
			onRefresh();
		}
		return view;
	}

	@Override
	public void onRefresh() {
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		String name = action(params);
		// Put in after action fills the map, so it overrides any value the subclass put under this
		// key.
		params.put("jsoncallback", "apps123callback");
		loadingDialog.show(StringUtils.getString(getActivity(), R.string.str_loading));
		request.post(this, AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/" + name + ".action", params);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		List<T> list = null;
		try {
			// A parse failure leaves list null, which show treats as a reached but empty answer,
			// not as a network failure.
			list = toRows(MainTools.subStringToJSONArray(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
		show(list, true);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		show(null, false);
	}

	private void show(List<T> list, boolean reached) {
		onCancelLoadingDialog();
		listView.stopRefresh();
		boolean empty = list == null || list.isEmpty();
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		// reached separates an empty answer from a failed call. On empty input rows keeps its old
		// contents, but the list is hidden.
		if (empty && reached) {
			emptyView.setEmptyContentShow();
		} else if (empty) {
			emptyView.setNotNetShow();
		} else {
			rows.clear();
			rows.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
}
