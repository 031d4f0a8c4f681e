package converter;

import app.media.ConvertListener;

/**
 * Converts the video at the input path into the output path, telling the listener how it goes.
 */
public interface VideoConverter {

    /**
     * Tells the listener of the start, the progress and then the completion or the error.
     */
    void convert(String input, String output, ConvertListener listener);
}
