/*
 * Lists a customize tab's categories, one PageChild per row, using the base list fragment's load
 * cycle. action names the call, and toRows builds the rows through children. A tap is mapped by
 * position to its row and passed to the abstract onItemClick overload.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.vo.nh.PageChild;
import cn.tormerio.shell.tabs.photo_gallery.base.Photo_Gallery_LayoutListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/** The galleries of a level-2 gallery tab, one a row; a tap opens the one picked. */
public abstract class Photo_Gallery_Level2_Layout_LevelFragment extends Photo_Gallery_LayoutListFragment<PageChild> implements
		AdapterView.OnItemClickListener {

	protected abstract void onItemClick(PageChild currentPageItem);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base creates listView, so the click listener can only be set after super returns.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onItemClick(rows.get(position));
	}

	@Override
	protected String action(Map<String, String> params) {
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		return "tabs_getPhotoGalleryCategoryList";
	}

	@Override
	protected List<PageChild> toRows(JSONArray array) throws JSONException {
		return children(array);
	}

	public static List<PageChild> children(JSONArray array) throws JSONException {
		List<PageChild> list = new ArrayList<PageChild>();
		// Any element that fails to parse throws out of the loop, so the whole answer is dropped
		// rather than a partial list.
		for (int i = 0; i < array.length(); i++) {
			list.add(PageChild.createFromJSON(array.getJSONObject(i)));
		}
		return list;
	}
}
