/*
 * Two process-wide mutable static path strings, null until assigned.
 */
package cn.tormerio.base.utilities;

public class PhotoPaths {

	public static String imagePath;
	public static String uploadPath;
}
