/*
 * Operations the profile screen calls on its presenter, and through which the profile model
 * reports back. They cover rendering a profile, previewing the header and avatar, toggling follow,
 * and picking and uploading images and files. They also cover opening links and user info, and
 * reading the current profile and login session.
 */
package app.profile;

import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

public interface ProfilePresenterContract {

    void updateView();

    void showMessage(String message);

    void showHeaderPreview();

    ResponseProfile getProfile();

    void uploadFile(String fileUrl);

    void showAvatarPreview();

    void finishLoading();

    void openUserInfo(UserInfo userInfo);

    ResponseLogin getUserData();

    void onFollowChanged();

    void toggleFollow();

    Intent getContactIntent();

    void setProfile(ResponseProfile responseProfile);

    void addFile(String fileUrl);

    void updateProfile(ResponseProfile responseProfile);

    void uploadImages(Uri bgUri, Uri avatarUri);

    void openLink();

    void setRequestCode(int requestCode);

    void openGalleryPicker();

    void setEditable(boolean editable);

    void uploadSingleFile(Uri file);

    void showPickedFile(Uri file);

    void sendFiles();
}
