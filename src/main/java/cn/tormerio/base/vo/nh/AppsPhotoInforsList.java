/*
 * Holder for a list of AppsPhotoInfors. The list is null until the setter stores one, and the
 * getter returns that same list.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.List;

public class AppsPhotoInforsList implements VO {

	private List<AppsPhotoInfors> appsPhotoInforsList;

	public List<AppsPhotoInfors> getAppsPhotoInforsList() {
		return appsPhotoInforsList;
	}

	public void setAppsPhotoInforsList(List<AppsPhotoInfors> appsPhotoInforsList) {
		this.appsPhotoInforsList = appsPhotoInforsList;
	}
}
