/*
 * Checks that the input path, output path and listener are non-null, then hands the conversion to
 * the ResultCallback given at construction.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import callback.ResultCallback;

public final class MediaConverter {

    private final ResultCallback repository;

    public MediaConverter(ResultCallback repository) {
        // Fails at construction if repository is null.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final void convert(String input, String output, ConvertListener mediaListener) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(mediaListener, "mediaListener");
        repository.deliver(input, output, mediaListener);
    }
}
