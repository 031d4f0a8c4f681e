/*
 * Abstract class with no members; subclasses inherit nothing beyond Object.
 */
package app.util;

public abstract class EmptyBaseT {
}
