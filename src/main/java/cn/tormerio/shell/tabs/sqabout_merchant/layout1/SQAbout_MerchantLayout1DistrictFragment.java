package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import cn.tormerio.base.vo.nh.AppsDocDistrictsENtity;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 按区县筛选商家
 */
@SuppressLint("ValidFragment")
public class SQAbout_MerchantLayout1DistrictFragment extends AppsNormalFragment implements HttpRequestListener, ItemClickListener, LoadingDialogCancelListener {
	private Context context;
	private AppsLoadingDialog loadingDialog;
	private ArrayList<AppsDocDistrictsENtity> items = new ArrayList<AppsDocDistrictsENtity>();
	private DistrictAdapter adapter;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private String tabId, cityId, title;

	public SQAbout_MerchantLayout1DistrictFragment(AppsRootFragment rootFragment, int position) {
		super(rootFragment, position);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		adapter = new DistrictAdapter(items, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqabout_merchant_layout1_pro_view, container, false);
		tabId = getArguments().getString("customizeTabId");
		cityId = getArguments().getString("id");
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
			params.put("cityId", cityId);
			params.put("jsoncallback", "apps123callback");
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
			new HttpRequest(context).post(this, AppsDataInfo.getInstance(context).getServer() + "/Apps123/mctab_getBranchDistricts.action", params);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		try {
			JSONArray array = MainTools.subStringToJSONArray(response);
			if (array != null && array.length() > 0) {
				items.clear();
				items.add(new AppsDocDistrictsENtity(context.getResources().getString(R.string.all_content)));
				items.addAll(AppsDocDistrictsENtity.createFromJSON(array));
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
		Intent intent;
		if (position == 0) {
			intent = new Intent("SQAbout_MerchantLayout1Fragment" + "city" + tabId);
			intent.putExtra("cityId", cityId);
		} else {
			intent = new Intent("SQAbout_MerchantLayout1Fragment" + "area" + tabId);
			intent.putExtra("area", items.get(position).getDistrictsName());
		}
		context.sendBroadcast(intent);
		new Handler().postDelayed(position == 0 ? new DistrictReturnRunnable(this) : new DistrictPopRunnable(this), 100);
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
