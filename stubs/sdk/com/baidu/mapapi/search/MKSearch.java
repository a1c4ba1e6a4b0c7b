// Stand-in for the Baidu Map SDK 2.x MKSearch: offline, never calls back.
package com.baidu.mapapi.search;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
	public boolean init(BMapManager manager, MKSearchListener listener) {
		return true;
	}

	public int reverseGeocode(GeoPoint point) {
		return 0;
	}
}
