package app.settings;

/**
 * Switches of app behaviour that screens read through ServiceLocator.
 */
public interface FeatureSettings {

    /**
     * Whether the loading dialog offers to send the ydev mode records (the ydev mode switch).
     */
    boolean isRetryEnabled();
}
