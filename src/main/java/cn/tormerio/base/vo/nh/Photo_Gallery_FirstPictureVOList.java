package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

public class Photo_Gallery_FirstPictureVOList implements VO {

	private ArrayList<Photo_Gallery_FirstPictureVO> mPhoto_Gallery_FirstPictureVOList;

	public ArrayList<Photo_Gallery_FirstPictureVO> getmPhoto_Gallery_FirstPictureVOList() {
		return mPhoto_Gallery_FirstPictureVOList;
	}

	public void setmPhoto_Gallery_FirstPictureVOList(ArrayList<Photo_Gallery_FirstPictureVO> list) {
		this.mPhoto_Gallery_FirstPictureVOList = list;
	}
}
