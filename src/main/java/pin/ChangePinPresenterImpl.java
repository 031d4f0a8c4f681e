package pin;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.PersonalApi;
import app.base.ApiChecker;
import app.network.ApiClient;
import app.util.AppUtils;
import app.util.LanguageManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import strings.StringDecoder;

/**
 * Changes the PIN of the signed documents. The new PIN and its confirmation must match and be
 * filled in, and so must the current PIN (or, in reset mode, the code the server sent); the change
 * goes to /api/personal/change_pin and a reset code is asked for through /api/personal/set_code.
 */
public class ChangePinPresenterImpl implements ChangePinPresenter {

    private final ChangePinView view;
    /** Set when the screen was reopened after asking for a reset code. */
    private boolean resetMode;

    public ChangePinPresenterImpl(ChangePinView view) {
        this.view = view;
    }

    /**
     * Without extras, or without the flag, the screen stays in the normal mode, which asks for the
     * current PIN.
     */
    @Override
    public void readArguments(Bundle extras) {
        // The key is the one restartActivity puts its flag under.
        resetMode = extras != null && extras.getBoolean(StringDecoder.decode(-9119970415497327248L), false);
    }

    @Override
    public void start() {
        view.setPinHints();
        view.configureButton();
        // Hidden in reset mode, because a code has already been sent.
        view.setForgotPinVisibility(!resetMode);
    }

    @Override
    public void onSubmit() {
        view.clearFieldErrors();
        StringBuilder errors = new StringBuilder();
        // In reset mode this field holds the server's code, yet a missing code still shows the
        // current-PIN message.
        if (TextUtils.isEmpty(view.getCurrentPin())) {
            errors.append(LanguageManager.translate("CURRENT_PIN_REQUIRED")).append('\n');
        }
        if (TextUtils.isEmpty(view.getNewPin())) {
            errors.append(LanguageManager.translate("NEW_PIN_REQUIRED")).append('\n');
        }
        // Compared only when no field is missing, so the alert never adds a mismatch to a missing
        // field. An empty confirmation is caught here as a mismatch.
        if (errors.length() == 0 && !view.getNewPin().equals(view.getConfirmPin())) {
            errors.append(LanguageManager.translate("PIN_MISMATCH"));
        }
        if (errors.length() > 0) {
            // trim drops the newline left after the last message.
            view.showAlert(LanguageManager.translate("FORM_ERROR_MSG"), errors.toString().trim());
        } else {
            view.showConfirmDialog();
        }
    }

    @Override
    public void confirmChange() {
        // With no logged-in user this ends without a request and without any message.
        JSONObject body = baseRequest();
        if (body == null) {
            return;
        }
        try {
            // In reset mode the first field goes as "code", otherwise as "pin".
            body.put(resetMode ? "code" : "pin", view.getCurrentPin());
            body.put("newPin", view.getNewPin());
        } catch (JSONException e) {
            return;
        }
        // Shown only after the body is built, so the early returns never leave a progress open.
        view.showProgressMessage(LanguageManager.translate("LOADING"));
        service().changePin(ApiClient.encode(body.toString())).enqueue(new Answer() {
            @Override
            void onAnswer() {
                view.showSuccessDialog();
            }
        });
    }

    @Override
    public void onForgotPin() {
        JSONObject body = baseRequest();
        if (body == null) {
            return;
        }
        view.showProgressMessage(LanguageManager.translate("LOADING"));
        service().setCode(ApiClient.encode(body.toString())).enqueue(new Answer() {
            @Override
            void onAnswer() {
                // Reopened only after the server accepted the request; a refusal shows the error
                // instead.
                view.restartActivity();
            }
        });
    }

    /**
     * The session, app version and language every request of the user carries; null without a
     * logged-in user.
     */
    private JSONObject baseRequest() {
        ResponseLogin login = ResponseLogin.getInstance(view.getContext());
        if (login == null) {
            return null;
        }
        // A new object on every call, so each request can add its own fields.
        JSONObject body = new JSONObject();
        try {
            body.put("sessionId", login.getSessionId());
            body.put("versionCode", AppUtils.getVersionCode(view.getContext()));
            body.put("locale", AppUtils.getSavedLocale(view.getContext()));
        } catch (JSONException e) {
            return null;
        }
        return body;
    }

    private PersonalApi service() {
        return ApiClient.getInstance().create(PersonalApi.class);
    }

    /**
     * Ends the progress and hands an accepted answer on; a refused one or a failed call reaches
     * the screen as an error.
     */
    private abstract class Answer implements Callback<String> {

        abstract void onAnswer();

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // finishLoading comes first on both paths, so the progress is closed before any dialog
            // or error.
            view.finishLoading();
            try {
                // Only the status code decides the outcome; the body is never read.
                ApiChecker.checkStatus(response.code());
            } catch (HappyException e) {
                view.errorService(e);
                return;
            }
            onAnswer();
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            // The Throwable is dropped, so any transport failure shows as a connection error.
            view.finishLoading();
            view.errorService(new ConnectionServiceException());
        }
    }
}
