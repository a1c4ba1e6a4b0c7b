/*
 * Callback supplying one result of any type on demand.
 */
package cn.tormerio.base.utilities;

public interface ResultProvider {

	Object callback();
}
