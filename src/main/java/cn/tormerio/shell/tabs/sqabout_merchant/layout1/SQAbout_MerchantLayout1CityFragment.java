/*
 * Fourth step of the area filter: lists the cities under one province for the merchant list. The
 * shared area base supplies items, parentId, tabId, title and the data request. This class names
 * the server action and the parent parameter, and puts an "all" row first. A tap on that row
 * broadcasts a province filter back to the merchant list. A tap on any other row pushes the
 * district list for that city.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.nh.AppsDocCityENtity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 按城市筛选商家
 */
@SuppressLint("ValidFragment")
public class SQAbout_MerchantLayout1CityFragment extends SQAbout_MerchantLayout1AreaFragment<AppsDocCityENtity> {
	private CityListAdapter adapter;

	public SQAbout_MerchantLayout1CityFragment(AppsRootFragment rootFragment, int position) {
		super(rootFragment, position);
	}

	@Override
	BaseAdapter createAdapter() {
		// The adapter is kept in a field because fill calls setCount on it, so fill must not run
		// before this method.
		return adapter = new CityListAdapter(items, context);
	}

	@Override
	String action() {
		return "mctab_getBranchCities";
	}

	@Override
	String parentParam() {
		return "provinceId";
	}

	@Override
	void fill(String all, JSONArray array) throws JSONException {
		// Row 0 is always the "all" entry with a null id, so onItemClick reads position 0 as "the
		// whole province".
		items.add(new AppsDocCityENtity(null, all));
		items.addAll(AppsDocCityENtity.createFromJSON(array));
		adapter.setCount(items);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			// The action matches the province filter that SQAbout_MerchantLayout1Fragment
			// registers for the same tab. For tab 12 it is
			// SQAbout_MerchantLayout1Fragmentprovince12.
			Intent intent = new Intent("SQAbout_MerchantLayout1Fragment" + "province" + tabId);
			intent.putExtra("provinceId", parentId);
			context.sendBroadcast(intent);
			// Drops two levels of the navigation stack at once, instead of the single pop a normal
			// back gives.
			navigationFragment.pop(2);
			return;
		}
		// The district screen gets the tab id, the chosen city id and the same title.
		Bundle data = new Bundle();
		data.putSerializable("customizeTabId", tabId);
		data.putSerializable("id", items.get(position).getId());
		data.putSerializable("title", title);
		SQAbout_MerchantLayout1DistrictFragment fragment = new SQAbout_MerchantLayout1DistrictFragment(navigationFragment, 0);
		fragment.setArguments(data);
		navigationFragment.pushNext(fragment, true);
	}
}
