/*
 * Process-wide singleton that keeps the Resources of the application context, so later calls do
 * not depend on the Activity passed first.
 */
package cn.tormerio.client;

import android.content.Context;
import android.content.res.Resources;

public class ClientResources {
	private static ClientResources instance;
	private final Resources resources;

	private ClientResources(Context context) {
		resources = context.getApplicationContext().getResources();
	}

	/**
	 * Returns null until getInstance(Context) has created the instance.
	 */
	public static ClientResources getInstance() {
		return instance;
	}

	public static synchronized ClientResources getInstance(Context context) {
		if (instance == null) {
			instance = new ClientResources(context);
		}
		return instance;
	}
}
