/*
 * Province entries with an id and a name parsed from a JSON array, plus a first-item flag that
 * parsing never sets.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsDocProENtity implements VO {

	private String id;
	private String provinceName;
	private boolean isFirst;

	public static ArrayList<AppsDocProENtity> createFromJSON(JSONArray array) throws JSONException {
		ArrayList<AppsDocProENtity> list = new ArrayList<AppsDocProENtity>();
		for (int i = 0; i < array.length(); i++) {
			// Each element needs both id and provinceName; a single missing key throws
			// JSONException, and the list built so far is lost.
			JSONObject jo = array.getJSONObject(i);
			AppsDocProENtity pro = new AppsDocProENtity();
			pro.id = jo.getString("id");
			pro.provinceName = jo.getString("provinceName");
			list.add(pro);
		}
		return list;
	}

	public String getId() {
		return id;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public boolean isFirst() {
		return isFirst;
	}

	/**
	 * isFirst starts false for every parsed entry, and only this setter changes it.
	 * setProvinceName can also rename an entry after parsing.
	 */
	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}
}
