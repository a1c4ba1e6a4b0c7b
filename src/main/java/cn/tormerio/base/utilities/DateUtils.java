/*
 * Converts between Date and text with fixed patterns, building a new SimpleDateFormat on each call
 * so no formatter state is shared across threads.
 */
package cn.tormerio.base.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String getStringFromDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	public static Date getMothDateFromString(String s) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
		} catch (Exception e) {
			// Any parse failure, including a null or malformed string, yields null.
			return null;
		}
	}

	public static String getMothStringFromDate(Date date) {
		return date == null ? "" : new SimpleDateFormat("MM-dd HH:mm").format(date);
	}

	public static String getLongFromString(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}
}
