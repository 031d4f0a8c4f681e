/*
 * Gives an object the SelectionActions target it reports to.
 */
package app.ui.fieldselect;

public interface ViewAttacher {
    void attach(SelectionActions target);
}
