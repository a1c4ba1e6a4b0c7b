/*
 * Maps a home-page layout name to the number of items that layout shows, and uses that count to
 * tell whether a list holds more items than the layout uses.
 */
package cn.tormerio.base.layout;

public final class HomePageLayouts {

	/**
	 * Names not listed give 0. A null name throws NullPointerException, because equals is called
	 * on it.
	 */
	public static int getHomePageLayoutCount(String layoutName) {
		int count = 0;
		if(layoutName.equals("layout14")||layoutName.equals("layout15")){
			count = 5;
		}else if(layoutName.equals("layout1")) {
			count = 0;
		}else if(layoutName.equals("layout2")||layoutName.equals("layout3")){
			count = 5;
		}else if(layoutName.equals("layout4")) {
			count = 0;
		}else if(layoutName.equals("layout5")){
			count = 0;
		}else if(layoutName.equals("layout6")) {
			count = 5;
		}else if(layoutName.equals("layout7")){
			count = 0;
		}else if(layoutName.equals("layout8")){
			count = 4;
		}else if(layoutName.equals("layout9")){
			count = 6;
		}else if(layoutName.equals("layout10")){
			count = 9;
		}else if(layoutName.equals("layout11")||layoutName.equals("layout12")){
			count = 5;
		}else if(layoutName.equals("layout13")){
			count = 4;
		}else if(layoutName.equals("layout16")){
			count = 9;
		}else if(layoutName.equals("layout17")){
			count = 6;
		}else if(layoutName.equals("layout18")){
			count = 6;
		}else if(layoutName.equals("layout19")){
			count = 6;
		}else if(layoutName.equals("layout20")){
			count = 5;
		}else if(layoutName.equals("layout21")){
			count = 6;
		}else if(layoutName.equals("layout22")){
			count = 5;

		}else if(layoutName.equals("layout24")){
			count = 1000;
		}
		return count;
	}
	
	
	public static boolean hasMore(String layoutName, int currentCount) {
		// The comparison is strictly greater: layout8 has a count of 4, so 5 items give true and 4
		// give false. An unlisted layout gives true as soon as there is one item.
		if (currentCount > getHomePageLayoutCount(layoutName)) {
			return true;
		}
		return false;
	}
	
	
}
