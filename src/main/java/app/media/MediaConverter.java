package app.media;

import app.checks.NullChecks;

import app.convert.ConvertListener;

import callback.ResultCallback;

public final class MediaConverter {

    private final ResultCallback repository;

    public MediaConverter(ResultCallback repository) {
        NullChecks.checkNotNull(repository, "repository");
        this.repository = repository;
    }

    /**
     * Each argument is null-checked before delegating, so the repository never receives a null
     * input, output or listener.
     */
    public final void convert(String input, String output, ConvertListener mediaListener) {
        NullChecks.checkNotNull(input, "input");
        NullChecks.checkNotNull(output, "output");
        NullChecks.checkNotNull(mediaListener, "mediaListener");
        repository.deliver(input, output, mediaListener);
    }
}
