package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.widget.BaseAdapter;

import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.base.vo.nh.AppsPhotoInforsList;
import cn.tormerio.shell.tabs.photo_gallery.base.Photo_Gallery_LayoutListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Photo_GalleryLayout5Fragment extends Photo_Gallery_LayoutListFragment<AppsPhotoInforsList> {

	@Override
	protected BaseAdapter createAdapter(List<AppsPhotoInforsList> rows) {
		return new PhotoGalleryLayout5Adapter(this, rows, getActivity());
	}

	@Override
	protected String action(Map<String, String> params) {
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		return "tabs_getPhotoGalleryList";
	}

	@Override
	protected List<AppsPhotoInforsList> toRows(JSONArray array) throws JSONException {
		List<AppsPhotoInforsList> out = new ArrayList<AppsPhotoInforsList>();
		for (List<AppsPhotoInfors> pair : pairs(AppsPhotoInfors.createListFromJSONArray(array))) {
			AppsPhotoInforsList row = new AppsPhotoInforsList();
			row.setAppsPhotoInforsList(pair);
			out.add(row);
		}
		return out;
	}
}
