/*
 * Sends the same category-list call as the level-2 base fragment but shows the categories two to a
 * row, each row a PageChildList built from one pair.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.widget.BaseAdapter;

import cn.tormerio.base.vo.nh.PageChild;
import cn.tormerio.base.vo.nh.PageChildList;
import cn.tormerio.shell.tabs.photo_gallery.base.Photo_Gallery_LayoutListFragment;
import cn.tormerio.shell.tabs.photo_gallery_level2.base.Photo_Gallery_Level2_Layout_LevelFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Photo_Gallery_Level2Layout1Fragment extends Photo_Gallery_LayoutListFragment<PageChildList> {
	PageChild pageChild;

	@Override
	protected BaseAdapter createAdapter(List<PageChildList> list) {
		// rows is the same list the base passes in as list.
		return new PhotoGalleryAdapter(this, rows, getActivity());
	}

	@Override
	protected String action(Map<String, String> params) {
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		return "tabs_getPhotoGalleryCategoryList";
	}

	@Override
	protected List<PageChildList> toRows(JSONArray array) throws JSONException {
		List<PageChildList> out = new ArrayList<PageChildList>();
		// Reuses the static parser, so one bad element drops the whole answer. Example: five
		// categories give rows of two, two and one.
		for (List<PageChild> pair : pairs(Photo_Gallery_Level2_Layout_LevelFragment.children(array))) {
			PageChildList row = new PageChildList();
			row.setPageChildList(pair);
			out.add(row);
		}
		return out;
	}
}
