/*
 * Declares the document operations a model offers: adding a document, requesting a page of
 * documents by id, uploading a saved file, saving, updating and deleting, attaching a
 * DocumentsView, and returning user data as a ResponseLogin.
 */
package documents.manage;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.response.ResponseLogin;

public interface DocumentsModel {

    void addDocument(Document doc);

    void requestDocuments(String id, int page);

    void uploadFile(String savedFileUrl, String language);

    void saveDocument(Document doc, String title, String desc);

    void deleteDocument(String docId, int folderId);

    void setView(DocumentsView view);

    void updateDocument(Document doc, int folderId);

    ResponseLogin getUserData();

    void setErrorMessage(String message);

}
