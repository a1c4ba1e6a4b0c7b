/*
 * Last step of the area filter: lists the districts of one city. Row 0 is an "all" entry. Every
 * tap broadcasts a filter to the merchant list of the same tab, then closes this screen after a
 * short delay. Row 0 sends a city filter carrying parentId as cityId. Any other row sends an area
 * filter carrying the district name.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.nh.AppsDocDistrictsENtity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 按区县筛选商家
 */
@SuppressLint("ValidFragment")
public class SQAbout_MerchantLayout1DistrictFragment extends SQAbout_MerchantLayout1AreaFragment<AppsDocDistrictsENtity> {
	private DistrictAdapter adapter;

	public SQAbout_MerchantLayout1DistrictFragment(AppsRootFragment rootFragment, int position) {
		super(rootFragment, position);
	}

	@Override
	BaseAdapter createAdapter() {
		return adapter = new DistrictAdapter(items, context);
	}

	@Override
	String action() {
		return "mctab_getBranchDistricts";
	}

	@Override
	String parentParam() {
		return "cityId";
	}

	@Override
	void fill(String all, JSONArray array) throws JSONException {
		// The "all" entry takes only the label, so it is always at position 0, ahead of the parsed
		// districts.
		items.add(new AppsDocDistrictsENtity(all));
		items.addAll(AppsDocDistrictsENtity.createFromJSON(array));
		adapter.setCount(items);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// Position 0 means "whole city", so the filter falls back to the parent city id rather
		// than a district.
		if (position == 0) {
			intent = new Intent("SQAbout_MerchantLayout1Fragment" + "city" + tabId);
			intent.putExtra("cityId", parentId);
		} else {
			intent = new Intent("SQAbout_MerchantLayout1Fragment" + "area" + tabId);
			intent.putExtra("area", items.get(position).getDistrictsName());
		}
		context.sendBroadcast(intent);
		// The 100 ms delay lets the broadcast go out before a runnable leaves the screen. Row 0
		// uses the return runnable and any other row uses the pop runnable.
		new Handler().postDelayed(position == 0 ? new DistrictReturnRunnable(this) : new DistrictPopRunnable(this), 100);
	}
}
