/*
 * Callback receiving one result of any type.
 */
package cn.tormerio.base.utilities;

public interface ResultConsumer {

	void callback(Object result);
}
