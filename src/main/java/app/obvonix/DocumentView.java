/*
 * Declares the callbacks a document screen implements for its model: loading start and end,
 * service errors, and profile arrival with the last user key. It also receives a document with its
 * folders or an empty state, requests to preview, download or share, and word that a document was
 * saved.
 */
package app.obvonix;

import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface DocumentView {

    void startLoading(String message, boolean cancels);

    void finishLoading();

    void errorService(HappyException errorHappy);

    void onProfileLoaded(ResponseProfile responseProfile, String lastUserKey);

    void showDocuments(ObvoNix document, ArrayList folders);

    void showPreview(ObvoNix document, boolean isForOtherUser);

    void showDownload(ObvoNix document, boolean isFromNotify);

    void showShare(ObvoNix document, boolean isForOtherUser, boolean isFromNotify);

    void onDocumentSaved(ObvoNix document, boolean isNewDocument);

    void showEmpty();
}
