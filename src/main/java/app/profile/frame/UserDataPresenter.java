/*
 * Fetches profile frames for the stored user and passes the list to an attached
 * FramePickerListener. The request body combines the login's session id, the app version code and
 * the saved locale. ProfileFramesRequest then calls back onList or failureCall.
 */
package app.profile.frame;

import strings.StringDecoder;

import app.api2.ProfileFramesRequest;
import app.cache.CacheDatabase;
import app.util.AppUtils;
import app.util.RequestBuilder;

import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class UserDataPresenter implements UserDataContract, ProfileFramesRequest.ListCallback {

    private static final String TAG = StringDecoder.decode(-9120008249864237712L);
    private final Context context;
    private final CacheDatabase preferences;
    private FramePickerListener view;

    public UserDataPresenter(Context context) {
        this.context = context;
        this.preferences = CacheDatabase.getInstance(context);
    }

    @Override
    public void loadFrames() {
        ResponseLogin user = getUserData();
        // With no stored login, nothing is requested, and the listener receives no callback at
        // all.
        if (user != null) {
            String sessionId = user.getSessionId();
            String requestBody = RequestBuilder.buildFramesRequest(sessionId, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            ProfileFramesRequest.fetchList(requestBody, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) view.errorService(exception);
    }

    @Override
    public void attachView(FramePickerListener view) {
        this.view = view;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onList(ArrayList list) {
        // Empty lists, and lists that arrive before attachView, are dropped, so onFramesLoaded
        // only ever receives a non-empty list.
        if (view != null && list.size() > 0) {
            view.onFramesLoaded(list);
        }
    }
}
