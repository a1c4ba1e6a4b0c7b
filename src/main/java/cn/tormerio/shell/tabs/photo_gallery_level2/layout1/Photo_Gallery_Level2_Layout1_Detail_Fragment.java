/*
 * Fetches the first picture of each entry in the gallery named by the photoGalleryId argument and
 * groups the results into rows of two for the adapter.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.widget.BaseAdapter;

import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVO;
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVOList;
import cn.tormerio.shell.tabs.photo_gallery.base.Photo_Gallery_LayoutListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/** The albums of one gallery, two a row; a tap opens the album's slideshow. */
public class Photo_Gallery_Level2_Layout1_Detail_Fragment extends Photo_Gallery_LayoutListFragment<Photo_Gallery_FirstPictureVOList> {

	@Override
	protected BaseAdapter createAdapter(List<Photo_Gallery_FirstPictureVOList> list) {
		return new Photo_Gallery_Level2_Layout1_Adapter(this, list, getActivity());
	}

	@Override
	protected String action(Map<String, String> params) {
		// getArguments() must hold photoGalleryId; it is read again on every refresh.
		params.put("photoGalleryId", getArguments().getString("photoGalleryId"));
		return "tabs_getFirstPictureInTheLevel2";
	}

	@Override
	protected List<Photo_Gallery_FirstPictureVOList> toRows(JSONArray array) throws JSONException {
		// Parses every element first and then pairs them. One bad element throws, and the base
		// then shows an empty list.
		ArrayList<Photo_Gallery_FirstPictureVO> items = new ArrayList<Photo_Gallery_FirstPictureVO>();
		for (int i = 0; i < array.length(); i++) {
			items.add(Photo_Gallery_FirstPictureVO.createFromJSON(array.getJSONObject(i)));
		}
		List<Photo_Gallery_FirstPictureVOList> out = new ArrayList<Photo_Gallery_FirstPictureVOList>();
		for (List<Photo_Gallery_FirstPictureVO> pair : pairs(items)) {
			Photo_Gallery_FirstPictureVOList row = new Photo_Gallery_FirstPictureVOList();
			// Each pair is copied again so the row owns its own ArrayList.
			row.setmPhoto_Gallery_FirstPictureVOList(new ArrayList<Photo_Gallery_FirstPictureVO>(pair));
			out.add(row);
		}
		return out;
	}
}
