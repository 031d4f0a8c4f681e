package app.util;

/**
 * The step ShortcutHelper takes before it builds a shortcut. The platform ShortcutManager (API
 * 25 and up, the only case in which ShortcutHelper gets here) needs no setup before a
 * ShortcutInfo.Builder is used, so there is nothing to prepare; the shortcut itself is built and
 * published by ShortcutHelper.
 */
public final class ShortcutCompat {

    private ShortcutCompat() {
    }

    /**
     * Empty on purpose. Anything added here runs before every shortcut ShortcutHelper builds.
     */
    public static void prepare() {
    }
}
