package app.events;

import com.valtevel.woworker.beans.Document;

/**
 * Listener of a document download: told when the download starts and when the file is in the
 * cache, and given the message when it fails.
 */
public interface DownloadListener {
    void onDownloadStarted(Document document);

    void onDownloadFinished(Document document);

    /**
     * Gets display text only; no document or exception is passed.
     */
    void showError(String message);
}
