/*
 * Serializable bean for one advertisement: an image, a title and a link URL. All are plain strings
 * set through setters and are null until then.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

public class Advertisement implements Serializable {

	private String photoimage;
	private String title;
	private String URL;

	public String getPhotoimage() {
		return photoimage;
	}

	public void setPhotoimage(String photoimage) {
		this.photoimage = photoimage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}
}
