/*
 * Abstract holder of one static method whose body does nothing.
 */
package app.util;

public abstract class NoOpHelper {
    public static void noOp() {
    }
}
