/*
 * Passes the settings screen's activity, login data and cache to PasswordChangeGate, whose checks
 * and change-password intent the presenter uses.
 */
package app.account.settings;

import android.app.Activity;

import com.valtevel.woworker.dto.response.ResponseLogin;

import app.cache.CacheDatabase;

import auth.password.PasswordChangeGate;

public class LoginSessionHandler extends PasswordChangeGate {
    public LoginSessionHandler(Activity activity, ResponseLogin userData, CacheDatabase db) {
        super(activity, userData, db);
    }
}
