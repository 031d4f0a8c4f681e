/*
 * Two callbacks that ListenerRegistry calls on each registered listener.
 */
package app.events2;

public interface Listener {
    void onFirstEvent();
    void onSecondEvent();
}
