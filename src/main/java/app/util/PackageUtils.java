package app.util;

/**
 * AppUtils under the name the start code uses for the app's version name.
 */
public abstract class PackageUtils extends AppUtils {
}
