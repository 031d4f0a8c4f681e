/*
 * Keeps one process-wide static list of listeners and passes each notify call to them in
 * registration order. register skips a listener that the list already contains by equals, so each
 * listener is called at most once per event. notifySecond is the one that MainPresenter triggers
 * when alerts arrive.
 */
package app.events2;

import java.util.ArrayList;

/**
 * Stores the registered listeners.
 */
public abstract class ListenerRegistry {
    private static final ArrayList<Listener> listeners = new ArrayList<>();

    public static void register(Listener l) {
        if(!listeners.contains(l)){
            listeners.add(l);
        }
    }

    public static void unregister(Listener l) {
        listeners.remove(l);
    }

    public static void notifyFirst() {
        for(Listener l : listeners) {
            l.onFirstEvent();
        }
    }

    public static void notifySecond() {
        for(Listener l : listeners) {
            l.onSecondEvent();
        }
    }
}
