/*
 * Models one page of order results and builds it from a JSON response. createFromJSON reads the
 * paging counters, status, reason and req by fixed keys. It passes the params object to
 * Params.createFromJSON and each pageList element to AppOrderVO.createFromJSON, then stores the
 * resulting list. Params fills its three string fields by reflection, using each field name as the
 * key. notQueryCount is never read from JSON and stays null unless setNotQueryCount is called.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppOrderList implements VO {
	public int count;
	public int current;
	public int startIndex;
	public int pageCount;
	public int pages;
	public Params mParams;
	public Boolean status;
	public String reason;
	public String req;
	public Boolean notQueryCount;

	public ArrayList<AppOrderVO> mAppOrderVOList;

	public static AppOrderList createFromJSON(JSONObject jsonObj) throws JSONException {
		AppOrderList mAppOrderList = new AppOrderList();
		// Each getX call throws JSONException when its key is missing, and nothing here catches
		// it, so the caller gets the exception instead of a partly filled page.
		mAppOrderList.setCount(jsonObj.getInt("count"));
		mAppOrderList.setCurrent(jsonObj.getInt("current"));
		mAppOrderList.setStartIndex(jsonObj.getInt("startIndex"));
		mAppOrderList.setPageCount(jsonObj.getInt("pageCount"));
		mAppOrderList.setStatus(jsonObj.getBoolean("status"));
		mAppOrderList.setReason(jsonObj.getString("reason"));
		mAppOrderList.setReq(jsonObj.getString("req"));
		mAppOrderList.setPages(jsonObj.getInt("pages"));
		mAppOrderList.setmParams(Params.createFromJSON(jsonObj.getJSONObject("params")));
		JSONArray jsonPlatformList = jsonObj.getJSONArray("pageList");
		// An empty pageList gives an empty list, so mAppOrderVOList is set to a list, not null, by
		// this method.
		ArrayList<AppOrderVO> temp = new ArrayList<AppOrderVO>();
		if (jsonPlatformList != null && jsonPlatformList.length() > 0) {
			for (int i = 0; i < jsonPlatformList.length(); i++) {
				// AppOrderVO.createFromJSON catches its own errors, so a bad element still adds an
				// order, possibly only partly filled, instead of failing the page.
				temp.add(AppOrderVO.createFromJSON(jsonPlatformList.getJSONObject(i)));
			}
		}
		mAppOrderList.setmAppOrderVOList(temp);
		return mAppOrderList;
	}
	
	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public Boolean getNotQueryCount() {
		return notQueryCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPages() {
		return pages;
	}

	public String getReason() {
		return reason;
	}

	public String getReq() {
		return req;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public Boolean getStatus() {
		return status;
	}

	public ArrayList<AppOrderVO> getmAppOrderVOList() {
		return mAppOrderVOList;
	}

	public Params getmParams() {
		return mParams;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setNotQueryCount(Boolean notQueryCount) {
		this.notQueryCount = notQueryCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setReq(String req) {
		this.req = req;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public void setmAppOrderVOList(ArrayList<AppOrderVO> mAppOrderVOList) {
		this.mAppOrderVOList = mAppOrderVOList;
	}

	public void setmParams(Params mParams) {
		this.mParams = mParams;
	}

	public static class Params implements VO {
		public String projectId;
		public String status;
		public String userName;

		public static Params createFromJSON(JSONObject jsonObj) throws JSONException {
			Params mParams = new Params();
			// Fields are read in no set order; a missing key throws JSONException out of this
			// method, while a reflection error is printed and only that field stays null.
			for (Field field : Params.class.getDeclaredFields()) {
				String name = field.getName();
				Object temp = jsonObj.getString(name);// All fields are String
				try {
					field.setAccessible(true);
					field.set(mParams, temp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return mParams;
		}
		
		public String getProjectId() {
			return projectId;
		}
		
		public String getStatus() {
			return status;
		}
		
		public String getUserName() {
			return userName;
		}
		
		public void setProjectId(String projectId) {
			this.projectId = projectId;
		}
		
		public void setStatus(String status) {
			this.status = status;
		}
		
		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
