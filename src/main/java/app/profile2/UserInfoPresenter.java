/*
 * Drives a profile screen's list of user info entries. It reads the profile from the launching
 * intent, loads the signed-in user through ProfileInfoPresenterImpl, and shows the visible entries
 * grouped under their parents in a UserInfoListAdapter. The model calls back through showUserInfo,
 * showList, errorService and the loading methods, while view events arrive through showInfoDetail,
 * addActionButton, onActionSelected and onOptionSelected. Editing is offered only on the user's
 * own profile with interactive config enabled, and choices lead to date pickers, delete dialogs or
 * save, update and remove requests on the model. The constructor must run before initPresenter,
 * which must run before any other call.
 */
package app.profile2;

import com.valtevel.woworker.R;
import app.wall.FeedDialog;

import app.util.LanguageManager;
import app.util.AppUtils;
import app.util.DateUtils;

import strings.StringDecoder;
import app.userinfo.UserInfoIntentBuilder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoParent;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.dto.response.ResponseUserInfo;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log.LogActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class UserInfoPresenter implements UserInfoPresenterContract {

    private final ProfileDetailView view;
    /**
     * Created only when a user is signed in; its filterVisibleUsers narrows the entry list before
     * each display.
     */
    private FeedDialog userInfoRepository;
    private ProfileInfoPresenter model;

    /**
     * Null when no user is signed in, in which case initPresenter leaves the rest of the state
     * unset.
     */
    private ResponseLogin loginData;
    private ResponseProfile profile;
    /**
     * Templates offered for adding, first taken from the model's cache and replaced by
     * showUserInfo.
     */
    private ResponseUserInfo userInfoResponse;
    private UserInfoListAdapter adapter;
    /**
     * Parents and their sorted children from the last groupByParent call; the adapter is handed
     * these same objects.
     */
    private ArrayList parents;
    private HashMap parentChildren;
    /**
     * The list the action labels were built from; onActionSelected indexes into it.
     */
    private ArrayList actionInfos;
    /**
     * Entries the profile already has; countByType counts over it and markUserInfoVerified edits
     * it in place.
     */
    private ArrayList userInfos = new ArrayList();

    /**
     * Reads only the profile here; everything else waits for initPresenter.
     */
    public UserInfoPresenter(ProfileDetailView view, Intent intent) {
        this.view = view;
        this.readProfileExtra(intent);
    }

    /**
     * Sends only the entry's id to the model.
     */
    private void removeUserInfo(UserInfo userInfo) {
        this.model.requestUserInfo(userInfo.getUserInfoId());
    }

    /**
     * The argument order changes on the way through: the model takes userinfoType before value.
     */
    private void saveUserInfo(int id, int type, String value, int userinfoType, boolean isVisible) {
        this.model.requestUserInfoList(id, type, userinfoType, value, isVisible);
    }

    /**
     * Linear search of parents by parentId using equals; it returns true at the first match and
     * false when parents is empty.
     */
    private boolean containsParent(UserInfoParent userInfo) {
        Iterator iterator = this.parents.iterator();

        UserInfoParent parent;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            parent = (UserInfoParent) iterator.next();
        } while (!parent.getParentId().equals(userInfo.getParentId()));

        return true;
    }

    /**
     * Ascending by order, so a negative result puts s1 first; for example, orders 2 and 5 give -3.
     */
    private static int compareByOrder(UserInfo s1, UserInfo s2) {
        return s1.getOrder() - s2.getOrder();
    }

    private static int compareParentsByOrder(UserInfoParent s1, UserInfoParent s2) {
        return s1.getParentOrder() - s2.getParentOrder();
    }


    /**
     * Sorts in place, and Collections.sort is stable, so entries with equal order keep their input
     * order.
     */
    private void sortUserInfos(ArrayList left) {
        Collections.sort(left, (UserInfo first, UserInfo second) -> {
            return compareByOrder(first, second);
        });
    }

    private void sortParents(ArrayList left) {
        Collections.sort(left, (UserInfoParent first, UserInfoParent second) -> {
            return compareParentsByOrder(first, second);
        });
    }

    /**
     * Order matters here. The model and loginData must exist before isOwnProfile and FeedDialog
     * are used. When there is no user, the screen only hides the add button and disables saving.
     */
    @Override
    public void initPresenter() {
        this.model = new ProfileInfoPresenterImpl(this.view.getContext());
        this.model.setView(this);
        this.loginData = this.model.getUserData();
        if (this.loginData != null) {
            this.userInfoRepository = new FeedDialog(this.view.getActivity(), this.isOwnProfile());
            // Uses the profile read in the constructor, so the intent must have carried it.
            this.userInfos = this.userInfoRepository.filterVisibleUsers(this.profile.getUserInfo());
            this.view.setButtonTint(this.view.getContext().getResources().getColor(R.color.user_info_error));
            this.model.requestDefaultInfo();
            // Reads the cached response so that refreshEditState has data to check right away.
            this.userInfoResponse = this.model.fetchCachedUserInfo();
            this.refreshEditState();
            // Save is enabled only on the user's own profile when it has at least one log entry.
            this.view.setSaveEnabled(this.isOwnProfile() && this.profile.getUserInfoLogs().size() > 0);
            this.showUserInfos(this.userInfos);
        } else {
            this.view.setAddButtonVisible(false);
            this.view.setSaveEnabled(false);
        }

    }

    /**
     * The add button shows only when there are templates to add, a user is signed in, the profile
     * is their own and interactive config is on. The null checks come first, so the later calls
     * are reached only with non-null values.
     */
    private void refreshEditState() {
        boolean editable = this.userInfoResponse != null && !this.userInfoResponse.getUserInfos().isEmpty() && this.loginData != null && this.isOwnProfile() && this.loginData.getConfig().isInteractiveEnabled();
        this.view.setAddButtonVisible(editable);
    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        this.view.showMessage(message);
    }

    /**
     * Model callback that stores the new templates and rechecks the add button.
     */
    @Override
    public void showUserInfo(ResponseUserInfo userInfo) {
        this.userInfoResponse = userInfo;
        this.refreshEditState();
    }

    /**
     * Counts existing entries by getIdTypeUserInfo. For example, two entries with type key 4 and
     * one with key 7 give {4=2, 7=1}. The put in the loop header adds one after each pass of the
     * body.
     */
    private HashMap countByType() {
        HashMap counts = new HashMap();

        int typeKey;
        Integer current;
        for (Iterator iterator = this.userInfos.iterator(); iterator.hasNext(); counts.put(typeKey, current + 1)) {
            UserInfo userInfo = (UserInfo) iterator.next();
            typeKey = userInfo.getIdTypeUserInfo();
            if (counts.containsKey(typeKey)) {
                current = (Integer) counts.get(typeKey);
                if (current == null) {
                    current = 0;
                }
            } else {
                current = 0;
            }
        }

        return counts;
    }

    /**
     * Keeps each template whose type has not reached its limit in countByType, and falls back to
     * the cached response if none is held yet. A maxCount of 0 means no limit, and type 11 is
     * capped at 1. For example, with maxCount 2 and two existing entries of that key, 2 <= 2 drops
     * the template; with one existing entry it stays. Keys with no existing entry are always kept.
     */
    private ArrayList getDisplayableInfos() {
        if (this.userInfoResponse == null) {
            this.userInfoResponse = this.model.fetchCachedUserInfo();
        }

        ArrayList list = new ArrayList();
        HashMap counts = countByType();

        int i;
        for (i = 0; i < this.userInfoResponse.getUserInfos().size(); ++i) {
            UserInfo userInfo = (UserInfo) this.userInfoResponse.getUserInfos().get(i);
            int typeKey = userInfo.getIdTypeUserInfo();
            boolean shouldAdd = true;

            if (counts.containsKey(typeKey)) {
                Integer varQuantityFieldValue = (Integer) counts.get(typeKey);
                if (varQuantityFieldValue == null) {
                    varQuantityFieldValue = 0;
                }

                int maxCount = userInfo.getMaxCount();
                if (userInfo.getType() == 11) {
                    maxCount = 1;
                }

                if (maxCount != 0 && maxCount <= varQuantityFieldValue) {
                    shouldAdd = false;
                }
            }

            if (shouldAdd) {
                list.add(userInfo);
            }

        }

        return list;
    }

    /**
     * Stores the filtered list in actionInfos so that onActionSelected can resolve the picked index
     * against the same list the labels were built from. Nothing is shown when the list is empty.
     */
    @Override
    public void addActionButton() {
        this.actionInfos = this.getDisplayableInfos();
        ArrayList labels = new ArrayList();
        Iterator iterator = this.actionInfos.iterator();

        while (iterator.hasNext()) {
            UserInfo userInfo = (UserInfo) iterator.next();
            labels.add(userInfo.getTitle());
        }

        if (this.actionInfos.size() > 0) {
            this.view.showItems(labels);
        }

    }

    /**
     * Model callback with the full list: it marks the result OK, keeps the unfiltered list in
     * userInfos, and shows only the visible entries.
     */
    @Override
    public void showList(ArrayList userInfos) {
        this.view.setResultOk();
        this.userInfos = userInfos;
        this.showUserInfos(this.userInfoRepository.filterVisibleUsers(userInfos));
    }

    /**
     * Compares ids with equals, so loginData and profile must both be set.
     */
    private boolean isOwnProfile() {
        return this.loginData.getId().equals(this.profile.getId());
    }

    /**
     * Picks one of two translated texts depending on whether the user can edit their own profile.
     */
    private String getEmptyText() {
        return this.isOwnProfile() && this.loginData.getConfig().isInteractiveEnabled() ? LanguageManager.translate(StringDecoder.decode(-9119821423081829008L)) : LanguageManager.translate(StringDecoder.decode(-9119821496096273040L));
    }

    /**
     * Null or empty input shows the empty text. Otherwise the adapter is built once and later only
     * updated with the regrouped data, and all groups are expanded each time.
     */
    private void showUserInfos(ArrayList userInfo) {
        if (userInfo != null && userInfo.size() > 0) {
            this.view.showContent();
            this.groupByParent(userInfo);
            if (this.adapter == null) {
                this.adapter = new UserInfoListAdapter(this.view.getContext(), this.isOwnProfile(), this.parents, this.parentChildren);
                this.view.setAdapter(this.adapter);
            } else {
                this.adapter.updateData(this.parents, this.parentChildren);
            }

            this.view.expandGroups(this.adapter.getGroupCount());
        } else {
            this.view.showEmptyText(this.getEmptyText());
        }

    }

    /**
     * Builds the options for one entry; each BaseData pairs a key that onOptionSelected matches
     * with a translated label. For example, an editable, verifiable, unverified entry that is also
     * hidden-editable gets four options, the last being show or hide.
     */
    private ArrayList buildOptions(UserInfo userInfo) {
        ArrayList params = new ArrayList();
        if (userInfo.isEditableByUser()) {
            params.add(new BaseData(StringDecoder.decode(-9119821770974179984L), LanguageManager.translate(StringDecoder.decode(-9119821779564114576L))));
            params.add(new BaseData(StringDecoder.decode(-9119821809628885648L), LanguageManager.translate(StringDecoder.decode(-9119821818218820240L))));
            if (userInfo.isVerifiable() && !userInfo.isVerified()) {
                params.add(new BaseData(StringDecoder.decode(-9119821848283591312L), LanguageManager.translate(StringDecoder.decode(-9119821856873525904L))));
            }
        }

        // For type 11, when the login company id matches a decoded value, the list is cut to the
        // show/hide option alone, even if the entry is not hidden-editable.
        boolean isPhoneOnCompanyOfficeData = userInfo.getType() == 11 && StringDecoder.decode(-9119821886938296976L).equals(this.loginData.getCompany().getId());
        if (!isPhoneOnCompanyOfficeData && !userInfo.isHiddenEditable()) {
            return params;
        }

        // The label follows the current state, so a hidden entry gets one text and a shown entry
        // the other.
        String showHide = userInfo.isHidden() ? LanguageManager.translate(StringDecoder.decode(-9119821899823198864L)) : LanguageManager.translate(StringDecoder.decode(-9119821921298035344L));
        params.add(new BaseData(StringDecoder.decode(-9119821942772871824L), showHide));
        if (isPhoneOnCompanyOfficeData) {
            params.clear();
            params.add(new BaseData(StringDecoder.decode(-9119821942772871824L), showHide));
        }

        return params;
    }

    /**
     * Tries the URL, then the document URL, then the document id, and uses the first non-empty
     * one; if all three are empty, nothing happens. A document id is first turned into a link, and
     * that link's generated URL is wrapped in a second link for redirection.
     */
    private void openDocument(UserInfo detail) {
        String docId;
        UniversalLink data;
        if (!TextUtils.isEmpty(detail.getUrl())) {
            AppUtils.openUri(this.view.getActivity(), detail.getUrl());
        } else if (!TextUtils.isEmpty(detail.getDocument_url())) {
            AppUtils.openUri(this.view.getActivity(), detail.getDocument_url());
        } else if (!TextUtils.isEmpty(detail.getDocument_id())) {
            docId = StringDecoder.decode(-9119821603470455440L);
            data = new UniversalLink(docId, StringDecoder.decode(-9119821728024507024L), detail.getDocument_id());
            UniversalLink universalLink = new UniversalLink(StringDecoder.decode(-9119821766679212688L), data.getGeneratedUrl());
            universalLink.redirection(this.view.getActivity());
        }

    }

    /**
     * On the user's own profile, shows the options dialog when editing is allowed and opens the
     * entry's document otherwise. On other profiles, starts the intent UserInfoIntentBuilder
     * builds, or opens the document when it returns null.
     */
    @Override
    public void showInfoDetail(UserInfo detail) {
        Intent intent;
        if (this.isOwnProfile()) {
            if (this.loginData.getConfig().isInteractiveEnabled() && (detail.isEditableByUser() || detail.isHiddenEditable())) {
                ArrayList data = this.buildOptions(detail);
                // The labels array runs parallel to data, so a picked index maps back to its
                // BaseData.
                String[] options = new String[data.size()];

                for (int i = 0; i < data.size(); ++i) {
                    options[i] = ((BaseData) data.get(i)).getValue();
                }

                this.view.showOptionsDialog(options, data, detail);
            } else {
                this.openDocument(detail);
            }
        } else {
            intent = (new UserInfoIntentBuilder(this.view.getActivity())).build(detail);
            if (intent != null) {
                this.view.getActivity().startActivity(intent);
            } else {
                this.openDocument(detail);
            }
        }

    }

    /**
     * Starts from today's date. An existing entry (id not 0) with a parseable value uses its month
     * and day, and its year only for type 10. For example, a type 15 value parsed as 15 March 1990
     * opens at the current year, month 2, day 15.
     */
    private void showDatePicker(UserInfo detail) {
        Calendar cal = Calendar.getInstance();
        // MONTH is zero-based.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if (detail.getUserInfoId() != 0) {
            Calendar selectedDate = DateUtils.parseCalendar(detail.getValue());
            if (selectedDate != null) {
                if (detail.getType() == 10) {
                    year = selectedDate.get(Calendar.YEAR);
                }

                month = selectedDate.get(Calendar.MONTH);
                day = selectedDate.get(Calendar.DAY_OF_MONTH);
            }
        }

        this.view.showDatePicker(detail, year, month, day);
    }

    /**
     * Rebuilds parents and parentChildren from scratch. tempData collects children by parentId,
     * and the map then keys each list by the first parent object seen with that id. Children are
     * sorted by order and parents by parentOrder; the outer loop runs once and returns.
     */
    private void groupByParent(ArrayList infos) {
        HashMap tempData = new HashMap();
        // Must be reset before the loop, because containsParent reads it.
        this.parents = new ArrayList();
        this.parentChildren = new HashMap();
        Iterator iterator = infos.iterator();

        UserInfo info;
        while (true) {
            while (iterator.hasNext()) {
                info = (UserInfo) iterator.next();
                if (!this.containsParent(info.getParent())) {
                    this.parents.add(info.getParent());
                }

                ArrayList children = (ArrayList) tempData.get(info.getParent().getParentId());
                if (children == null) {
                    children = new ArrayList();
                }

                children.add(info);
                tempData.put(info.getParent().getParentId(), children);
            }

            iterator = this.parents.iterator();

            while (iterator.hasNext()) {
                UserInfoParent parent = (UserInfoParent) iterator.next();
                ArrayList children = (ArrayList) tempData.get(parent.getParentId());
                this.sortUserInfos(children);
                this.parentChildren.put(parent, children);
            }

            this.sortParents(this.parents);
            return;
        }
    }

    /**
     * Reads the profile as a Serializable extra under a decoded key; initPresenter and
     * isOwnProfile use it, so the intent must carry it.
     */
    private void readProfileExtra(Intent intent) {
        this.profile = (ResponseProfile) intent.getSerializableExtra(StringDecoder.decode(-9119821367247254160L));
    }

    /**
     * idx is an index into actionInfos, so addActionButton must have run first. Types 10, 11 and
     * 15 open the date picker, and any other type goes to showDeleteDialog.
     */
    @Override
    public void onActionSelected(int idx) {
        UserInfo detail = (UserInfo) this.actionInfos.get(idx);
        if (detail.getType() != 10 && detail.getType() != 11 && detail.getType() != 15) {
            this.view.showDeleteDialog(detail);
        } else {
            this.showDatePicker(detail);
        }

    }


    /**
     * An id of 0 is sent as -1, and the entry is saved with visibility false.
     */
    @Override
    public void saveUserInfo(UserInfo detail, String value) {
        int id = detail.getUserInfoId();
        if (id == 0) {
            id = -1;
        }

        this.saveUserInfo(id, detail.getType(), value, detail.getIdTypeUserInfo(), false);
    }

    /**
     * Updates the stored list in place, marking every entry with the same id, then redraws; no
     * request is sent.
     */
    @Override
    public void markUserInfoVerified(UserInfo userInfo) {
        Iterator iterator = this.userInfos.iterator();

        while (iterator.hasNext()) {
            UserInfo info = (UserInfo) iterator.next();
            if (info.getUserInfoId() == userInfo.getUserInfoId()) {
                info.setVerified(true);
            }
        }

        this.showUserInfos(this.userInfoRepository.filterVisibleUsers(this.userInfos));
    }

    /**
     * Model callback forwarded to the view unchanged.
     */
    @Override
    public void errorService(HappyException error) {
        this.view.errorService(error);
    }

    /**
     * Casts the view to Context, so the view must be one. The profile's log entries go to
     * LogActivity as an extra.
     */
    @Override
    public void openLogs() {
        Intent intent = new Intent((Context) this.view, LogActivity.class);
        intent.putExtra(StringDecoder.decode(-9119821581995618960L), this.profile.getUserInfoLogs());
        this.view.getActivity().startActivity(intent);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    /**
     * Compares the option key against four decoded keys in separate checks. The first routes like
     * onActionSelected, the second removes the entry, and the third updates it with a decoded
     * value. The fourth re-saves the entry with its current value and the negation of isHidden as
     * the visibility flag.
     */
    @Override
    public void onOptionSelected(BaseData baseData, UserInfo detail) {
        if (StringDecoder.decode(-9119821543340913296L).equals(baseData.getKey())) {
            if (detail.getType() != 11 && detail.getType() != 10 && detail.getType() != 15) {
                this.view.showDeleteDialog(detail);
            } else {
                this.showDatePicker(detail);
            }
        }

        if (StringDecoder.decode(-9119821551930847888L).equals(baseData.getKey())) {
            this.removeUserInfo(detail);
        }

        if (StringDecoder.decode(-9119821560520782480L).equals(baseData.getKey())) {
            this.updateUserInfo(StringDecoder.decode(-9119821569110717072L), detail);
        }

        if (StringDecoder.decode(-9119821573405684368L).equals(baseData.getKey())) {
            int idUserInfo = detail.getUserInfoId();
            this.saveUserInfo(idUserInfo, detail.getType(), detail.getValue(), detail.getIdTypeUserInfo(), !detail.isHidden());
        }

    }

    @Override
    public void showEditUserInfo(UserInfo detail) {
        this.view.showDetail(detail);
    }

    /**
     * Passes both values to the model with the arguments in reverse order.
     */
    @Override
    public void updateUserInfo(String value, UserInfo detail) {
        this.model.updateUserInfo(detail, value);
    }
}
