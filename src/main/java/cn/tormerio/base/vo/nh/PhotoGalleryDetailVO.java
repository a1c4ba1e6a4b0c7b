/*
 * Immutable wrapper around one picture URL, built by PhotoDetailShowInfor.createFromJSON.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

public class PhotoGalleryDetailVO implements VO {

	private String pictureURL;

	public PhotoGalleryDetailVO(String pictureURL) {
		this.pictureURL = pictureURL;
	}

	public String getPictureURL() {
		return pictureURL;
	}
}
