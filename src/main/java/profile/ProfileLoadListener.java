/*
 * Callbacks through which the interactor hands over a loaded profile with its raw JSON, an error,
 * or the end of loading.
 */
package profile;

import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProfileLoadListener {
    void onProfileLoaded(ResponseProfile profile, String jsonProfile);

    void errorService(HappyException e);

    void finishLoading();
}
