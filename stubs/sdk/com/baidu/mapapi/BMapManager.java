// Stand-in for the Baidu Map SDK 2.x BMapManager: offline, init always succeeds and never calls back.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}
}
