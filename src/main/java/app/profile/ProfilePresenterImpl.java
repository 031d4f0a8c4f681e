/*
 * Keeps the current ResponseProfile and turns it into calls on a profile view. setProfile or
 * updateProfile store the profile, and updateView then runs a fixed series of update steps. Each
 * step reads the profile, the editable flag and the stored login session to decide what the view
 * shows and which parts can be edited. Picking and uploading share state: openGalleryPicker sets
 * requestCode to 11 and addFile collects paths. sendFiles then chooses the model call from that
 * code and the path count.
 */
package app.profile;

import app.userinfo.UserInfoIntentBuilder;

import app.wall.FeedDialog;

import strings.StringDecoder;

import app.util.ImageUrls;
import app.util.StringKeys;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class ProfilePresenterImpl implements ProfilePresenterContract {

    private final ServerExperiments experiments;
    private final ProfileView view;
    private ResponseProfile profile;
    private final ProfileApi userModel;

    /**
     * Starts false; several update steps combine it with profile permissions to decide edit modes.
     */
    private boolean editable;
    /**
     * Last picker request code; 11 marks a gallery pick, which sendFiles sends as a single
     * request.
     */
    private int requestCode;
    /**
     * Paths gathered by addFile until sendFiles; setProfile and sendFiles both clear it.
     */
    private ArrayList<String> files;

    public ProfilePresenterImpl(ProfileView view) {
        editable = false;
        requestCode = 0;
        files = new ArrayList<>();
        this.view = view;
        // The model gets this presenter as its callback, so results come back through
        // ProfilePresenterContract.
        userModel = new ProfileApiImpl(view.getContext());
        userModel.setView(this);
        experiments = ServerExperiments.getInstace(view.getContext());
    }

    private void showUserProfile() {
        ResponseLogin loginData = userModel.getUserData();
        // Skipped without a stored login, as is every step here that needs the session.
        if (loginData != null) {
            view.showProfileData(profile, loginData);
        }
    }

    private void updateEditButton() {
        // No es editable por lo tanto debe mostrarse

        boolean showEdit = !editable;
        ResponseLogin userSession = userModel.getUserData();
        // When the profile is not editable and a session exists, actions show only if the profile
        // follows the user, neither side is a guest and the block type is 0. With no session the
        // not-editable default stands, and in edit mode they are always hidden.
        if (userSession != null && showEdit) {
            if (profile.isFollowsMe() && !profile.isGuest() && !userSession.isGuest() && profile.getBlockType() == 0) {
                showEdit = true;
            }else{
                showEdit = false;
            }
        }
        view.setActionsVisible(showEdit);
    }

    private void updatePersonalWall() {
        boolean showPersonalWall = !editable;
        ResponseLogin userSession = userModel.getUserData();
        // Same pattern as the edit button: edit mode hides the wall and no session leaves it
        // shown. Otherwise every condition must hold, including both the personal-wall and
        // interactive config switches.
        if (userSession != null && showPersonalWall) {
            showPersonalWall = !profile.isGuest()
                    && !userSession.isGuest()
                    && userSession.getConfig().isPersonalWallEnabled()
                    && profile.getBlockType() == 0
                    && userSession.getConfig().isInteractiveEnabled();
        }

        view.setWallVisibility(showPersonalWall, profile.isFollow(), profile.isPreregistered());
    }

    private void updateSubtitle() {
        // Decoded default, kept when there is no session or either side is a guest.
        String subtitle = StringDecoder.decode(-9120344159256457872L);
        ResponseLogin loginData = userModel.getUserData();
        if (loginData != null && !loginData.isGuest()
                && !profile.isGuest()) {
            subtitle = buildSubtitle(profile);
        }
        view.setSubtitle(subtitle);
    }

    private void updateHeader() {
        String headerUri = ImageUrls.build(profile.getHeader(), StringDecoder.decode(-9120344283810509456L));
        // Header and cover are editable only when the profile allows photo changes and the
        // presenter is in edit mode.
        boolean editMode = profile.isChangePhoto() && editable;
        view.setHeaderImage(headerUri, editMode);
    }

    private void updateCover() {
        String titleLabel = ImageUrls.build(profile.getImage(), StringDecoder.decode(-9120344215091032720L));
        boolean editMode = profile.isChangePhoto() && editable;
        // The cover is expandable unless its image URL contains the decoded substring.
        boolean isExpandable = !profile.getImage().contains(StringDecoder.decode(-9120344249450771088L));
        view.setPhotoUrl(titleLabel, editMode, isExpandable);
    }

    private void updateUserInfo() {
        if (profile.hasUserInfo()) {
            view.showUserInfos(profile.getUserInfo());
        }
    }

    private void showInitialDialog() {
        if (profile.isPreregistered()) {
            view.showWelcomeDialog();
        }
    }

    private void updateTitle() {
        String title = buildName();
        // Title edit mode depends only on the block type being 0, not on the editable flag.
        boolean editMode = profile.getBlockType() == 0;
        view.setTitle(title, editMode);
    }

    private void updateDescription() {
        String headerLabel = buildName();
        ResponseLogin userSession = userModel.getUserData();
        // Edit mode needs a session, the editable flag, the interactive config switch and the
        // profile's change-name permission.
        boolean editMode = userSession != null && editable && userSession.getConfig().isInteractiveEnabled() && profile.isChangeName();
        view.setDescription(headerLabel, editMode);
    }

    private void updateAvailability() {
        // Any non-zero availability counts as ready: 0 gives false, while 2 gives true and is also
        // passed on as the id.
        boolean isReady = profile.getUserAvailability() != 0;
        view.setAvailability(isReady, profile.getUserAvailability());
    }

    private String buildSubtitle(ResponseProfile responseProfile) {

        String userInfo = buildUserInfoText();
        StringBuilder areas = new StringBuilder();

        if (responseProfile.getAreas() != null) {
            // The decoded separator goes only between items, so three areas get two separators and
            // a single area gets none.
            for (int i = 0; i < responseProfile.getAreas().size(); i++) {
                areas.append(responseProfile.getAreas().get(i));
                if (i < responseProfile.getAreas().size() - 1) {
                    areas.append(StringDecoder.decode(-9120344163551425168L));
                }
            }
        }
        // If either part is empty the parts are joined directly, so no joining separator is left
        // dangling; empty info with two areas returns just the areas.
        if (TextUtils.isEmpty(userInfo) || TextUtils.isEmpty(areas.toString())) {
            return userInfo + areas;
        }
        return userInfo + StringDecoder.decode(-9120344176436327056L) + areas;
    }

    private String buildUserInfoText() {
        UserInfo infoBean = null;
        UserInfo jobBean = null;
        // The loop stops once entries of type StringKeys.five and StringKeys.six are both found.
        // If a type repeats before then, the later entry replaces the earlier one.
        for (int i = 0; i < profile.getUserInfo().size() && (infoBean == null || jobBean == null); i++) {
            UserInfo userInfoBean = profile.getUserInfo().get(i);
            if (userInfoBean.getType() == StringKeys.five) {
                infoBean = userInfoBean;
            }
            if (userInfoBean.getType() == StringKeys.six) {
                jobBean = userInfoBean;
            }
        }

        String infoText = StringDecoder.decode(-9120344189321228944L);
        if (infoBean != null) {
            infoText += infoBean.getValue();
        }

        if (jobBean != null) {
            // The separator is inserted only when text already precedes the job value.
            if (TextUtils.isEmpty(infoText)) {
                infoText += jobBean.getValue();
            } else {
                infoText += StringDecoder.decode(-9120344193616196240L) +
                        jobBean.getValue();
            }
        }
        return infoText;
    }

    private String buildName() {
        String name = profile.getName();

        // The last name is appended after a decoded separator only when it is non-empty.
        if (!TextUtils.isEmpty(profile.getLastName())) {
            name += StringDecoder.decode(-9120344206501098128L) +
                    profile.getLastName();
        }
        return name;
    }

    private void updateOwnership() {
        // Block type 0 enables editing and shows both the viewer and own-profile renderings; any
        // other value only disables editing.
        if (profile.getBlockType() == 0) {
            view.setEditEnabled(true);
            showUserProfile();
            updateUserProfileData();
        } else {
            view.setEditEnabled(false);
        }
    }

    private void updateUserProfileData() {
        ResponseLogin userSession = userModel.getUserData();
        if (userSession != null) {
            view.showOwnProfile(profile, userSession);
        }
    }

    // Implementacion de ProfilePresenterContract

    @Override
    public void updateView() {
        // Nothing is rendered until a profile is stored; the steps below read it without their own
        // null checks.
        if (profile != null) {
            updateOwnership();
            updateHeader();
            updateCover();
            updateDescription();
            updateTitle();
            updateSubtitle();
            updateAvailability();
            updatePersonalWall();
            updateEditButton();
            showInitialDialog();
            updateUserInfo();
        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void showHeaderPreview() {
        String headerUrl = profile.getHeader();
        // An empty header URL opens no preview.
        if (!TextUtils.isEmpty(headerUrl)) {
            ArrayList<MultimediaFile> photo = new ArrayList<>();
            photo.add(new MultimediaFile(headerUrl, AppUtils.getFileNameWithoutExtension(headerUrl), true));
            view.showHeaderFiles(photo);
        }
    }

    @Override
    public ResponseProfile getProfile() {
        return profile;
    }

    @Override
    public void uploadFile(String path) {
        // The path goes as the second sendRequest argument, whereas a gallery pick in sendFiles
        // uses the third.
        userModel.sendRequest(null, path, null);
    }

    @Override
    public void showAvatarPreview() {
        ArrayList<MultimediaFile> files = new ArrayList<>();
        files.add(new MultimediaFile(profile.getImage(), AppUtils.getFileNameWithoutExtension(profile.getImage()), true));
        view.showAvatarFiles(files);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void openUserInfo(UserInfo userInfo) {
        Intent intent = new UserInfoIntentBuilder(view.getActivity()).build(userInfo);
        // When the builder returns no intent for this entry, nothing is started.
        if (intent != null) {
            view.startIntent(intent);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return userModel.getUserData();
    }

    @Override
    public void onFollowChanged() {
        view.onFollowChanged();
    }

    @Override
    public void toggleFollow() {
        // Sends 1 when the profile is not followed and 0 otherwise, so each call flips the state.
        int follow = 0;
        if (profile.isFollow() == false) {
            follow = 1;
        }
        userModel.setFollow(profile.getId(), follow);
    }

    @Override
    public Intent getContactIntent() {
        return new FeedDialog(view.getActivity(), editable).createIntent();
    }

    @Override
    public void setProfile(ResponseProfile responseProfile) {
        // A new profile discards paths collected for the previous one before the avatar is shown.
        files.clear();
        profile = responseProfile;
        view.setAvatar(responseProfile.getImage());
    }

    @Override
    public void addFile(String filePath) {
        files.add(filePath);
    }

    @Override
    public void updateProfile(ResponseProfile responseProfile) {
        // Unlike setProfile, this keeps collected files and leaves the avatar untouched;
        // updateView must run to render the change.
        profile = responseProfile;
    }

    @Override
    public void uploadImages(Uri uriBg, Uri uriAvatar) {
        ArrayList<Uri> files = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        // Both present uploads two keyed files. Only the avatar or only the background present
        // uploads one.
        if (uriBg != null && uriAvatar != null) {
            files.add(uriBg);
            files.add(uriAvatar);
            // The background key matches the one used in the background-only branch below.
            keys.add(StringDecoder.decode(-9120344322465215120L));
            keys.add(StringDecoder.decode(-9120344331055149712L));
        } else {
            if (uriBg == null) {
                files.add(uriAvatar);
                keys.add(StringDecoder.decode(-9120344339645084304L));
            } else {
                files.add(uriBg);
                keys.add(StringDecoder.decode(-9120344322465215120L));
            }
        }
        userModel.uploadAttachments(files, keys);
    }

    @Override
    public void openLink() {
        if (profile != null) {
            // With no original image URL the picker opens with code 10; otherwise that URL is
            // opened. requestCode itself is left unchanged here.
            if (TextUtils.isEmpty(profile.getOriginalImage())) {
                view.requestPick(10);
            } else {
                view.openUrl(profile.getOriginalImage());
            }
        }
    }

    @Override
    public void setRequestCode(int code) {
        requestCode = code;
    }

    @Override
    public void openGalleryPicker() {
        // Recording 11 makes a later sendFiles send only the first collected path through
        // sendRequest.
        requestCode = 11;
        view.requestPick(11);
    }

    @Override
    public void setEditable(boolean state) {
        editable = state;
    }

    @Override
    public void uploadSingleFile(Uri uri) {
        ArrayList<Uri> files = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        files.add(uri);
        keys.add(StringDecoder.decode(-9120344348235018896L));
        userModel.uploadAttachments(files, keys);
    }

    @Override
    public void showPickedFile(Uri cameraUri) {
        // Passes the last recorded request code with the file, so the view can tell which pick
        // produced it.
        view.showPickedFile(cameraUri, requestCode);
    }

    @Override
    public void sendFiles() {
        if (!files.isEmpty()) {
            // For any other code, one path goes as the second field and two paths fill both
            // fields. Three or more paths are cleared without a call.
            if (requestCode != 11) {
                if (files.size() == 1) {
                    userModel.sendFieldUpdate(null, files.get(0));
                } else if (files.size() == 2) {
                    userModel.sendFieldUpdate(files.get(0), files.get(1));
                }
            } else {
                // Api Call
                userModel.sendRequest(null, null, files.get(0));
            }
            // The list is cleared after every non-empty send, so the next pick starts empty.
            files.clear();
        }
    }
}
