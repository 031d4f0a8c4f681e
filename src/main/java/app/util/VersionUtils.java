package app.util;

/**
 * AppUtils under the name some screens use for the app's version name.
 */
public abstract class VersionUtils extends AppUtils {
}
