/*
 * The web-link tab. It shows the cached list at once, then requests a fresh one. A response that
 * parses is shown and saved to the cache under the list URL and tab id. A failed request changes
 * nothing.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.PageChildList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/** The web-link tab: the list of links; a tap opens the page inside the app. */
public class SQLink_Web_Info_TabLayout1Fragment extends AppsRootFragment implements HttpRequestListener {

	/**
	 * The adapter holds this same list, so show fills it in place and then notifies.
	 */
	ArrayList<PageChildList> mPageChildList = new ArrayList<PageChildList>();
	private LinkListAdapter adapter;
	private String listUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqlink_web_info_layout1, container, false);
		adapter = new LinkListAdapter(this, mPageChildList);
		((ListView) view.findViewById(R.id.sqlink_web_info_listview)).setAdapter(adapter);
		listUrl = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/tabs_getLinkWeb.action";
		// The cache is read before the request, so stored links show while the network call runs.
		show(AppsCacheManager.defaultManager().ReadLink_WebCache(getActivity(), listUrl, fragmentInfo.getCustomizeTabId()));
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		// This fragment is the listener; the result arrives in httpRequestDidFinish.
		new HttpRequest(getActivity()).post(this, listUrl, params);
		return view;
	}

	/**
	 * Returns true only when the JSON parses. An empty or null string returns false and leaves the
	 * list as it was.
	 */
	private boolean show(String json) {
		if (TextUtils.isEmpty(json)) {
			return false;
		}
		try {
			JSONArray rows = MainTools.subStringToJSONArray(json);
			// Cleared only after the array has parsed, so a response that does not parse at the
			// top level keeps the old rows.
			mPageChildList.clear();
			for (int i = 0; i < rows.length(); i++) {
				mPageChildList.add(PageChildList.createFromJSON(rows.getJSONObject(i)));
			}
			adapter.notifyDataSetChanged();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		// Only a response that parses is written to the cache, so unparsable text never replaces
		// the stored list.
		if (show(response)) {
			AppsCacheManager.defaultManager().save(getActivity(), listUrl, fragmentInfo.getCustomizeTabId(), response, 1);
		}
	}

	/**
	 * A failed request leaves the rows already shown, cached or not, in place.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
	}
}
