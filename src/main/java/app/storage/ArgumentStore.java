package app.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide hand-over of objects between screens that cannot travel in intent extras. The
 * sender clears it and puts its values; the receiving screen reads them by key.
 */
public final class ArgumentStore {

    private static final Map<String, Object> values = new HashMap<>();

    private ArgumentStore() {
    }

    public static synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public static synchronized Object get(String key) {
        return values.get(key);
    }

    /**
     * The stored value, or defaultValue when the key holds none.
     */
    public static synchronized Object get(String key, Object defaultValue) {
        Object value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public static Object getOrDefault(String key, Object defaultValue) {
        return get(key, defaultValue);
    }

    public static synchronized void clear() {
        values.clear();
    }
}
