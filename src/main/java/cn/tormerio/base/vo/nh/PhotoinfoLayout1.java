/*
 * createListFromJSONObject returns a new, field-less instance without reading jo.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoinfoLayout1 implements VO {

	public static PhotoinfoLayout1 createListFromJSONObject(JSONObject jo) throws JSONException {
		return new PhotoinfoLayout1();
	}
}
