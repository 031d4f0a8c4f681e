package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

import java.util.ArrayList;

/**
 * Screen side of the profile feature, driven only by the presenter.
 */
public interface ProfileView {
    // Interface para las acciones que correspondan a la imagen de la cabecera
    void setHeaderImage(String url, boolean editable);

    void setTitle(String title, boolean editable);

    void setPhotoUrl(String url, boolean editable, boolean expandable);

    void showProfileData(ResponseProfile profile, ResponseLogin login);

    void showOwnProfile(ResponseProfile profile, ResponseLogin login);


    /**
     * The request code is passed back so the view can tell a gallery pick from other picks.
     */
    void showPickedFile(Uri filePath, int requestCode);

    void setActionsVisible(boolean visible);

    void setSubtitle(String title);

    void setDescription(String description, boolean editable);

    /**
     * availabilityId is the raw value; isActive is true whenever it is non-zero.
     */
    void setAvailability(boolean isActive, int availabilityId);

    /**
     * The request code comes back with the picked file, and the presenter uses it to route the
     * upload.
     */
    void requestPick(int requestCode);

    void showMessage(String message);

    void finishLoading();

    Activity getActivity();

    Context getContext();

    void startIntent(Intent intent);

    // Interface para mostrar la informacion de usuario
    void showUserInfos(ArrayList<UserInfo> infos);

    // Called after a follow or unfollow succeeds
    void onFollowChanged();

    // Interface para abrir la galeria de previews
    void showAvatarFiles(ArrayList<MultimediaFile> files);

    void showHeaderFiles(ArrayList<MultimediaFile> files);

    void setEditEnabled(boolean editable);

    // Interface de avatar
    void setAvatar(String imageUrl);

    // Interface para Muro Personal
    void setWallVisibility(boolean visibility, boolean isFollow, boolean isPreregistered);

    // Interface para el dialog de pregistrados
    void showWelcomeDialog();

    void openUrl(String urlLink);
}
