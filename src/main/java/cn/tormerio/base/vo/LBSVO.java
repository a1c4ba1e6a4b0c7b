/*
 * VO type whose factory returns an empty instance without reading the JSON.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class LBSVO implements VO {

	public static LBSVO createFromJSON(JSONObject jo) throws JSONException {
		return new LBSVO();
	}
}
