/*
 * Loads hashtags for the logged-in user and hands them back to the registered HashtagView.
 * requestHashtags builds a hashtags request from the session and device details. The two network
 * callbacks forward either the received list or null to the view. setView must be called before a
 * response arrives, since both callbacks use the view.
 */
package app.hashtag2;

import app.api2.HashtagsRequest;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.util.DeviceUtils;
import app.util.RequestBuilder;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseHashtag;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class HashtagPresenterImpl implements HashtagPresenter, HashtagsRequest.NetworkCallback {

    private final CacheDatabase preferences;
    private final Context context;

    private HashtagView view;

    public HashtagPresenterImpl(Context context) {
        this.context = context;
        preferences = CacheDatabase.getInstance(context);
    }

    @Override
    public void setView(HashtagView view) {
        this.view = view;
    }

    @Override
    public void requestHashtags(String text) {
        // With no stored login nothing is requested and the view gets no callback.
        ResponseLogin login = getLogin();
        if (login != null) {

            // Without a text, fall back to the value stored for this user
            if(TextUtils.isEmpty(text)) {
                String key = DiagnosticMessages.prefixN(login.getId());
                text = preferences.readValue(key);
            }

            // Session id, text, 0, app version code and saved locale go into the request, and this
            // presenter receives either the success or the failure.
            HashtagsRequest.execute(RequestBuilder.buildHashtagsRequest(login.getSessionId(), text, 0, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context)), false, this);
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }


    @Override
    public void onHashtagsReceived(ResponseHashtag response) {
        view.showHashtags(response.getHashtags());
    }

    @Override
    public void failureCall(HappyException error) {
        view.showHashtags(null);
    }
}
