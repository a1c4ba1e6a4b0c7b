/*
 * VO type whose factory returns a new instance and reads nothing from jo.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class Pagination implements VO {

	public static Pagination createAboutTeamFromJSON(JSONObject jo) throws JSONException {
		return new Pagination();
	}
}
