/*
 * Holds two fixed integer constants as public static final fields.
 */
package cn.tormerio.client;

public final class DrawableResourceIds {

	public static final int drawableIdFirst = 2130837510;

	public static final int drawableIdSecond = 2130837637;

}
