package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 for texts sent or received as one token: the chat's secure credentials arrive encoded,
 * and addresses handed on inside another URL are encoded before their URL escaping.
 */
public final class TextEncoder {

    private TextEncoder() {
    }

    /**
     * UTF-8 text to Base64, on one line.
     */
    public static String encode(String text) {
        // NO_WRAP stops line breaks every 76 characters, which would split the single token.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Base64 back to UTF-8 text.
     */
    public static String decode(String encoded) {
        // DEFAULT also reads wrapped input. Malformed Base64 throws IllegalArgumentException.
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
