package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.utils.ViewUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api2.AddSkillRequest;
import app.dialogs.DialogUtils;
import app.profile.options.ProfileActivityView;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

/**
 * The skills (option 1) or the competences (option 2) of a profile. On the user's own profile, or
 * when skills may be assigned to others, the action button adds a skill (WallApi.addSkill); the
 * profile that comes back replaces the list.
 */
public class ProfileOptionSkillsPresenter implements ProfileActivityView, AddSkillRequest.AddSkillCallback {
    private final ProfileOptionDetailActivity activity;
    private final RecyclerView recyclerView;
    private final int optionType;
    /**
     * Not final: addSkillSuccess replaces it with the profile the server returns.
     */
    private ResponseProfile profile;
    /**
     * Read in initPresenter. It is null until then, and also when no login is stored; in that case
     * the action button stays hidden and addSkill does nothing.
     */
    private ResponseLogin login;

    public ProfileOptionSkillsPresenter(ProfileOptionDetailActivity activity, RecyclerView recyclerView,
                                        ResponseProfile profile, int optionType) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.profile = profile;
        this.optionType = optionType;
    }

    /**
     * False when either object or the login id is missing, so an unknown profile counts as another
     * user's.
     */
    private boolean isOwnProfile() {
        return login != null && profile != null && login.getId() != null && login.getId().equals(profile.getId());
    }

    @Override
    public void initPresenter() {
        login = ResponseLogin.getInstance(activity);
        activity.setLoading(false);
        // Any optionType other than 1 shows competences and never offers the action button.
        if (optionType == 1) {
            showSkills();
            activity.setActionButtonVisible(login != null && login.getConfig() != null
                    && (isOwnProfile() || login.getConfig().isAssignSkillsEnabled()));
        } else {
            showCompetences();
            activity.setActionButtonVisible(false);
        }
    }

    private void showSkills() {
        // With a null profile the empty state is shown instead of failing.
        ArrayList<Skill> skills = profile != null ? profile.getSkills() : new ArrayList<>();
        if (skills.isEmpty()) {
            activity.showStatus(LanguageManager.translate("NO_SKILLS"), R.drawable.empty_state_profile_information);
            return;
        }
        activity.showContent();
        recyclerView.setAdapter(new ProfileSkillsAdapter(activity, login, skills, null, null, isOwnProfile()));
    }

    private void showCompetences() {
        ArrayList competences = profile != null ? profile.getCompetences() : new ArrayList();
        if (competences.isEmpty()) {
            activity.showStatus(LanguageManager.translate("NO_COMPETENCES"), R.drawable.empty_state_profile_information);
            return;
        }
        activity.showContent();
        recyclerView.setAdapter(new CompetenceAdapter(competences));
    }

    @Override
    public void addActionButton() {
        // The dialog gets the skills already on the profile. The picked item is sent as
        // String.valueOf(item).
        DialogUtils.showSkillDialog(activity, LanguageManager.translate("ADD_SKILL"),
                profile.getSkills(), (item, dialog) -> addSkill(String.valueOf(item)));
    }

    private void addSkill(String name) {
        // Without a login there is no session id to send, so no loading is shown and nothing is
        // requested.
        if (login == null) {
            return;
        }
        // The skill goes to the viewed profile's id. When assigning is enabled, this may be
        // another user's id.
        String json = RequestBuilder.request("sessionId", login.getSessionId(), "userId", profile.getId(),
                "skill", name, "versionCode", AppUtils.getVersionCode(activity), "locale", AppUtils.getSavedLocale(activity));
        activity.showLoading(LanguageManager.translate("LOADING"));
        AddSkillRequest.addSkill(json, this);
    }

    @Override
    public void addSkillSuccess(ResponseProfile responseProfile) {
        activity.finishLoading();
        // A response without a skills list keeps the current profile and list, but loading is
        // still closed.
        if (responseProfile != null && responseProfile.getSkills() != null) {
            profile = responseProfile;
            showSkills();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // Closes the loading shown by addSkill before the error is reported.
        activity.finishLoading();
        activity.errorService(exception);
    }

    /**
     * One row per competence, with its name.
     */
    private static class CompetenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A raw list; onBindViewHolder casts each element to Competence.
         */
        private final ArrayList competences;

        CompetenceAdapter(ArrayList competences) {
            this.competences = competences;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int padding = ViewUtils.dpToPx(16);
            // 16 dp on the sides and half of it, 8 dp, at the top and bottom.
            text.setPadding(padding, padding / 2, padding, padding / 2);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(((Competence) competences.get(position)).getName());
        }

        @Override
        public int getItemCount() {
            return competences.size();
        }
    }
}
