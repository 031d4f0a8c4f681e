package app.util;

/**
 * AppUtils under the name the request code uses for the app's version code and saved language.
 */
public abstract class AppInfo extends AppUtils {
}
