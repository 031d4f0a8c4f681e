/*
 * Sends a document request for the logged-in user and reports back to the attached
 * DetailPresenter. send shows a loading message and builds the URL from the session, container,
 * file name, types, app version and locale. It hands the URL and a tag bundle to
 * DocumentSendRequest, which calls back onSuccess or failureCall. attachView has to come before
 * send and before any success callback, as both use the view without a null check.
 */
package app.profile.options;

import app.cache.CacheDatabase;
import app.network.DocumentSendRequest;
import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;

public class DocumentSenderImpl implements DocumentSender, DocumentSendRequest.Callback {
    private final Context context;
    private final CacheDatabase session;
    private DetailPresenter view;

    public DocumentSenderImpl(Context context) {
        this.context = context;
        this.session = CacheDatabase.getInstance(context);
    }

    @Override
    public void send(String container, String fileName, String type, String subType) {
        // With no stored login session, nothing is sent and no loading is shown.
        ResponseLogin user = getLoginSession();
        if (user != null) {
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119828080281137808L)), false);
            String urlRequest = RequestBuilder.buildSendDocumentUrl(user.getSessionId(), container, fileName, type, subType, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
            // This bundle goes to DocumentSendRequest with the request and comes back as the tag in
            // onSuccess, so the file name and type travel with the result.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-9119828114640876176L), fileName);
            bundle.putString(StringDecoder.decode(-9119828140410679952L), type);
            DocumentSendRequest.request(urlRequest, bundle, this);
        }
    }

    @Override
    public void attachView(DetailPresenter view) {
        this.view = view;
    }

    public ResponseLogin getLoginSession() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void failureCall(HappyException e) {
        // Failure is forwarded only when a view is attached, and the error goes out before loading
        // is closed.
        if (this.view != null) {
            this.view.errorService(e);
            this.view.finishLoading();
        }
    }

    @Override
    public void onSuccess(BaseDto baseDto, Bundle tag) {
        // Loading closes before the result is passed on.
        view.finishLoading();
        view.onResult(tag);
    }
}
