/*
 * Declares the calls a document screen built on BaseView must handle. They toggle the save,
 * delete, upload and generic buttons, and switch editing, visibility, loading, refresh and
 * progress. They also show notices, the empty state, a per-index tab error, a Document or a
 * service error.
 */
package documents.manage;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface DocumentsScreen extends BaseView {
    void setSaveEnabled(boolean b);

    void showSaveProgress();

    void setEditable(boolean editable);

    void showNotice(String msg);

    void hideContent();

    void showEmptyState();

    void setRefreshing(boolean loading);

    void hideProgress();

    void errorService(HappyException exc);

    void setLoading(boolean visible);

    void setVisible(boolean visible);

    void setDeleteEnabled(boolean b);

    void showDocument(Document document);

    void setUploadEnabled(boolean b);

    /**
     * Pairs a message with an index; which tab the index selects is left to the implementation.
     */
    void showTabError(String msg, int index);

    void setButtonEnabled(boolean b);
}
