/*
 * Fetches the tab's categories once and lists their names in a plain ArrayAdapter. The adapter's
 * positions match indexes in categories, which onItemClick uses to open the picked category's info
 * list. categories outlives the view, so a recreated view refills the adapter from it and makes no
 * new call. There is no loading dialog and no pull gesture.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/** The tab's categories; a tap opens the category's info list. */
public class Photo_Info_Tab_Level2Layout6Fragment extends AppsRootFragment implements HttpRequestListener, AdapterView.OnItemClickListener {
	private ArrayList<CategoryVO> categories = new ArrayList<CategoryVO>();
	private ArrayAdapter<String> adapter;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout6_list, container, false);
		listView = (AppsRefreshListView) view.findViewById(R.id.level2_layout6_list);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level2_layout6_list_empty);
		// Both gestures are off, so the single load is the only fetch.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		for (CategoryVO c : categories) {
			adapter.add(c.getItemName());
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The request goes out only when the list is empty, which keeps index i in the answer
		// equal to the item's position.
		if (categories.isEmpty()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
			params.put("jsoncallback", "apps123callback");
			new HttpRequest(getActivity()).post(this, AppsDataInfo.getInstance(getActivity()).getServer()
					+ "/Apps123/tabs_getPhotoInfoTabCategory.action", params);
		}
		return view;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		try {
			JSONArray array = MainTools.subStringToJSONArray(result);
			// A bad element stops the loop, and the categories read before it stay listed.
			for (int i = 0; i < array.length(); i++) {
				categories.add(CategoryVO.createFromJSON(array.getJSONObject(i)));
				adapter.add(categories.get(i).getItemName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An answer with no categories shows the empty-content state; a non-empty one leaves the
		// empty view as it was.
		if (categories.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setNotNetShow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the tab id and the category's code to the info list fragment and pushes it.
		pushNext(new Photo_Info_Tab_Level2Layout6InfoListFragment(fragmentInfo.getCustomizeTabId(), categories.get(position).getCode()), true);
	}
}
