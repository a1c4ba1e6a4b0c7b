/*
 * Parses a JSON array of department entries into a list of Department objects, each with a code
 * and a name.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Department {
	private String code;
	public String deparmentname;
	/**
	 * Not read from JSON; starts false and changes only through setAll.
	 */
	public boolean isAll = false;

	public static ArrayList<Department> createFromJSON(JSONArray jsonArray) {
		ArrayList<Department> tempArray = new ArrayList<Department>();
		// One try wraps the loop, so the first failure stops it and returns the departments parsed
		// so far: with three elements where the second lacks code, the list holds only the first.
		// A null array throws at length(), is caught, and gives an empty list.
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				Department d = new Department();
				JSONObject temp = jsonArray.getJSONObject(i);

				// The JSON key is department, not the field name.
				d.setDeparmentname(temp.getString("department"));

				d.setCode(temp.getString("code"));

				tempArray.add(d);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tempArray;
	}

	public String getCode() {
		return code;
	}

	public String getDeparmentname() {
		return deparmentname;
	}

	public boolean isAll() {
		return isAll;
	}

	public void setAll(boolean isAll) {
		this.isAll = isAll;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDeparmentname(String deparmentname) {
		this.deparmentname = deparmentname;
	}
}
