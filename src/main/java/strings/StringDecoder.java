package strings;

/**
 * The app's string decoder. The literals of the app stand behind numeric ids; this build carries
 * no table for them, so each id decodes to its own decimal text, which keeps every call site's
 * value distinct.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /**
     * Equal ids always give equal strings, so a key written under an id is found again under it.
     */
    public static String decode(long id) {
        return Long.toString(id);
    }
}
