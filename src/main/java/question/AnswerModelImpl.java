/*
 * Turns an answer into a request string tagged with the session id, app version code and saved
 * locale, then sends it through ActionAnswerRequest with itself as the callback. Success or
 * failure is passed on to the attached presenter, whose loading is finished in either case.
 */
package question;

import app.cache.CacheDatabase;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import strings.StringDecoder;

import android.content.Context;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.network.ActionAnswerRequest;

public class AnswerModelImpl implements AnswerModel, ActionAnswerRequest.AnswerCallback {

    private final Context context;
    private final CacheDatabase session;
    private AnswerPresenter view;

    public AnswerModelImpl(Context context) {
        this.context = context;
        this.session = CacheDatabase.getInstance(context);
    }

    @Override
    public void successCall(BaseDto response) {
        // Results that arrive with no presenter attached are dropped.
        if (view != null) {
            view.onAnswerSent();
            view.finishLoading();
        }
    }

    @Override
    public void sendAnswer(String actionId, String optionTitle, ArrayList answers) {
        ResponseLogin loginResponse = getLoginResponse();
        // Without a stored login, nothing is sent, no progress is shown and no callback follows.
        if (loginResponse != null) {
            String request = RequestBuilder.buildQuestionAnswer(loginResponse.getSessionId(), actionId,
                    optionTitle, answers, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null) view.showProgressMessage(LanguageManager.translate(StringDecoder.decode(-9119833633673851536L)));

            // The reply comes back through successCall or failureCall on this object.
            ActionAnswerRequest.call(request, this);
        }
    }

    @Override
    public void attachView(AnswerPresenter view) {
        this.view = view;
    }

    public ResponseLogin getLoginResponse() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }


}
