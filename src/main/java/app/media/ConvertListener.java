package app.media;

/**
 * Progress of one media conversion, each call naming the file being converted.
 */
public interface ConvertListener {
    /**
     * path tells the conversions apart, so one listener can follow several files.
     */
    void onStart(String path);

    /** progress runs from 0 to 1. */
    void onProgress(String path, float progress);

    void onComplete(String path);

    void onError(String path, Throwable throwable);

    void onCancel(String path);
}
