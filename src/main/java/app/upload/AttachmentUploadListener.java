/*
 * Callbacks through which AttachmentUploader reports loading state, success and service errors to
 * its listener.
 */
package app.upload;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AttachmentUploadListener {
    void finishLoading();

    void errorService(HappyException e);

    void onUploadSuccess();

    void startLoading(String message, boolean isGIF);
}
