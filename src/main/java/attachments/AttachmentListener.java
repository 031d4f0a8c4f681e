package attachments;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Told by an AttachmentView what happened to the file it manages: an upload began, a file was
 * uploaded or deleted on the server, or a request failed.
 */
public interface AttachmentListener {

    void onStart();

    void onUploaded();

    void onDeleted();

    /**
     * Every failed request ends here, whether an upload or a delete.
     */
    void onError(HappyException exception);
}
