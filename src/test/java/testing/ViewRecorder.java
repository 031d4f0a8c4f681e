package testing;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Test-only: stands in for a screen's view interface where the screen itself cannot be created.
 * Each call is recorded by method name; getContext and getActivity answer the host activity
 * (the screen, attached but not created), answers named in the map are returned, and other
 * methods give false, 0 or null. Calls may come from other threads (server answers).
 */
public final class ViewRecorder {

    /**
     * Synchronized because calls can arrive on other threads. Iterating it still needs a lock on
     * the list.
     */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    /** The view interface, also implementing the further interfaces given. */
    public <T> T of(Class<T> view, Activity host, Map<String, Object> answers, Class<?>... more) {
        // The view goes first so view.cast succeeds. The extra interfaces must be visible from
        // view's class loader.
        Class<?>[] types = new Class<?>[more.length + 1];
        types[0] = view;
        System.arraycopy(more, 0, types, 1, more.length);
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), types, (proxy, method, args) -> {
            String name = method.getName();
            switch (name) {
                case "getContext":
                case "getActivity":
                    return host;
                case "hashCode":
                    // Identity-based, so each proxy equals only itself and can serve as a map key.
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return view.getSimpleName();
                default:
                    // Only methods past the cases above are recorded, so getContext, getActivity
                    // and the Object methods never show in calls.
                    calls.add(name);
            }
            if (answers.containsKey(name)) {
                // An answer must fit the return type. A null for a primitive return throws
                // NullPointerException.
                return answers.get(name);
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) {
                return false;
            }
            if (type == int.class) {
                return 0;
            }
            // Methods returning long, float or other primitives need an entry in answers, as null
            // cannot be unboxed.
            return null;
        }));
    }
}
