/*
 * Lists the areas under one parent area for a tab. The adapter is made once in onCreate, the list
 * view is bound in onCreateView, and onResume sends the request whenever items is empty. The
 * answer fills items through the subclass's fill. Subclasses name the call and the parent-id
 * parameter and build the adapter.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 按地区筛选商家的下一级列表（城市、区县）：第一行为“全部”，其余为上一级地区下的地区
 */
@SuppressLint("ValidFragment")
abstract class SQAbout_MerchantLayout1AreaFragment<T> extends AppsNormalFragment implements HttpRequestListener, ItemClickListener, LoadingDialogCancelListener {
	Context context;
	private AppsLoadingDialog loadingDialog;
	/**
	 * Filled by fill; an empty list is what makes onResume send a request.
	 */
	final ArrayList<T> items = new ArrayList<T>();
	private BaseAdapter adapter;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	/** 上一级地区的ID */
	String tabId, parentId, title;

	SQAbout_MerchantLayout1AreaFragment(AppsRootFragment rootFragment, int position) {
		super(rootFragment, position);
	}

	abstract BaseAdapter createAdapter();

	/** 接口名，如 mctab_getBranchCities */
	abstract String action();

	/** 接口中上一级地区ID的参数名 */
	abstract String parentParam();

	/** 把“全部”和取回的地区放进 items，并交给列表 */
	abstract void fill(String all, JSONArray array) throws JSONException;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		adapter = createAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqabout_merchant_layout1_pro_view, container, false);
		// The fragment needs arguments holding customizeTabId, id and title before its view is
		// made.
		tabId = getArguments().getString("customizeTabId");
		parentId = getArguments().getString("id");
		title = getArguments().getString("title");
		listView = (AppsRefreshListView) view.findViewById(R.id.branches_layout3_pro_listView);
		emptyView = (AppsEmptyView) view.findViewById(R.id.branches_layout3_pro_emptyview_base);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume, before the load check, so the title shows even when no request is
		// sent.
		setTitle(title);
		if (items.isEmpty()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("customizeTabId", tabId);
			// The parent id goes under the subclass's key, so one fetch routine serves each area
			// level.
			params.put(parentParam(), parentId);
			params.put("jsoncallback", "apps123callback");
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
			new HttpRequest(context).post(this, AppsDataInfo.getInstance(context).getServer() + "/Apps123/" + action() + ".action", params);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		try {
			JSONArray array = MainTools.subStringToJSONArray(response);
			// Only a non-empty array replaces items. An empty answer or a parse failure keeps what
			// was there, and the all row is added by fill, not here.
			if (array != null && array.length() > 0) {
				items.clear();
				fill(context.getResources().getString(R.string.all_content), array);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Visibility follows items, not the answer, so after an empty answer any earlier items
		// stay on screen.
		emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		listView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
		emptyView.setEmptyContentShow();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		// A failed call hides the list even if items already holds areas.
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyView.setNotNetShow();
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
