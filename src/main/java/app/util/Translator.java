package app.util;

/**
 * LanguageManager's translation under the name the push-message service uses.
 */
public final class Translator {

    private Translator() {
    }

    public static String translate(String key) {
        return LanguageManager.translate(key);
    }
}
