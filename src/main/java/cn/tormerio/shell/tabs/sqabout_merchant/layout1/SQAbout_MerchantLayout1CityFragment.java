package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import cn.tormerio.base.vo.nh.AppsDocCityENtity;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 按城市筛选商家
 */
@SuppressLint("ValidFragment")
public class SQAbout_MerchantLayout1CityFragment extends AppsNormalFragment implements HttpRequestListener, ItemClickListener, LoadingDialogCancelListener {
	private Context context;
	private AppsLoadingDialog loadingDialog;
	private ArrayList<AppsDocCityENtity> items = new ArrayList<AppsDocCityENtity>();
	private CityListAdapter adapter;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private String tabId, provinceId, title;

	public SQAbout_MerchantLayout1CityFragment(AppsRootFragment rootFragment, int position) {
		super(rootFragment, position);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		adapter = new CityListAdapter(items, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqabout_merchant_layout1_pro_view, container, false);
		tabId = getArguments().getString("customizeTabId");
		provinceId = getArguments().getString("id");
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
		setTitle(title);
		if (items.isEmpty()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("customizeTabId", tabId);
			params.put("provinceId", provinceId);
			params.put("jsoncallback", "apps123callback");
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
			new HttpRequest(context).post(this, AppsDataInfo.getInstance(context).getServer() + "/Apps123/mctab_getBranchCities.action", params);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		try {
			JSONArray array = MainTools.subStringToJSONArray(response);
			if (array != null && array.length() > 0) {
				items.clear();
				items.add(new AppsDocCityENtity(null, context.getResources().getString(R.string.all_content)));
				items.addAll(AppsDocCityENtity.createFromJSON(array));
				adapter.setCount(items);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		listView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
		emptyView.setEmptyContentShow();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyView.setNotNetShow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			Intent intent = new Intent("SQAbout_MerchantLayout1Fragment" + "province" + tabId);
			intent.putExtra("provinceId", provinceId);
			context.sendBroadcast(intent);
			navigationFragment.pop(2);
			return;
		}
		Bundle data = new Bundle();
		data.putSerializable("customizeTabId", tabId);
		data.putSerializable("id", items.get(position).getId());
		data.putSerializable("title", title);
		SQAbout_MerchantLayout1DistrictFragment fragment = new SQAbout_MerchantLayout1DistrictFragment(navigationFragment, 0);
		fragment.setArguments(data);
		navigationFragment.pushNext(fragment, true);
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
