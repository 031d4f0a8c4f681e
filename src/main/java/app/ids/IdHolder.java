/*
 * Holds a single integer constant, id, for other code to read.
 */
package app.ids;

public abstract class IdHolder {
    public static final int id = 2131297941;
}
