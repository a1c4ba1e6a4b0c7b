/*
 * A page of forum topics built from a JSON object. The static factory copies the paging numbers
 * and turns each pageList entry into a MyToppicByPagePageList. The factory never reads pages,
 * reason, req, startIndex, status or setExport, so they keep their defaults unless set through
 * setters.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyToppicByPage implements VO{
	
	private int count;
	private int current;
	private boolean notQueryCount;
	private int pageCount;
	private int pages;
	private int reason;
	private String req;
	private boolean setExport;
	private int startIndex;
	
	private boolean status;
	
	private ArrayList<MyToppicByPagePageList> mMyToppicByPagePageList;

	
	public static MyToppicByPage createForumToppisByPage(JSONObject jsonObject) throws JSONException{

		// count and current are optional. If either is missing or not a number, the error is
		// printed and parsing continues. count is set before current, so a bad current still keeps
		// count.
		MyToppicByPage pMyToppicByPage = new MyToppicByPage();
		try {
			pMyToppicByPage.setCount(jsonObject.getInt("count"));
			pMyToppicByPage.setCurrent(jsonObject.getInt("current"));
		} catch (Exception e) {
		    e.printStackTrace();
		}
		// These keys are required. A missing or wrong-typed one throws JSONException to the
		// caller.
		pMyToppicByPage.setNotQueryCount(jsonObject.getBoolean("notQueryCount"));
		pMyToppicByPage.setPageCount(jsonObject.getInt("pageCount"));

		// An empty array gives an empty list, so the page list set below is never null.
		JSONArray pageListJSArray = jsonObject.getJSONArray("pageList");
		
		ArrayList<MyToppicByPagePageList> pageListArrayList = new ArrayList<MyToppicByPagePageList>();
		if(pageListJSArray != null && pageListJSArray.length() > 0) {
			for(int i =0; i<pageListJSArray.length(); i++){
				// Entries keep their JSON order. A failure on any single entry aborts the whole
				// page.
				pageListArrayList.add(MyToppicByPagePageList.createForumPageList(pageListJSArray.getJSONObject(i)));
			}
		}
		
		pMyToppicByPage.setmMyToppicByPagePageList(pageListArrayList);
		
		return pMyToppicByPage;
	}
	
	public int getCount() {
		return count;
	}
	public int getCurrent() {
		return current;
	}
	public int getPageCount() {
		return pageCount;
	}
	
	public int getPages() {
		return pages;
	}
	
	
	public int getReason() {
		return reason;
	}
	
	
	public String getReq() {
		return req;
	}
	
	public int getStartIndex() {
		return startIndex;
	}
	
	public ArrayList<MyToppicByPagePageList> getmMyToppicByPagePageList() {
		return mMyToppicByPagePageList;
	}
	public boolean isNotQueryCount() {
		return notQueryCount;
	}
	public boolean isSetExport() {
		return setExport;
	}
	
	
	public boolean isStatus() {
		return status;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	public void setNotQueryCount(boolean notQueryCount) {
		this.notQueryCount = notQueryCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public void setPages(int pages) {
		this.pages = pages;
	}
	
	
	public void setReason(int reason) {
		this.reason = reason;
	}
	
	
	public void setReq(String req) {
		this.req = req;
	}
	public void setSetExport(boolean setExport) {
		this.setExport = setExport;
	}
	
	
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	
	public void setStatus(boolean status) {
		this.status = status;
	}
	public void setmMyToppicByPagePageList(
			ArrayList<MyToppicByPagePageList> mMyToppicByPagePageList) {
		this.mMyToppicByPagePageList = mMyToppicByPagePageList;
	}
	
	
}
