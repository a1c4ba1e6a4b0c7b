/*
 * Serializable bean for home-page data: a picture list, a phone number, a platform list and
 * coordinates. All of it is filled through setters, and the class does no parsing of its own.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;
import java.util.List;

public class HomePageinfor implements Serializable {

	/**
	 * Every field starts null until its setter runs. Serializing this object needs the list
	 * contents, including the Platform elements, to be serializable too.
	 */
	private List<String> picArry;
	private String phone;
	private List<Platform> mPlatformList;
	private String latitude;
	private String longitude;

	public List<String> getPicArry() {
		return picArry;
	}

	public void setPicArry(List<String> picArry) {
		this.picArry = picArry;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<Platform> getmPlatformList() {
		return mPlatformList;
	}

	public void setmPlatformList(List<Platform> mPlatformList) {
		this.mPlatformList = mPlatformList;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
