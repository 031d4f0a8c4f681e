/*
 * Holds one shared UTF-8 Charset for this package's encoding and decoding code.
 */
package app.jose;

import java.nio.charset.Charset;

public abstract class AppCharsets {
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
