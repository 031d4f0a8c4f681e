/*
 * Drives the group detail screen: it builds state from a CompanyArea carried in the Bundle plus
 * the logged-in user's data from ProfileRepository, then pushes that state into GroupDetailView.
 * The constructor must run checkBundle before builderOptions and refreshAll, because both read
 * mCompany. Each user edit (rename, description, images, favorite, notifications, chat permission)
 * goes to profileRepository.updateProfile with a single argument filled. When a new CompanyArea
 * arrives through setCompanyArea, refreshAll recomputes every view element from it. optionItems is
 * built once and shared by the view's option list and by the index lookup in refreshChatSection.
 */
package app.groupdetail;

import app.share.popup.SharePopupView;
import app.companyarea.AlertListener;
import strings.StringDecoder;
import app.util.LanguageManager;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class GroupDetailPresenterImpl implements GroupDetailPresenter {
    private final GroupDetailView mView;
    private final ProfileRepository profileRepository;
    private CompanyArea mCompany;
    private boolean hasChatEnabled = false;
    /**
     * Ordered OptionItem list with id 1, an optional id 2, then id 3. The view receives positions
     * in this list, not ids.
     */
    private final ArrayList optionItems = new ArrayList();
    /**
     * Armed by setFavorite(true), then consumed and cleared by the next setCompanyArea call.
     */
    private boolean gotoFavorites = false;
    private final ServerExperiments serverExperiments;
    private final ResponseLogin responseLogin;
    private ResponseProfile responseProfile;

    public GroupDetailPresenterImpl(GroupDetailView groupDetailView, Bundle bundle) {
        mView = groupDetailView;
        // The repository is created and given this presenter before any user data is read from it.
        profileRepository = new ProfileRepositoryImpl(mView.getContext());
        profileRepository.attachPresenter(this);
        serverExperiments = ServerExperiments.getInstace(mView.getContext());
        responseLogin = profileRepository.getUserData();
        // The bundle must carry the CompanyArea, because the next line and builderOptions
        // dereference mCompany.
        checkBundle(bundle);
        // A profile is fetched only for individual areas. For other areas responseProfile stays
        // null until setProfile is called, and showPermissionsPopup does nothing while it is null.
        if (mCompany.isIndividual()) {
            responseProfile = profileRepository.fetchProfile(mCompany.getUserId());
        }
        builderOptions();
        // The options reach the view before refreshAll, so the position that refreshChatSection
        // computes refers to the same list.
        mView.setOptions(optionItems);
        refreshAll();
    }

    private void checkBundle(Bundle bundle) {
        if (bundle == null) return;
        // Reads the area under a decoded key; a null bundle leaves mCompany as it was.
        mCompany = (CompanyArea) bundle.getSerializable(StringDecoder.decode(-9120018690929734288L));
    }

    /**
     * Appends ids 1 and 3 for every area and adds id 2 between them only for non-personal areas,
     * each with a translated label. A second call would append a second copy of the entries.
     */
    private void builderOptions() {
        optionItems.add(new OptionItem(1, LanguageManager.translate(StringDecoder.decode(-9120019433959076496L)) ));
        if (!mCompany.isPersonal()) {
            optionItems.add(new OptionItem(2, LanguageManager.translate(StringDecoder.decode(-9120019464023847568L))));
        }
        optionItems.add(new OptionItem(3, LanguageManager.translate(StringDecoder.decode(-9120019511268487824L))));
    }

    @Override
    public String getGroupName() {
        return mCompany.getName();
    }

    // Position of the chat category (type 8)
    public int getCategoryIndex() {
        // The second argument is true when the user's access level is 0. showCategoryOptions
        // forwards this result to onCategoryIndexChanged.
        int optionIndex = mCompany.getCategoryPosition(8, responseLogin.getAccessLevel() == 0);
        return optionIndex;
    }

    @Override
    public void uploadImage(Uri croppedFileUri, String path) {
        profileRepository.uploadImage(croppedFileUri, path);
    }

    @Override
    public void errorService(HappyException e) {
        mView.errorService(e);
    }

    @Override
    public void finishLoading() {
        mView.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return mView.getActivity();
    }

    @Override
    public CompanyArea getCompanyArea() {
        return mCompany;
    }

    @Override
    public void setNotifications(boolean notificationsPush) {
        // Sends 1 or 0 in the eighth updateProfile slot. Each setter in this class fills only its
        // own slot and passes null for the text slots and -1 for the other numeric ones.
        profileRepository.updateProfile(mCompany.getId(), null, null, null, null, -1, -1, notificationsPush ? 1 : 0, -1);
    }

    @Override
    public void confirmAndReturnArea() {
        mView.confirmAndReturnArea(mCompany);
    }

    @Override
    public void setCompanyArea(CompanyArea companyArea) {
        // A null area keeps the current one and only redraws the screen.
        if (companyArea == null) {
            refreshAll();
        } else {
            mCompany = companyArea;
            // Only non-personal areas are written into the login data, announced to the category
            // controller and then persisted. The write comes before the save so that the saved
            // data includes the new area.
            if (!mCompany.isPersonal()) {
                responseLogin.updateArea(mCompany);
                mView.getCategoryController().onAreaChosen(mCompany);
                profileRepository.saveUserData(responseLogin);
            }
            refreshAll();
            // The activity must implement AlertListener or this cast throws; a null activity skips
            // the header update.
            AlertListener activity = (AlertListener) mView.getActivity();
            if (activity != null) {
                activity.showAreaHeader(mCompany);
            }

            // If setFavorite(true) came before this call, jumps straight to the type 8 category,
            // at the same position that getCategoryIndex computes.
            if (gotoFavorites) {
                mView.getCategoryController().onCategoryAction(mCompany.findCategoryByType(8),mCompany.getCategoryPosition(8, responseLogin.getAccessLevel() == 0));
            }
        }
        // Cleared on every call, including the null case, so an armed jump fires at most once.
        gotoFavorites = false;
    }

    @Override
    public void setFavorite(boolean favorite) {
        // Only marking a favorite arms the jump; unmarking leaves an earlier arming in place.
        if (favorite) {
            gotoFavorites = true;
        }
        profileRepository.updateProfile(mCompany.getId(), null, null, null, null, -1, favorite ? 1 : 0, -1, -1);
    }

    @Override
    public void setNotificationLevel(int notificationsPushCount) {
        profileRepository.updateProfile(mCompany.getId(), null, null, null, null, -1, -1, -1, notificationsPushCount);
    }

    @Override
    public void showCategoryOptions() {
        mView.getCategoryController().onCategoryIndexChanged(getCategoryIndex());
    }

    @Override
    public void renameGroup(String text) {
        profileRepository.updateProfile(mCompany.getId(), text, null, null, null, -1, -1, -1, -1);
    }

    @Override
    public void setGroupDescription(String text) {
        profileRepository.updateProfile(mCompany.getId(), null, text, null, null, -1, -1, -1, -1);
    }

    @Override
    public boolean isPersonalGroup() {
        return mCompany.isPersonal();
    }

    @Override
    public boolean canManageGroup() {
        // True only when the user has several sections and the area is not an individual one.
        return responseLogin.hasMultipleSections() && !mCompany.isIndividual();
    }

    @Override
    public void shareGroup(View view) {
        String postmarkType;
        String idObject;
        // Individual areas are shared by their user id, other areas by their own area id, each
        // with its own decoded postmark type.
        if (mCompany.isIndividual()) {
            postmarkType = StringDecoder.decode(-9120020022369596048L);
            idObject = mCompany.getUserId();
        } else {
            postmarkType = StringDecoder.decode(-9120020056729334416L);
            idObject = mCompany.getId();
        }
        new SharePopupView(mView.getActivity(), view, postmarkType, mCompany
                .getName(), null, idObject, false);
    }

    @Override
    public void startLoading(String loading, boolean isCancelable) {
        mView.showMessage(loading);
    }

    @Override
    public void setIconUrl(String imageUrl) {
        profileRepository.updateProfile(mCompany.getId(), null, null, imageUrl, null, -1, -1, -1, -1);
    }

    @Override
    public void setProfile(ResponseProfile responseProfile) {
        this.responseProfile = responseProfile;
    }

    @Override
    public void setCoverUrl(String imageUrl) {
        profileRepository.updateProfile(mCompany.getId(), null, null, null, imageUrl, -1, -1, -1, -1);
    }

    @Override
    public void showPermissionsPopup(View view, String userId, String userName) {
        // No menu is shown while no profile has been loaded.
        if (responseProfile != null) {
            boolean interactiveVisible = false;
            boolean friendsVisible = false;
            boolean newsVisible = false;
            // Each known block type hides exactly one of the three entries: 0 hides interactive, 1
            // hides friends, 2 hides news. Any other value hides all three.
            if (responseProfile.getBlockType() == 0) {
                friendsVisible = true;
                newsVisible = true;
            } else if (responseProfile.getBlockType() == 1) {
                interactiveVisible = true;
                newsVisible = true;
            } else if (responseProfile.getBlockType() == 2) {
                interactiveVisible = true;
                friendsVisible = true;
            }
            mView.showPermissionsMenu(view, userId, userName, interactiveVisible, friendsVisible, newsVisible);
        }
    }

    @Override
    public void setAllowChat(boolean notApply) {
        // Starts at 1 and becomes 0 when the resolved flag is true. Example: if config enables
        // personal groups but not private ones, the flag resolves to true, so 0 goes in the sixth
        // slot whatever the caller passed.
        int chatPermission = 1;
        if (resolvePrivateGroupFlag(notApply)) {
            chatPermission = 0;
        }
        profileRepository.updateProfile(mCompany.getId(), null, null, null, null, chatPermission, -1, -1, -1);
    }

    @Override
    public String getLeaveMessage() {
        if (mCompany.isIndividual()) {
            return AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120019811916198544L)), mCompany.getName());
        } else {
            return AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120019910700446352L)), mCompany.getName());
        }
    }

    @Override
    public void leaveGroup() {
        profileRepository.leaveGroup(mCompany.getId());
    }

    /**
     * Returns the position of the last option whose id equals the given value, or 0 when none
     * matches. Example: a personal area lists ids 1 and 3, so a value of 3 gives position 1 and a
     * value of 2 gives 0.
     */
    private int findOptionPosition(int chatPermisos) {
        int index = 0;
        for (int i = 0; i < optionItems.size(); i++) {
            OptionItem optionItem = (OptionItem) optionItems.get(i);

            if (optionItem.getId() == chatPermisos) {
                index = i;
            }
        }
        return index;
    }

    private boolean resolvePrivateGroupFlag(boolean notApply) {
        // The caller's value survives only when both personal-group creation options are enabled.
        // With only the plain option enabled the result is true; in every other case it is false.
        if (responseLogin.getConfig().isCreatePersonalGroupEnabled() &&
                responseLogin.getConfig().isCreatePrivatePersonalGroupEnabled()) {
        } else if (responseLogin.getConfig().isCreatePersonalGroupEnabled()) {
            notApply = true;
        } else if (responseLogin.getConfig().isCreatePrivatePersonalGroupEnabled()) {
            notApply = false;
        } else {
            notApply = false;
        }
        return notApply;
    }

    private void refreshProfileButton() {
        // Reads user data fresh from the repository and allows for null, unlike the responseLogin
        // field that the other refresh methods use.
        ResponseLogin responseLogin = profileRepository.getUserData();
        boolean isProfile = false;
        if (responseLogin != null &&
                responseLogin.getConfig().isInteractiveEnabled() &&
                responseLogin.getConfig().isProfileEnabled() &&
                mCompany.isIndividual()) {
            isProfile = true;
        }

        mView.setProfileButton(isProfile,
                mCompany.getUserId(),
                mCompany.getName());
    }

    private void refreshChatSection() {
        boolean chatSectionVisible = false;
        // Chat controls apply only to admins of non-individual, interactive areas, and only when
        // chat is enabled in config.
        boolean hasChat = mCompany.isAdmin() &&
                !mCompany.isIndividual() &&
                mCompany.isInteractiveEnabled() &&
                responseLogin.getConfig().isChatEnabled();

        int chatPermisos = 0;
        if (hasChat) {
            if (mCompany.hasChat()) {
                chatSectionVisible = true;
                // Matches the chat category's create restriction against option ids and turns it
                // into a list position for the view.
                int currentRestriction = mCompany.findCategoryByType(8).getCreateRestriction();
                chatPermisos = findOptionPosition(currentRestriction);
            } else {
                // With no chat yet, only personal areas still show the section, at position 0.
                if (mCompany.isPersonal()) {
                    chatSectionVisible = true;
                }
            }
        }
        mView.setChatSection(chatSectionVisible, mCompany.hasChat(), chatPermisos, hasChatEnabled);
    }

    private void refreshHistory() {
        mView.setHistoryVisible(mCompany.isAdmin(), mCompany.isHistoryChatEnabled());
    }

    private void refreshPersonalFlags() {
        boolean adminVisible = mCompany.isAdmin() && mCompany.isPersonal()&&!mCompany.isIndividual();
        mView.setAdminVisible(adminVisible);
        mView.setPersonalVisible(adminVisible);
    }

    private void refreshChatEnabled() {
        // hasChatEnabled is only ever set here, never cleared. Once a chat category with a
        // restriction other than -1 is seen, it stays true for later refreshes too.
        if (!mCompany.isIndividual() && mCompany.isInteractiveEnabled() && mCompany.isAdmin() && mCompany.hasChat()) {
            if (mCompany.findCategoryByType(8).getCreateRestriction() != -1) {
                hasChatEnabled = true;
            }
        }
        mView.setChatMenuEnabled(hasChatEnabled);
    }

    private void refreshDescription() {
        // Individual areas keep this decoded default text and are never clickable.
        String description = StringDecoder.decode(-9120019322289926800L);
        boolean clickable = false;
        if (!mCompany.isIndividual()) {
            description = mCompany.getDescription();
            if (mCompany.isAdmin()) {
                // Only admins of personal areas may edit the description. An empty description is
                // replaced by a translated text.
                if (mCompany.isPersonal()) {
                    clickable = true;
                    if (TextUtils.isEmpty(mCompany.getDescription())) {
                        description = LanguageManager.translate(StringDecoder.decode(-9120019326584894096L));
                    }
                }
            }
        }
        mView.showDescription(description, clickable);
    }

    private void refreshIcon() {
        mView.setIconImage(mCompany.getIcon());
    }

    private void refreshTitle() {
        // Same condition as refreshPersonalFlags: the title is editable only for admins of
        // personal, non-individual areas.
        boolean enable = mCompany.isAdmin() && mCompany.isPersonal()&&!mCompany.isIndividual();
        mView.setTitle(mCompany.getName(), enable);
    }

    private void refreshHeader() {
        String headerUrl = "";
        // When the area has no header URL, falls back to the company's home header for
        // non-personal areas and its groups header for personal ones.
        if (!TextUtils.isEmpty(mCompany.getHeaderUrl())) {
            headerUrl = mCompany.getHeaderUrl();
        } else {
            if (!mCompany.isPersonal()) {
                headerUrl = responseLogin.getCompany().getHeaderHome();
            } else {
                headerUrl = responseLogin.getCompany().getHeaderGroups();
            }
        }
        mView.setHeaderImage(headerUrl);
    }

    private void refreshLabels() {
        String adminLabel = StringDecoder.decode(-9120018720994505360L);
        String plusLabel = StringDecoder.decode(-9120018725289472656L);
        boolean hasLabel = false;
        // Only personal areas show labels, with separate translated pairs for individual and
        // shared areas. Other areas send the decoded defaults with hasLabel false.
        if (mCompany.isPersonal()) {
            hasLabel = true;
            if (mCompany.isIndividual()) {
                plusLabel = LanguageManager.translate(StringDecoder.decode(-9120018729584439952L));
                adminLabel = LanguageManager.translate(StringDecoder.decode(-9120018806893851280L));
            } else {
                plusLabel = LanguageManager.translate(StringDecoder.decode(-9120018940037837456L));
                adminLabel = LanguageManager.translate(StringDecoder.decode(-9120019021642216080L));
            }
        }

        mView.setLabels(hasLabel, adminLabel, plusLabel);
    }

    private void refreshInteractive() {
        // The section is visible only when user data exists and its config enables interactive
        // features.
        ResponseLogin responseLogin = profileRepository.getUserData();
        boolean visible = false;
        if (responseLogin != null) {
            visible = responseLogin.getConfig().isInteractiveEnabled();
        }
        mView.setInteractiveVisible(visible);
    }

    private void refreshRoleText() {
        String role = StringDecoder.decode(-9120018716699538064L);
        // Admins keep the default role text. Non-admins of personal, non-individual areas see
        // instead whether the group is private.
        if (mCompany.isAdmin()) {
        } else {
            if (mCompany.isPersonal() && !mCompany.isIndividual()) {
                role = getPrivacyMessage();
            }
        }
        mView.setRoleText(role);
    }

    private void refreshCreateOptions() {
        boolean labelVisible = false;
        boolean isPublicoVisible = false;

        // Shown only to admins of personal, non-individual areas when config allows both kinds of
        // personal group. The public choice is visible exactly when the area is not private.
        if (!mCompany.isIndividual() && mCompany.isAdmin() && mCompany.isPersonal()
                && responseLogin.getConfig().isCreatePersonalGroupEnabled()
                && responseLogin.getConfig().isCreatePrivatePersonalGroupEnabled()) {
            labelVisible = true;
            isPublicoVisible = !mCompany.isPrivate();
        }
        mView.setCreateOptions(labelVisible, isPublicoVisible);
    }

    private void refreshShareButton() {
        mView.showShareButton();
    }

    private String getPrivacyMessage() {
        if (!mCompany.isPrivate()) {
            return LanguageManager.translate(StringDecoder.decode(-9120019575692997264L));
        } else {
            return LanguageManager.translate(StringDecoder.decode(-9120019691657114256L));
        }
    }

    private void refreshPrivacyText() {
        String privacyText = StringDecoder.decode(-9120019150491234960L);
        // Covers admins of non-individual areas when at least one creation option is disabled:
        // instead of offering a choice, it shows a fixed text that states the current privacy.
        if (!mCompany.isIndividual() && mCompany.isAdmin()) {
            if (!responseLogin.getConfig().isCreatePersonalGroupEnabled() ||
                    !responseLogin.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                if (mCompany.isPrivate()) {
                    privacyText = LanguageManager.translate(StringDecoder.decode(-9120019154786202256L));
                } else {
                    privacyText = LanguageManager.translate(StringDecoder.decode(-9120019240685548176L));
                }
            }
        }
        mView.setPrivacyText(privacyText);
    }

    /**
     * Each step reads mCompany and pushes one part of the screen. The order matters only in that
     * refreshChatSection passes hasChatEnabled to the view before refreshChatEnabled updates it.
     */
    private void refreshAll() {
        refreshHeader();
        refreshIcon();
        refreshTitle();
        refreshDescription();
        refreshCreateOptions();
        refreshPrivacyText();
        refreshLabels();
        refreshPersonalFlags();
        refreshChatSection();
        refreshHistory();
        refreshChatEnabled();
        refreshRoleText();
        refreshShareButton();
        refreshProfileButton();
        refreshInteractive();
    }
}
