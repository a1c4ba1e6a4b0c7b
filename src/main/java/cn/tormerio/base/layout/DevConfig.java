/*
 * Mutable static settings; activeValue starts as the same string as defaultValue, but reassigning
 * either one later does not change the other.
 */
package cn.tormerio.base.layout;

public class DevConfig {
	public static String useDataServer = "true";
	public static boolean hasPasswordFile = false;
	public static String defaultValue = "";
	public static String activeValue = defaultValue;
	public static boolean isOnlinePay = true;
}
