/*
 * Notified with a loaded image, typed as Object, and the URL it came from.
 */
package cn.tormerio.base.utilities;

public interface ImageLoadListener {

	void imageLoaded(Object image, String url);
}
