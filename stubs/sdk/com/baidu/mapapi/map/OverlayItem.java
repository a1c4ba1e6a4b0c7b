// Stand-in for the Baidu Map SDK 2.x OverlayItem (a marker: point, title, snippet).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
	public OverlayItem(GeoPoint point, String title, String snippet) {
	}
}
