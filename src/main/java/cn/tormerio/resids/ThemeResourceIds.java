/*
 * Holds two fixed integer constants as public static final fields.
 */
package cn.tormerio.resids;

public final class ThemeResourceIds{

	public static final int resourceIdFirst = 2131165300;

	public static final int resourceIdSecond = 2131165301;

}
