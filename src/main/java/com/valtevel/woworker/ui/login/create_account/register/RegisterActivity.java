/*
 * Registration screen that sends a typed identifier to RegisterPresenterImpl and opens whichever
 * next screen the presenter picks from the server's answer: the verification code screen, an
 * intent built by the navigator, or RegisterUserActivity. Every next screen is launched through
 * activityResultHelper with handleResult as its callback, so a successful child result closes this
 * screen and passes the code on to this screen's caller. The presenter's constructor calls back
 * into getContext, getActivity and showClientCode, so onCreate creates it only after inflating the
 * binding. Because of that order, client branding replaces the white status bar and default hint
 * that onCreate set just before.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import app.base.BaseActivity;

import app.databinding.RegisterBinding;

import app.util.LanguageManager;

import app.clientcode.RegisterView;
import app.clientcode.RegisterPresenterContract;

import app.media.ImageLoader;

import strings.StringDecoder;

import androidx.activity.result.ActivityResult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.ui.login.create_account.verification.VerificationCodeActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class RegisterActivity extends BaseActivity implements RegisterView {

    private static final String decodedConstant = StringDecoder.decode(-9119955211313099408L);

    private RegisterPresenterContract presenter;
    private RegisterBinding binding;

    /**
     * The text is passed without trimming; the presenter only rejects an empty value before
     * requesting registration.
     */
    private void onSubmitClicked(View v) {

        this.presenter.register(this.binding.identifierInput.getText().toString());
    }

    private void handleResult(ActivityResult result) {

        // Only RESULT_OK or result code 99 close this screen, and the same code is forwarded as
        // this activity's result. A cancelled or other result leaves the user here to try again.
        if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == 99) {

            setResult(result.getResultCode());
            this.finish();
        }
    }

    @Override
    public void showClientCode(ResponseClientCode client) {

        // With no client, the defaults from onCreate stay in place: white status bar, translated
        // hint and layout logo.
        if (client != null) {

            // Color.parseColor accepts forms such as "#FF0000", which becomes opaque red
            // 0xFFFF0000, and throws IllegalArgumentException for an unrecognised string. The
            // value lands in a static field that other screens, such as the client code recovery
            // dialog, read later.
            AppUtils.primaryColor = Color.parseColor(client.getColor());

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
            if (upArrow != null) {

                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }

            this.setStatusBarColor(AppUtils.primaryColor);

            // An empty or null logo URL falls back to the client's bundled resource; otherwise the
            // URL is loaded. Both paths use CENTER_INSIDE so the whole logo fits without cropping.
            if (TextUtils.isEmpty(client.getLogo())) {

                ImageLoader.getInstance(this).forView(this.binding.logoImage).loadResource(client.getLogoResource());
                this.binding.logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {

                ImageLoader.getInstance(this).forView(this.binding.logoImage).load(client.getLogo(), true, true);
                this.binding.logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

            // The layout's description is replaced only when the client supplies a non-empty
            // custom text.
            if (client.getCustomText() != null && !TextUtils.isEmpty(client.getCustomText().getRegister1())) {
                this.binding.descriptionText.setText(client.getCustomText().getRegister1());
            }

            // The tint is applied to the button's background drawable itself, so the client colour
            // replaces the layout colour while keeping the shape.
            this.binding.submitButton.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            // A non-empty placeholder overrides the translated hint that onCreate set moments
            // earlier.
            if (!TextUtils.isEmpty(client.getIdentifierPlaceholder())) {

                this.binding.identifierInput.setHint(client.getIdentifierPlaceholder());
            }
        }
    }

    public void setupActionBar() {

        setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9119954970794930832L)));

            Drawable upArrow = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_arrow_back, null);
            if (upArrow != null) {

                upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void openVerificationCode() {

        // The verification screen receives the typed identifier and, only when one was loaded from
        // the launching intent, the client.
        Intent intent = new Intent(getApplicationContext(), VerificationCodeActivity.class);
        intent.putExtra(StringDecoder.decode(-9119955009449636496L), binding.identifierInput.getText().toString());

        if (this.presenter.getClient() != null) {
            intent.putExtra(StringDecoder.decode(-9119955035219440272L), this.presenter.getClient());
        }

        // Routing the result through handleResult lets a completed verification close this screen
        // as well.
        activityResultHelper.launch(intent, result -> this.handleResult(result));
    }

    @Override
    public String getCodeText() {

        return binding.identifierInput.getText().toString();
    }

    @Override
    public void showProgressMessage(String message) {

        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void openIntent(Intent intent) {

        // A null intent from the navigator does nothing, so the user stays on this screen.
        if (intent != null) {
            activityResultHelper.launch(intent, result -> this.handleResult(result));
        }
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
        return getApplicationContext();
    }

    @Override
    public void showErrorDialog(String title, String message) {

        // A late response after the screen has started closing shows no dialog.
        if (!isFinishing() && !isDestroyed()) {

            dismissProgress();
            DialogUtils.showMessageAlert(this, title, message);
        }
    }

    @Override
    public void showRegisterVerification(ResponseRegisterVerification verification) {

        // The registration screen receives the identifier, the full verification response and the
        // client.
        Intent intent = new Intent(getApplicationContext(), RegisterUserActivity.class);
        intent.putExtra(StringDecoder.decode(-9119955065284211344L), binding.identifierInput.getText().toString());
        intent.putExtra(StringDecoder.decode(-9119955091054015120L), verification);
        // Unlike openVerificationCode, the client is put here even when null.
        intent.putExtra(StringDecoder.decode(-9119955181248328336L), this.presenter.getClient());

        activityResultHelper.launch(intent, result ->
                this.handleResult(result));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = RegisterBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        // These defaults come first because the presenter created below may immediately repaint
        // them with client branding.
        this.setupActionBar();
        this.setStatusBarColor(getResources().getColor(R.color.white));

        this.binding.identifierInput.setHint(LanguageManager.translate(StringDecoder.decode(-9119954927845257872L)));
        this.binding.submitButton.setText(LanguageManager.translate(StringDecoder.decode(-9119954949320094352L)));

        // Must follow inflation: the constructor reads the intent's client extra and calls
        // showClientCode, which writes to the binding.
        this.presenter = new RegisterPresenterImpl(this, getIntent());

        this.binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public Activity getActivity() {
        // The presenter casts this to RegisterActivity to build its navigator.
        return this;
    }
}
