package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

public class PageChild implements VO {

	private String category;
	private String categoryPicture;
	private String photoGalleryId;
	private String URL;

	public String getCategory() {
		return category;
	}

	public String getCategoryPicture() {
		return categoryPicture;
	}

	public String getPhotoGalleryId() {
		return photoGalleryId;
	}

	public String getURL() {
		return URL;
	}
}
