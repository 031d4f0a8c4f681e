/*
 * Reports availability by fetching FeatureFlags from the service locator and returning its
 * isEnabled result.
 */
package app.build;

import app.di.ServiceLocator;
import app.flags.FeatureFlags;

public abstract class BuildFlags {

    public static boolean isAvailable() {
        return ServiceLocator.get(FeatureFlags.class).isEnabled();
    }
}
