/*
 * Operations for saving a document's new name, description and category, downloading it, and
 * reading the stored login data.
 */
package app.multimedia.view;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.response.ResponseLogin;

public interface DocumentModel {

    void attachView(MultimediaDetailPresenterContract view);

    void sendDocument(Document document, String newFileName, String newFileDescription, String categoryId);

    void downloadDocument(Document document);

    ResponseLogin getUserData();
}
