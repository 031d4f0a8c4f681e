/*
 * Connects the profile screen to storage and network: it exposes the shared cache database and the
 * stored login, and sends the profile request whose callbacks it passes to one listener. On a
 * profile callback loading is finished first, and the response counts as success only when it is
 * non-null with status 1; anything else reaches the listener as an error.
 */
package profile;

import app.api2.ProfileInfoRequest;
import app.cache.CacheDatabase;
import app.util.AppUtils;
import app.util.RequestBuilder;

import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

public class ProfileInteractor implements ProfileInfoRequest.ProfileCallback {

    private final Context context;

    private final CacheDatabase storage;

    private ProfileLoadListener listener;

    public ProfileInteractor(Context context) {
        this.context = context;
        storage = CacheDatabase.getInstance(context);
    }

    public CacheDatabase getStorage() {
        return storage;
    }

    public ResponseLogin loadLogin() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Without a stored login nothing is sent and no listener callback follows.
     */
    public void requestProfile(String profileId) {
        ResponseLogin login = loadLogin();
        if (login != null) {
            ProfileInfoRequest.fetchProfile(RequestBuilder.buildProfileRequest(profileId, login.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)), this);
        }
    }

    public void setListener(ProfileLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void failureCall(HappyException e) {
        listener.finishLoading();
        if (listener != null) {
            listener.errorService(e);
        }
    }

    @Override
    public void onProfileWithUser(ResponseProfile profile, String response) {
        listener.finishLoading();
        // A missing profile or any status other than 1 is reported as a new UnknownException, not
        // as the received response.
        if (profile != null && profile.getStatus() == 1) {
            listener.onProfileLoaded(profile, response);
        } else {
            UnknownException e = new UnknownException();
            listener.errorService(e);
        }
    }
}
