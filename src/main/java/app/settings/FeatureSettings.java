package app.settings;

/**
 * Switches of app behaviour that screens read through ServiceLocator.
 */
public interface FeatureSettings {

    /**
     * Whether the loading dialog offers to retry a session that could not be loaded.
     */
    boolean isRetryEnabled();
}
