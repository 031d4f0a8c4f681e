/*
 * Holds one shared upper-bound constant, maxCount, boxed as Integer 301.
 */
package app.util;

public abstract class Limits {
    public static final Integer maxCount = Integer.valueOf(301);
}
