/*
 * Holds a title, phone, address, description, picture and share picture together with an
 * advertisement list and a first-item flag, all behind plain getters and setters with no parsing
 * or validation.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

public class SQEnterprise {
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public String getPicture1() {
		return Picture1;
	}

	public void setPicture1(String picture1) {
		Picture1 = picture1;
	}

	public String getSharePic() {
		return sharePic;
	}

	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}


	private String title;	
	private String phone;
	private String address;
	private String detailDescription;
	/**
	 * Upper-case name; reached only through getPicture1 and setPicture1.
	 */
	private String Picture1;
	private String sharePic;


	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}
	
	/**
	 * Starts empty, so getAdvertisementList is non-null until the setter is given null; the getter
	 * returns this same list, so changes through it affect this object.
	 */
	private ArrayList<Advertisement> AdvertisementList=new ArrayList<Advertisement>();//广告

	public ArrayList<Advertisement> getAdvertisementList() {
		return AdvertisementList;
	}


	public void setAdvertisementList(ArrayList<Advertisement> advertisementList) {
		AdvertisementList = advertisementList;
	}
	/**
	 * False on every new instance; only setFirst changes it.
	 */
	private boolean isFirst;
	
	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

}
