// Stand-in for the Baidu Map SDK 2.x MKSearch: offline reverse geocoding to the nearest city of a small table,
// answered to the listener on the main thread.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
	// City, latitude, longitude.
	private static final Object[][] CITIES = { { "六安", 31.7356, 116.5078 }, { "合肥", 31.8206, 117.2272 },
			{ "芜湖", 31.3526, 118.4331 }, { "南京", 32.0603, 118.7969 }, { "上海", 31.2304, 121.4737 },
			{ "杭州", 30.2741, 120.1551 }, { "武汉", 30.5928, 114.3055 }, { "北京", 39.9042, 116.4074 },
			{ "西安", 34.3416, 108.9398 }, { "成都", 30.5728, 104.0668 }, { "广州", 23.1291, 113.2644 },
			{ "深圳", 22.5431, 114.0579 } };
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int reverseGeocode(GeoPoint point) {
		double lat = point.getLatitudeE6() / 1E6, lon = point.getLongitudeE6() / 1E6;
		double best = Double.MAX_VALUE;
		final MKAddrInfo info = new MKAddrInfo();
		for (Object[] city : CITIES) {
			double dLat = (Double) city[1] - lat, dLon = ((Double) city[2] - lon) * Math.cos(Math.toRadians(lat));
			if (dLat * dLat + dLon * dLon < best) {
				best = dLat * dLat + dLon * dLon;
				info.addressComponents.city = (String) city[0];
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}
}
