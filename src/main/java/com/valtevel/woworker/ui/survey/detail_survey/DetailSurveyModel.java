/*
 * Data side of the detail survey. Every operation first reads the logged-in user through
 * `ResponseLogin`, and when that is null it does nothing or returns a default. Cached values live
 * in `CacheDatabase` under keys built from an iteration id and the user's id, so saved answers,
 * time counters and text values are kept per user. `sendAnswers` builds a JSON request, tells the
 * presenter to show loading, and posts through `SurveyAnswerRequest` with this object as the
 * callback. `onSendSuccess` or `failureCall` then ends the loading and reports back. `setListener`
 * has to be called before sending, because the presenter field is only set there.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import app.survey2.SurveyDetailPresenterContract;
import app.survey2.SurveyModel;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestFactory;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.network.SurveyAnswerRequest;

import com.google.gson.reflect.TypeToken;

import android.content.Context;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import static strings.StringDecoder.decode;

class DetailSurveyModel implements SurveyModel, SurveyAnswerRequest.SendCallback {

    /**
     * Assigned only by `setListener`, and null until then.
     */
    private SurveyDetailPresenterContract presenter;

    private final CacheDatabase cache;

    private final Context context;

    public DetailSurveyModel(Context context) {
        this.context = context;
        this.cache = CacheDatabase.getInstance(context);
    }

    @Override
    public String getSurveyToken() {
        // Falls back to a decoded default without a user. With a user, the cache is read directly
        // by the user id, not through a `DiagnosticMessages` key.
        String surveyToken = decode(-9119947708005233296L);

        ResponseLogin loginResponse = getUserData();
        if (loginResponse != null) {
            surveyToken = cache.getValueByKey(loginResponse.getId());
        }

        return surveyToken;
    }

    @Override
    public void sendAnswers(String id, String questionId, ArrayList options, long duration, String type, String text) {
        ResponseLogin loginResponse = getUserData();

        if (loginResponse != null) {
            String json = RequestFactory.buildSaveAnswer(
                    loginResponse.getSessionId(),
                    id, questionId, options, duration,
                    type, text,
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context)
            );

            // Loading is shown before the request starts and is ended in `onSendSuccess` or
            // `failureCall`.
            presenter.startLoading(LanguageManager.translate(decode(-9119947712300200592L)), false);
            SurveyAnswerRequest.send(json, this);
        }
    }

    @Override
    public void deleteSavedAnswers(String idIteration) {
        ResponseLogin loginResponse = getUserData();
        if (loginResponse != null) {
            // Builds the same key as `saveAnswers` and `getSavedAnswers`, so this removes exactly
            // what those two write and read.
            String key = DiagnosticMessages.answersKey(idIteration, loginResponse.getId());
            cache.deleteValue(key);
        }
    }

    @Override
    public void saveAnswers(ArrayList options, String idIteration) {
        ResponseLogin loginResponse = getUserData();
        if (loginResponse != null) {
            Gson gson = new Gson();
            // The list is stored as JSON and read back as `ArrayList<Question>` in
            // `getSavedAnswers`.
            String json = gson.toJson(options);
            String key = DiagnosticMessages.answersKey(idIteration, loginResponse.getId());
            cache.storeValue(key, json);
        }
    }

    @Override
    public void deleteCounter(String idIteration) {
        ResponseLogin loginResponse = getUserData();
        if (loginResponse != null) {
            String key = DiagnosticMessages.counterKey(idIteration, loginResponse.getId());
            cache.deleteValue(key);
        }
    }

    /**
     * Keeps a running total per iteration and user. A missing or unreadable stored value counts as
     * 0. For example, stored "120" plus `value` 30 writes "150" and returns 150. Without a user,
     * nothing is stored and `value` is returned unchanged.
     */
    @Override
    public long addToCounter(String key, long value) {
        ResponseLogin loginResponse = getUserData();
        if (loginResponse != null) {
            long time = 0;
            try {
                String s = cache.readValue(DiagnosticMessages.counterKey(key, getUserData().getId()));
                time = Long.parseLong(s);
            } catch (Exception ignored) {
                // Si se produce una excepción, simplemente usamos el valor predeterminado 0
            }
            time += value;
            cache.storeValue(DiagnosticMessages.counterKey(key, loginResponse.getId()), String.valueOf(time));
            return time;
        }
        return value;
    }

    @Override
    public void failureCall(HappyException error) {
        // Loading is ended before the error is forwarded to the presenter.
        this.presenter.finishLoading();
        if (this.presenter != null) {
            this.presenter.errorService(error);
        }
    }

    @Override
    public void setListener(SurveyDetailPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public ArrayList getSavedAnswers(String key) {
        Gson gson = new Gson();
        ResponseLogin loginResponse = getUserData();
        ArrayList result = new ArrayList();

        if (loginResponse != null) {
            String json = cache.readValue(DiagnosticMessages.answersKey(key, loginResponse.getId()));
            // The anonymous `TypeToken` subclass carries the generic element type, so Gson builds
            // `Question` objects rather than maps.
            result = gson.fromJson(json, new TypeToken<ArrayList<Question>>() {
            }.getType());
        }

        return result;
    }

    @Override
    public String getStringPref(String key) {
        // Text values use the `textKey` namespace, separate from the answer and counter keys.
        String value = decode(-9119947746659938960L);

        ResponseLogin loginResponse = getUserData();
        if (loginResponse != null) {
            value = cache.readValue(DiagnosticMessages.textKey(key, loginResponse.getId()));
        }

        return value;
    }

    @Override
    public void onSendSuccess(ResponseSendSurvey response) {
        presenter.finishLoading();
        // The presenter hears only about status 1; any other status just ends loading.
        if (response.getStatus() == 1) {
            this.presenter.onSurveySent(response);
        }
    }

}
