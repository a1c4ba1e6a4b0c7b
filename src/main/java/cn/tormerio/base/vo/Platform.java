/*
 * Plain Serializable bean for one platform entry: seven fields, each with a getter and a setter
 * that store and return the value unchanged.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;

public class Platform implements Serializable {
	
	private String platform; //平台
	private String platformIcon; //平台Icon
	private String platformStoreCode; //平台下载地址
	private String QRCodeLinks; //平台二维码大图片下载地址
	private String QRCodeURL; //平台二维码小图片下载地址
	private String addedTime; 
	/**
	 * Boxed, so it is null until setIsShelves is called.
	 */
	private Boolean isShelves;
	
	public String getAddedTime() {
		return addedTime;
	}
	
	public Boolean getIsShelves() {
		return isShelves;
	}
	
	public String getPlatform() {
		return platform;
	}
	
	public String getPlatformIcon() {
		return platformIcon;
	}
	
	public String getPlatformStoreCode() {
		return platformStoreCode;
	}
	
	public String getQRCodeLinks() {
		return QRCodeLinks;
	}
	
	public String getQRCodeURL() {
		return QRCodeURL;
	}
	
	public void setAddedTime(String addedTime) {
		this.addedTime = addedTime;
	}
	
	public void setIsShelves(Boolean isShelves) {
		this.isShelves = isShelves;
	}
	
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	
	public void setPlatformIcon(String platformIcon) {
		this.platformIcon = platformIcon;
	}
	
	public void setPlatformStoreCode(String platformStoreCode) {
		this.platformStoreCode = platformStoreCode;
	}
	
	/**
	 * The parameter name differs from the field only in case, so the bare assignment writes the
	 * QRCodeLinks field; the same holds in setQRCodeURL.
	 */
	public void setQRCodeLinks(String qRCodeLinks) {
		QRCodeLinks = qRCodeLinks;
	}
	
	public void setQRCodeURL(String qRCodeURL) {
		QRCodeURL = qRCodeURL;
	}
}
