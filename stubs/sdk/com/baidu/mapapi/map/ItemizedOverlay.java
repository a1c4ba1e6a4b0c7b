// Stand-in for the Baidu Map SDK 2.x ItemizedOverlay (no map drawing offline).
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class ItemizedOverlay<T extends OverlayItem> {
	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
	}

	protected abstract T createItem(int i);

	public abstract int size();

	protected boolean onTap(int i) {
		return false;
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}
}
