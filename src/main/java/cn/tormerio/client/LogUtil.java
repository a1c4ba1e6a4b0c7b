/*
 * Builds log tags of "client_" plus the simple class name.
 */
package cn.tormerio.client;

public class LogUtil {

	public static String makeLogTag(Class<?> cls) {
		String tag = "client_" + cls.getSimpleName();
		// The tag is cut to 23 characters, the Android tag limit: "client_MessageDownloader" (24)
		// becomes "client_MessageDownloade".
		return tag.length() > 23 ? tag.substring(0, 23) : tag;
	}
}
