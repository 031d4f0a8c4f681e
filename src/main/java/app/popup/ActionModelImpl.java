/*
 * Turns a popup option choice into a server request and routes the reply back to the presenter set
 * with setView. sendAction builds the action URL from the stored login session, shows a progress
 * message, and sends the request with a bundle carrying the option type. RequestSender then calls
 * back either failureCall or onBlockedUserResponse, and each of these ends by closing the loading
 * state.
 */
package app.popup;

import android.content.Context;
import android.os.Bundle;

import app.api2.RequestSender;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.popup2.PopupOptionType;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Runs server actions for popup options and passes the outcome to the PopupPresenterContract.
 */
public class ActionModelImpl implements ActionModel, RequestSender.RequestCallback {
    /**
     * Null until setView runs; every callback checks it, so replies that arrive without a view are
     * dropped.
     */
    private PopupPresenterContract view;
    private final Context context;
    private final CacheDatabase repository;

    public ActionModelImpl(Context context) {
        this.context = context;
        this.repository = CacheDatabase.getInstance(context);
    }

    @Override
    public void setView(PopupPresenterContract view) {
        this.view = view;
    }

    @Override
    public void sendAction(String tag, int action, PopupOptionType type) {
        ResponseLogin user = ResponseLogin.getInstance(context);
        // With no stored login nothing is sent and no progress is shown, so the presenter gets no
        // callback at all.
        if (user != null) {
            String urlRequest = RequestBuilder.buildActionUrl(user.getSessionId(), tag, action, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (view != null) {
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120096992478507664L)));
            }

            Bundle data = new Bundle();
            // The option type travels in the request bundle so that the presenter's onResult can
            // find the matching entry when the reply arrives.
            data.putSerializable(StringDecoder.decode(-9120097026838246032L), type);
            RequestSender.send(urlRequest, data, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onBlockedUserResponse(ResponseBlockedUser responseBlockedUser, Bundle data, String url) {
        if (view != null) {
            ResponseLogin login = ResponseLogin.getInstance(context);
            if (login != null) {
                data.putSerializable(StringDecoder.decode(-9120097078377853584L), responseBlockedUser);
                view.onResult(data);
                repository.storeValue(DiagnosticMessages.getSafeString(login.getId()), url);
            }
            view.finishLoading();
        }
    }

}
