/*
 * District entry holding just a name, created directly or as a list from a JSON array of objects.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AppsDocDistrictsENtity implements VO {

	private String districtsName;

	public AppsDocDistrictsENtity() {
	}

	public AppsDocDistrictsENtity(String districtsName) {
		this.districtsName = districtsName;
	}

	public static ArrayList<AppsDocDistrictsENtity> createFromJSON(JSONArray array) throws JSONException {
		ArrayList<AppsDocDistrictsENtity> list = new ArrayList<AppsDocDistrictsENtity>();
		// Each element must be an object with districtsName; otherwise JSONException is thrown and
		// no list is returned. Example: three valid elements give a list of three, in array order.
		for (int i = 0; i < array.length(); i++) {
			AppsDocDistrictsENtity item = new AppsDocDistrictsENtity();
			item.districtsName = array.getJSONObject(i).getString("districtsName");
			list.add(item);
		}
		return list;
	}

	public String getDistrictsName() {
		return districtsName;
	}
}
