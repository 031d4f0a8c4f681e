package upload;

import app.upload.UploadResult;

/**
 * Receives the progress of the file being sent by an UploadManager, the outcome of each file and
 * the end of all uploads it was given.
 */
public interface UploadListener {
    /**
     * UploadManager forwards this only for the file it is currently sending.
     */
    void onUploadProgress(long progress);

    void onFileUpdated(UploadResult result);

    void onUploadDone();
}
