/*
 * City entries with an id and a name. They can be built one at a time through the two-argument
 * constructor or in bulk from a JSON array.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AppsDocCityENtity implements VO {

	private String id;
	private String cityName;

	public AppsDocCityENtity() {
	}

	public AppsDocCityENtity(String id, String cityName) {
		this.id = id;
		this.cityName = cityName;
	}

	public static ArrayList<AppsDocCityENtity> createFromJSON(JSONArray array) throws JSONException {
		ArrayList<AppsDocCityENtity> list = new ArrayList<AppsDocCityENtity>();
		// An empty array gives an empty list. An element that is not an object, or that lacks id
		// or cityName, throws and discards the items already built.
		for (int i = 0; i < array.length(); i++) {
			AppsDocCityENtity item = new AppsDocCityENtity();
			item.id = array.getJSONObject(i).getString("id");
			item.cityName = array.getJSONObject(i).getString("cityName");
			list.add(item);
		}
		return list;
	}

	public String getId() {
		return id;
	}

	public String getCityName() {
		return cityName;
	}
}
