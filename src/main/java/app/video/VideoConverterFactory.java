/*
 * Creates a new ConverterImpl for the given context on every call.
 */
package app.video;

import android.content.Context;

import conversion.ConverterImpl;

public final class VideoConverterFactory {
    public final ConverterImpl create(Context context) {
        return new ConverterImpl(context);
    }
}
