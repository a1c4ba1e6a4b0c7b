/*
 * Marker interface for value objects that makes every implementer Java-serializable.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;

public interface VO extends Serializable {
}
