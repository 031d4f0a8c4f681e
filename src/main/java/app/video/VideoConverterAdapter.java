package app.video;

import callback.ResultCallback;

import converter.VideoConverter;

import app.media.ConvertListener;

/**
 * Adapts VideoConverter to the ResultCallback interface.
 *
 * Calls VideoConverter.convert(), passing the same paths and listener through.
 */
public final class VideoConverterAdapter implements ResultCallback {

    /**
     * Calls go straight to the wrapped converter with no null checks. Anything convert throws, or
     * reports through the listener, reaches the caller unchanged.
     */
    private final VideoConverter videoConverter;

    public VideoConverterAdapter(VideoConverter videoConverter) {
        this.videoConverter = videoConverter;
    }

    @Override
    public void deliver(String input_path, String out_path, ConvertListener mediaListener) {
        videoConverter.convert(input_path, out_path, mediaListener);
    }
}
