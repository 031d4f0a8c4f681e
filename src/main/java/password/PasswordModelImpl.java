/*
 * Performs a password change for the logged-in user and stores derived values once it succeeds.
 * changePassword reads the cached login and builds a request with hashes of the current and new
 * passwords, plus a second hash of the new password prefixed by a stored per-user string. It then
 * shows progress through the presenter and passes the request and a Bundle to
 * ChangePasswordRequest.execute. The result arrives through onSuccess or failureCall, and both do
 * nothing without a presenter, so setPresenter has to be called before changePassword.
 */
package password;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.prefs.SecurePrefs;
import app.api2.ChangePasswordRequest;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class PasswordModelImpl implements PasswordModel, ChangePasswordRequest.Callback
{
    private final Context           context;
    /**
     * Cache that changePassword reads by user id and that onSuccess writes to.
     */
    private final CacheDatabase     preferences;

    private       PasswordPresenterContract presenter;


    public PasswordModelImpl(Context context) {

        this.context     = context;
        this.preferences = CacheDatabase.getInstance(context);
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Runs nothing at all, storage included, when no presenter is registered.
     */
    @Override
    public void onSuccess(Bundle data) {

        if (presenter != null) {

            presenter.finishLoading();

            // Each Bundle string is read with a default, so a missing key still gives a string
            // rather than null. The second value is hashed before SecurePrefs stores it.
            SecurePrefs.putString(
                    context,
                    StringDecoder.decode(-9119971708282483344L)+data.getString(StringDecoder.decode(-9119971751232156304L),StringDecoder.decode(-9119971785591894672L)),
                    com.valtevel.woworker.utils.AppUtils.hashHex(data.getString(StringDecoder.decode(-9119971789886861968L),StringDecoder.decode(-9119971828541567632L))));

            preferences.storeValue(DiagnosticMessages.prefixH(data.getString(StringDecoder.decode(-9119971832836534928L),StringDecoder.decode(-9119971867196273296L))),data.getString(StringDecoder.decode(-9119971871491240592L),StringDecoder.decode(-9119971914440913552L)));

            // Called last, so the success dialog appears only after both stores are written.
            presenter.onPasswordChanged();
        }
    }

    @Override
    public void setPresenter(PasswordPresenterContract presenter) {

        this.presenter = presenter;
    }

    /**
     * Sends nothing and shows no progress when no login data is cached.
     */
    @Override
    public void changePassword(String currentPassword, String newPassword) {

        ResponseLogin userData = getUserData();

        if (userData != null) {

            String     localPassword = preferences.getValueByKey(userData.getId());
            String     password      = newPassword;

            // The second hash covers the stored per-user string in lower case followed by the
            // plain new password. For example, a stored "AB" and a new password "pw" hash "abpw".
            password = SecurePrefs.getString(
                    context,
                    StringDecoder.decode(-9119971515008955024L)+userData.getId()
            ).toLowerCase() + password;
            password = com.valtevel.woworker.utils.AppUtils.hashHex(password);

            // The current and new passwords are each hashed on their own here, in addition to the
            // prefixed hash. The app version code and saved locale travel with them.
            String request   = RequestBuilder.buildChangePasswordRequest(userData.getSessionId(),com.valtevel.woworker.utils.AppUtils.hashHex(currentPassword),com.valtevel.woworker.utils.AppUtils.hashHex(newPassword),localPassword,password,AppUtils.getVersionCode(context),AppUtils.getSavedLocale(context));

            Bundle bundle = new Bundle();

            // The Bundle carries the prefixed hash, the user id and the plain new password along
            // with the request.
            bundle.putString(StringDecoder.decode(-9119971557958627984L), password);
            bundle.putString(StringDecoder.decode(-9119971600908300944L), userData.getId());
            bundle.putString(StringDecoder.decode(-9119971635268039312L), newPassword);

            // Progress opens before execute, so a callback that follows can close it.
            if (presenter != null)
                presenter.showLoading(LanguageManager.translate(StringDecoder.decode(-9119971673922744976L)));

            ChangePasswordRequest.execute(request, bundle, this);
        }
    }

    @Override
    public void failureCall(HappyException info) {

        // Shows the error before ending loading.
        if (presenter != null) {
            presenter.errorService(info);
            presenter.finishLoading();
        }
    }

}
