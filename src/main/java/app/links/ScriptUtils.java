package app.links;

/**
 * Builds the JavaScript a web view runs on a loaded page.
 */
public final class ScriptUtils {

    private ScriptUtils() {
    }

    /**
     * The statements wrapped in a function that runs at once, so their variables stay out of the
     * page's own scope.
     */
    public static String buildScript(String statements) {
        // For "x = 1;" this yields "(function() { x = 1; })();".
        return "(function() { " + statements + " })();";
    }
}
