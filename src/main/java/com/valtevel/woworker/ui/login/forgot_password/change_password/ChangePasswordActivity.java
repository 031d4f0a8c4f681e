/*
 * Shows the screen where a user sets a new password during the forgot-password flow, and serves as
 * the view for a presenter built from the launching Intent. onCreate inflates the binding and sets
 * up the toolbar before creating the presenter, because the presenter's constructor may call back
 * into showLogo and showPasswordRules right away. The send button passes both typed fields to the
 * presenter. The presenter either opens an error dialog or starts the request, and reports
 * progress through showMessage, finishLoading and errorService. Success arrives through
 * onPasswordChanged, which returns RESULT_OK and closes the screen.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.ChangePasswordBinding;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import app.media.ImageLoader;

import app.signature.mvp.ChangePasswordPresenterContract;
import app.signature.mvp.ChangePasswordView;

import strings.StringDecoder;

import com.valtevel.woworker.utils.exceptions.HappyException;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    /**
     * Set in onCreate and read by every view callback, so no callback may run before the layout is
     * inflated.
     */
    private ChangePasswordBinding binding;

    private ChangePasswordPresenterContract presenter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        this.setupToolbar();

        // Created after setContentView because the presenter's constructor can call showLogo and
        // showPasswordRules, both of which write into the binding.
        this.presenter = new ChangePasswordPresenterImpl(this, this.getIntent());

        this.binding.newPasswordInput.setHint(LanguageManager.translate(StringDecoder.decode(-9119966077580358288L)));
        this.binding.confirmPasswordInput.setHint(LanguageManager.translate(StringDecoder.decode(-9119966116235063952L)));
        this.binding.sendButton.setText(LanguageManager.translate(StringDecoder.decode(-9119966184954540688L)));

        this.binding.sendButton.setOnClickListener(view -> sendChangePassword(view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar closes the screen without setting a result, so the
        // caller does not see RESULT_OK.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // region ActivityConfig
    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; the presenter hands it to its
        // requester, which reads the version code and saved locale from it.
        return this.getApplicationContext();
    }

    @Override
    public void errorService(HappyException e) {
        this.handleError(e);
    }

    @Override
    public void showMessage(String message) {
        // The message is set before the progress indicator is shown, so the indicator appears with
        // its text already in place.
        this.setProgressMessage(message);
        this.showProgress();
    }

    @Override
    public void finishLoading() {
        this.dismissProgress();
    }

    @Override
    public void showPasswordRules(int count) {
        // count is the password level from the verification response; when it is zero or below,
        // the rules text keeps the visibility set in the layout. The number is appended before
        // translation, so a level of 3 passes the decoded text followed by "3" to translate.
        if (count > 0) {
            this.binding.passwordRulesText.setText(
                LanguageManager.translate(StringDecoder.decode(-9119966335278396048L) + count)
            );
            this.binding.passwordRulesText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLogo(String logoPath) {
        ImageLoader.getInstance(this).forView(this.binding.logoImage).load(logoPath, true, true);
    }

    public void setupToolbar() {
        this.setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {

            // The title is translated once, when the toolbar is set up.
            actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9119966279443821200L)));

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            // If the arrow drawable cannot be loaded, the default up indicator stays, but the home
            // button is still enabled below.
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Reads both fields exactly as typed; all checks are left to the presenter.
     */
    private void sendChangePassword(View v) {
        String password = this.binding.newPasswordInput.getText().toString();
        String passwordConfirm =this.binding.confirmPasswordInput.getText().toString();
        presenter.changePassword(password, passwordConfirm);
    }

    @Override
    public void onPasswordChanged() {
        // RESULT_OK tells the activity that launched this screen that the password was changed.
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    //endregion

    // region AlertDialog
    @Override
    public void showErrorDialog(String title, String message) {
        // A callback can arrive after the screen has started closing; showing a dialog on a
        // finishing or destroyed activity would fail, so the call is dropped.
        if (isFinishing() || isDestroyed()) return;
        this.dismissProgress();
        DialogUtils.showMessageAlert(this, title, message);
    }
    // endregion
}
