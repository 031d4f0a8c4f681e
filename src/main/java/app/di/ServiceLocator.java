package app.di;

import android.content.Context;

import com.valtevel.woworker.AndroidApplication;

/**
 * Hands out the services the app's classes look up by type. The application context is always
 * available; a type no service is bound to fails loudly rather than returning null.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        if (type == Context.class) {
            return (T) AndroidApplication.getAppContext();
        }
        throw new IllegalStateException("No service is bound for " + type.getName());
    }
}
