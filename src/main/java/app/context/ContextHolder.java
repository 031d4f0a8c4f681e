/*
 * Keeps one current Context and pushes each setContext value, null included, to registered
 * FormEvents listeners; a listener added while a context is set is called with it at once.
 */
package app.context;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder {
    /**
     * Copy-on-write, so each notification loop runs over a snapshot and a duplicate listener is
     * stored once.
     */
    private final Set listeners = new CopyOnWriteArraySet();

    private volatile Context context;

    public final void addListener(FormEvents listener) {
        Context context = this.context;
        if (context != null) {
            listener.onContextChanged(context);
        }

        listeners.add(listener);
    }

    public final void clearContext() {
        context = null;
    }

    public final void setContext(Context context) {
        this.context = context;
        for (FormEvents listener : (Set<FormEvents>) listeners) {
            listener.onContextChanged(context);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public final void removeListener(FormEvents listener) {
        listeners.remove(listener);
    }
}
