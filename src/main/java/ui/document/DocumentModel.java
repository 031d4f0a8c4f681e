/*
 * Model operations: start a download, attach the presenter that gets results, delete a saved file.
 */
package ui.document;

import android.net.Uri;

public interface DocumentModel {

    void download(String url);

    void setView(DocumentPresenterContract view);

    void removeFile(Uri fileUri);
}
