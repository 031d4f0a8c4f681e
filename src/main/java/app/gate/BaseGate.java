/*
 * Base gate whose isEnabled reports true unless a subclass overrides it.
 */
package app.gate;

public abstract class BaseGate {
    public boolean isEnabled() {
        return true;
    }
}
