package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.List;

public class PageChildList implements VO {

	private List<PageChild> pageChildList;

	public List<PageChild> getPageChildList() {
		return pageChildList;
	}
}
