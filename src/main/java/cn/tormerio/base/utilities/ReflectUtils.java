/*
 * Searches the target's runtime class, then each superclass, for a declared method with exactly
 * these parameter types, private ones included. It returns the first match made accessible, or
 * null if none matches.
 */
package cn.tormerio.base.utilities;

import java.lang.reflect.Method;

public class ReflectUtils {

	public static Method getDeclaredMethod(Object target, String name, Class<?>... paramTypes) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, paramTypes);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
			}
		}
		return null;
	}
}
