/*
 * Mutable container for a list of VideoInfors, such as the list returned by
 * VideoInfors.createFromJSON.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

public class VideoInforsList implements VO {

	/**
	 * Null until setVideoInforsList is called; the getter returns the stored list itself.
	 */
	private ArrayList<VideoInfors> videoInforsList;

	public ArrayList<VideoInfors> getVideoInforsList() {
		return videoInforsList;
	}

	public void setVideoInforsList(ArrayList<VideoInfors> videoInforsList) {
		this.videoInforsList = videoInforsList;
	}
}
