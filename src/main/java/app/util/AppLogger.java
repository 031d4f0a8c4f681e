package app.util;

/**
 * Every method is an empty body, so nothing passed to these calls is recorded anywhere.
 */
public abstract class AppLogger {

    public static void logInfo(String className, String message) {
    }

    public static void logError(String className, String message, Throwable throwable) {
    }

    public static void logWarning(String className, String message) {
    }

    public static void logDebug(String className, String message) {
    }

    public static void logThrowable(String className, Throwable throwable) {
    }
}
