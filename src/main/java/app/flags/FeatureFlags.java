package app.flags;

/**
 * A switch of the app looked up through ServiceLocator; while it is on, screens show extra detail
 * (the working hours loading text adds the status code it waits for).
 */
public interface FeatureFlags {

    /**
     * true turns the extra detail on; false keeps the screens plain.
     */
    boolean isEnabled();
}
