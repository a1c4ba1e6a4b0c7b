/*
 * Declares an empty final class with no members or behavior.
 */
package cn.tormerio.shell.liuanqicheweixiu;

public final class EmptyStub {
}
