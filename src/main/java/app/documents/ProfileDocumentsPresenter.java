package app.documents;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;

import app.obvonix.DocumentDetailPresenter;

/**
 * The documents of a profile on the profile's option screen (option 203). Unlike option 202,
 * which is opened with a document list or a folder, it starts from the documents the profile
 * itself carries; folders, files and the reload button then work as in option 202.
 */
public class ProfileDocumentsPresenter extends DocumentDetailPresenter {

    public ProfileDocumentsPresenter(ProfileOptionDetailActivity activity, RecyclerView recyclerView,
                                     ResponseProfile profile, int optionType) {
        // A null profile gives a null document list instead of calling getDocuments on it.
        super(activity, recyclerView, profile, profile != null ? profile.getDocuments() : null, null, optionType);
    }
}
