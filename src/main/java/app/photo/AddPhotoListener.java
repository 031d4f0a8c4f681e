package app.photo;

/**
 * What the photo picker of a form tells its host: files were removed, one file finished
 * uploading, and every pending upload has finished.
 */
public interface AddPhotoListener {
    void onFilesRemoved();

    /**
     * Reports a single file; onPendingUploadsFinished is the signal that the whole batch is done.
     */
    void onFileUploaded();

    void onPendingUploadsFinished();
}
