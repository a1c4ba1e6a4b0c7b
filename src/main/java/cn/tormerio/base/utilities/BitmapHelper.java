/*
 * Helper whose release method has no body, so calling it does nothing.
 */
package cn.tormerio.base.utilities;

public class BitmapHelper {

	public void release() {
	}
}
