/*
 * Declares the profile operations a presenter calls: attach itself as the view, follow a coworker,
 * upload attachments, send field updates and requests, read the login.
 */
package app.profile;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface ProfileApi {
    void setView(ProfilePresenterContract view);

    void setFollow(String coworkerId, int follow);

    void uploadAttachments(ArrayList items, ArrayList paths);

    void sendFieldUpdate(String docId, String fieldId);

    void sendRequest(String type, String filed, String value);

    ResponseLogin getUserData();
}
