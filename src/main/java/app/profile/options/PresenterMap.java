/*
 * Maps a profile option type to the presenter that fills its list. All four presenters are built
 * at once from the same activity, list view and profile. Types 1 and 2 get separate skills
 * presenters, 202 the document detail presenter and 203 the profile documents presenter.
 */
package app.profile.options;

import androidx.recyclerview.widget.RecyclerView;

import app.obvonix.DocumentDetailPresenter;
import app.documents.ProfileDocumentsPresenter;

import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences.ProfileOptionSkillsPresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class PresenterMap {
    private final HashMap presenters = new HashMap();

    public PresenterMap(ProfileOptionDetailActivity activity, RecyclerView recyclerView, ResponseProfile profile, ArrayList arrayList, ObvoNix document, int optionType) {
        this.presenters.put(1, new ProfileOptionSkillsPresenter(activity, recyclerView, profile, optionType));
        this.presenters.put(2, new ProfileOptionSkillsPresenter(activity, recyclerView, profile, optionType));
        this.presenters.put(202, new DocumentDetailPresenter(activity, recyclerView, profile, arrayList, document, optionType));
        this.presenters.put(203, new ProfileDocumentsPresenter(activity, recyclerView, profile, optionType));
    }

    /**
     * Any other type, 205 included, finds no entry and gives null.
     */
    public ProfileActivityView getPresenter(int type) {
        return (ProfileActivityView) this.presenters.get(type);
    }
}
