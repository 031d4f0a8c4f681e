package com.valtevel.woworker.ui.main;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test-only: stands in for a screen's view interface where the screen itself cannot be created.
 * Each call is recorded by method name; getContext and getActivity answer the host activity
 * (the screen, attached but not created), answers named in the map are returned, and other
 * methods give false, 0 or null.
 */
public final class ViewRecorder {

    public final List<String> calls = new ArrayList<>();

    public <T> T of(Class<T> view, Activity host, Map<String, Object> answers) {
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[] {view}, (proxy, method, args) -> {
            String name = method.getName();
            switch (name) {
                case "getContext":
                case "getActivity":
                    return host;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return view.getSimpleName();
                default:
                    calls.add(name);
            }
            if (answers.containsKey(name)) {
                return answers.get(name);
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) {
                return false;
            }
            if (type == int.class) {
                return 0;
            }
            return null;
        }));
    }
}
