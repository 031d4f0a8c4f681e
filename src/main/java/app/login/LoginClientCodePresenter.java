package app.login;

import com.valtevel.woworker.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;

import app.cache.CacheDatabase;
import app.login3.LoginRepositoryImpl;
import app.prefs.SecurePrefs;
import app.presenter.BaseActivityPresenter;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;

import logindata.LoginDataHelper;

import strings.StringDecoder;

public class LoginClientCodePresenter extends BaseActivityPresenter implements LoginDataHelper {

    public LoginClientCodePresenter(LoginActivity activity) {
        super(activity);
    }

    /**
     * Builds a fixed local response; the cache argument is never read.
     */
    public ResponseClientCode buildClientCodeResponse(CacheDatabase cache) {
        // Masking with 0xffffff drops the alpha byte and keeps only the RGB value for the format
        // string.
        int color = ContextCompat.getColor(activity, R.color.colorPrimary) & 0xffffff;
        String bodyContent =  StringDecoder.decode(-9119967211451724432L);
        String message = String.format(bodyContent, color);
        int imageId = R.drawable.logo_default;
        int generalConfig = 1;
        int id = 556;
        String title = StringDecoder.decode(-9119967237221528208L);
        return new ResponseClientCode(id, title, imageId, generalConfig, 1,4, message);
    }

    /**
     * Type-1 login: the credentials go as typed, with the code, through the screen's presenter.
     */
    public void sendCredentials(String email, String password, String code) {
        LoginActivity screen = (LoginActivity) activity;
        ResponseClientCode client = screen.getPresenter().getClient();
        screen.getPresenter().loginWithPassword(email, password, client != null ? client.getClientId() : 0, code);
    }

    /**
     * The registration screen for the client; RegisterPresenterImpl reads the client from this
     * extra.
     */
    public Intent buildRegisterIntent(ResponseClientCode clientCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(StringDecoder.decode(-9119955322982249104L), clientCode);
        return intent;
    }

    /**
     * The forgotten-password screen for the client; ForgotPresenterImpl reads the client from this
     * extra.
     */
    public Intent buildForgotPasswordIntent(ResponseClientCode clientCode) {
        Intent intent = new Intent(activity, ForgotActivity.class);
        intent.putExtra(StringDecoder.decode(-9119965811292385936L), clientCode);
        return intent;
    }

    /**
     * The token stored for the current user at the last login, as the login data keeps it.
     */
    public String getStoredToken() {
        return new LoginRepositoryImpl(activity).getStoredToken();
    }

    public boolean isFingerprintSupported() {
        return BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * True when a user is logged in on this device.
     */
    public boolean hasStoredAccount() {
        return new LoginRepositoryImpl(activity).getUserData() != null;
    }

    /**
     * The button stays only for a client picked on the client-code screen, so that it can be
     * changed again; the built-in client hides it.
     */
    @Override
    public void setupChangeClient(boolean clientPicked, TextView changeClientButton) {
        changeClientButton.setVisibility(clientPicked ? View.VISIBLE : View.GONE);
    }

    /**
     * Once a client is chosen the identifier field takes the user, and an empty one gets the user
     * name stored at the last login on this device.
     */
    @Override
    public void attachInputs(EditText identifierInput, EditText passwordInput) {
        if (((LoginActivity) activity).getPresenter().getClient() == null) {
            return;
        }
        ResponseLogin lastUser = new LoginRepositoryImpl(activity).getUserData();
        if (lastUser != null && TextUtils.isEmpty(identifierInput.getText())) {
            String userName = SecurePrefs.getString(activity, StringDecoder.decode(-9119964303758865040L) + lastUser.getId());
            if (!TextUtils.isEmpty(userName)) {
                identifierInput.setText(userName);
            }
        }
    }
}
