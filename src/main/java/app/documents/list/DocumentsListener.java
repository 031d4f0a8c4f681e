/*
 * Callbacks through which the documents repository reports when loading starts and ends, service
 * errors, and a loaded document list.
 */
package app.documents.list;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface DocumentsListener {
    void startLoading(String message, boolean cancellable);

    void finishLoading();

    void errorService(HappyException exception);

    void onDocumentsLoaded(ArrayList documents);
}
