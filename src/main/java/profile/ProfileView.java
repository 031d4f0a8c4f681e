/*
 * Screen operations the profile presenter drives: empty state, paging toggle, showing a profile,
 * service errors and a loading message.
 */
package profile;

import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface ProfileView extends BaseView {
    void showEmptyState(boolean hasContent);

    void showProfile(ResponseProfile profile);

    void errorService(HappyException e);

    void setPagingEnabled(boolean hasContent);

    void showLoading(String message);
}
