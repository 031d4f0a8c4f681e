/*
 * Screen operations the documents presenter uses to show a document list, a service error or a
 * message.
 */
package app.documents.list;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

public interface DocumentsLoadView extends BaseView {

    void showDocuments(ArrayList documents);

    void errorService(HappyException error);

    void showMessage(String message);

}
