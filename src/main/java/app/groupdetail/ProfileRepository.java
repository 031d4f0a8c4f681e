/*
 * Contract for a group profile's data: it returns a cached profile while refreshing it, uploads
 * images, sends updates and leave requests, and keeps session data, reporting results to an
 * attached presenter.
 */
package app.groupdetail;

import android.net.Uri;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

public interface ProfileRepository {

    void attachPresenter(GroupDetailPresenter presenter);

    ResponseProfile fetchProfile(String key);

    void uploadImage(Uri file, String kind);

    void updateProfile(String key, String name, String status, String bgUrl, String photoUrl, int notif, int content, int privacy, int role);

    void saveUserData(ResponseLogin profile);

    ResponseLogin getUserData();

    void leaveGroup(String groupId);
}
