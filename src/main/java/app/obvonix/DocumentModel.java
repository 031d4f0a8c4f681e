/*
 * Declares the data side of the document screens. It is given a DocumentView through setView and
 * supplies the profile, login data and a user's document list. It also takes base64 file content
 * with a URL to upload, save or send a document, reloads documents and stores profile JSON.
 */
package app.obvonix;

import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

import java.util.ArrayList;

public interface DocumentModel {
    ResponseProfile getProfile();

    void setView(DocumentView view);

    ArrayList getDocuments(String user_key);

    ResponseLogin getUserData();

    void uploadDocument(String url, String file64, ObvoNix document, boolean isForOtherUser, boolean isFromNotify);

    void saveDocument(String url, String file64, ObvoNix document, boolean isFromNotify);

    void sendDocument(String url, String file64, boolean isForOtherUser, ObvoNix document);

    void reloadDocuments();

    void storeProfile(String profileJson);
}
