/*
 * Collects an email address and hands it to a LoginController, which reports back through the
 * LoginScreen callbacks this activity implements. showProgressMessage and finishLoading drive the
 * progress indicator. showInvalidUrl and errorService report failures. onSuccess shows a dialog
 * whose button closes the screen. onCreate must inflate the binding before creating the controller
 * and calling initViews, because every view setup step reads fields of the binding.
 */
package com.valtevel.woworker.ui.login.client_code_recover;

import app.base.BaseActivity;

import app.databinding.ClientCodeRecoverBinding;

import app.util.LanguageManager;

import login.LoginController;
import login.LoginScreen;
import login.LoginControllerContract;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Objects;

public class ClientCodeRecoverActivity extends BaseActivity implements LoginScreen {

    /**
     * Created in onCreate with this activity as its callback target; the send button is its only
     * caller here.
     */
    private LoginControllerContract presenter;
    private ClientCodeRecoverBinding binding;

    /**
     * The returned intent carries no extras, so the screen needs no input from its caller.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ClientCodeRecoverActivity.class);
    }

    private void initStatusBar() {

        this.setStatusBarColor(getResources().getColor(R.color.white));
        setupActionBar();
    }

    private void setClickListeners() {

        binding.sendButton.setOnClickListener(this::onSendClicked);
    }

    private void initViews() {

        initStatusBar();
        setEmailHint();
        setClickListeners();
    }

    private void onSendClicked(View v) {

        // requireNonNull throws a NullPointerException if the field has no Editable; otherwise the
        // raw text, untrimmed, goes to checkUrl, which decides validity and answers via
        // showInvalidUrl or onSuccess.
        Editable text = this.binding.emailInput.getText();
        Objects.requireNonNull(text);
        this.presenter.checkUrl(text.toString());
    }

    private void onUnderstoodClicked(View v) {

        // Click callback of the success dialog; closing the activity returns the user to the
        // previous screen.
        finish();
    }

    private void setEmailHint() {

        this.binding.emailInput.setHint(LanguageManager.translate("EMAIL"));
    }

    public void setupActionBar() {

        setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate("RECEIVE_CODE"));

            // SRC_ATOP keeps the arrow's shape and alpha but replaces its colour with white; the
            // custom indicator is only set when the drawable loads, while the up button is enabled
            // either way.
            Drawable upArrow = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_arrow_back, null);
            if (upArrow != null) {

                upArrow.setColorFilter(getResources().getColor(R.color.white),
                        PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showProgressMessage(String message) {

        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {

        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so callers cannot use it to
        // show dialogs bound to this window.
        return getApplicationContext();
    }

    @Override
    public void showErrorDialog(String title, String message) {

        // A callback that arrives after the screen has started closing shows nothing, because a
        // dialog attached to a finishing or destroyed activity cannot be displayed.
        if (!isFinishing() && !isDestroyed()) {

            dismissProgress();
            DialogUtils.showMessageAlert(this, title, message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ClientCodeRecoverBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        this.presenter = new LoginController(this);

        initViews();
    }

    @Override
    public void onSuccess() {

        // The dialog's accent comes from the shared static AppUtils.primaryColor, which
        // RegisterActivity overwrites with a client colour, so its value depends on screens shown
        // earlier. The icon is passed as the resource id converted to a string.
        DialogUtils.showTextWithClick(this,
        LanguageManager.translate("REQUEST_CLIENT_CODE_SUCCESS_TITLE"),
        LanguageManager.translate("REQUEST_CLIENT_CODE_SUCCESS_MSG"),
        String.valueOf(R.drawable.check_circle_green), LanguageManager.translate("UNDERSTOOD"), AppUtils.primaryColor,
        this::onUnderstoodClicked);
    }

    @Override
    public void showInvalidUrl() {

        // An invalid email goes through the same guarded dialog path, which also dismisses any
        // open progress indicator.
        showErrorDialog(LanguageManager.translate("FORM_ERROR_MSG"), LanguageManager.translate("LOGIN_FORM_ERROR_MAIL"));
    }
}
