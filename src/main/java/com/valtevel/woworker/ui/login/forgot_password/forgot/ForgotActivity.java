/*
 * Shows the forgot-password screen where the user enters an identifier, and serves as the view for
 * ForgotPresenterImpl. onCreate sets the default hint and button text before creating the
 * presenter. The presenter's constructor calls showClientInfo, so a client's own placeholder,
 * colors and logo can override those defaults. The send button passes the identifier to the
 * presenter. On success, the presenter calls openVerificationCode, which launches
 * VerificationCodeForgotActivity with the identifier and the client. When that screen returns
 * RESULT_OK, this one also returns RESULT_OK and finishes, which passes success back to its own
 * caller.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.ForgotBinding;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import app.media.ImageLoader;

import forgot.ForgotPresenter;
import forgot.ForgotView;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.login.forgot_password.verification_code.VerificationCodeForgotActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class ForgotActivity extends BaseActivity implements ForgotView {

    private static final String lookupKey = StringDecoder.decode(-9119965708213170832L);

    private ForgotBinding binding;

    private ForgotPresenter presenter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ForgotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        this.setupToolbar();

        // These defaults are set before the presenter is created, so any client placeholder
        // applied in showClientInfo replaces them.
        this.binding.identifierInput.setHint(LanguageManager.translate(StringDecoder.decode(-9119965553594348176L)));
        this.binding.sendButton.setText(LanguageManager.translate(StringDecoder.decode(-9119965575069184656L)));

        // Building the presenter triggers showClientInfo, so the binding must already be inflated
        // here.
        this.presenter = new ForgotPresenterImpl(this, this.getIntent());

        this.binding.sendButton.setOnClickListener(view -> sendForgotRequest(view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without a result, so the caller does not see RESULT_OK.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showClientInfo(ResponseClientCode responseClientCode) {
        // With a null client, the default colors, logo, custom text and hint from onCreate stay in
        // place.
        if (responseClientCode != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
            // result is stored in a static field, so it outlives this screen.
            AppUtils.primaryColor = Color.parseColor(responseClientCode.getColor());
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }

            this.setStatusBarColor(AppUtils.primaryColor);

            // An empty logo URL falls back to the client's bundled resource; otherwise the logo is
            // loaded from the URL.
            if (TextUtils.isEmpty(responseClientCode.getLogo())) {
                ImageLoader.getInstance(this).forView(this.binding.logoImage).loadResource(responseClientCode.getLogoResource());
            } else {
                ImageLoader.getInstance(this).forView(this.binding.logoImage).load(responseClientCode.getLogo(), true, true);
            }
            binding.logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The custom text is replaced only when the client supplies a non-empty value;
            // otherwise the layout's text remains.
            if (responseClientCode.getCustomText() != null && !TextUtils.isEmpty(responseClientCode.getCustomText().getForgot1())) {
                binding.customText.setText(responseClientCode.getCustomText().getForgot1());
            }

            // Tints the send button with the client's color.
            binding.sendButton.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            // An empty placeholder keeps the translated hint set in onCreate.
            if (!TextUtils.isEmpty(responseClientCode.getIdentifierPlaceholder())) {
                binding.identifierInput.setHint(
                    responseClientCode.getIdentifierPlaceholder()
                );
            }
        }
    }

    // region ActivityConfig
    @Override
    public Context getContext() {
        // Returns the application context; the presenter passes it to the requester, which reads
        // the version code and saved locale from it.
        return this.getApplicationContext();
    }

    @Override
    public void errorService(HappyException e) {
        this.handleError(e);
    }

    @Override
    public void showProgressMessage(String message) {
        // The message is set before the indicator is shown, so it appears with its text.
        this.setProgressMessage(message);
        this.showProgress();
    }

    @Override
    public void finishLoading() {
        this.dismissProgress();
    }

    /**
     * Runs in onCreate before showClientInfo, so the title and arrow tint use the app's
     * colorPrimary rather than the client's color.
     */
    public void setupToolbar() {
        this.setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {

            actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9119965596544021136L)));

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void sendForgotRequest(View v) {
        Editable emailEditable = this.binding.identifierInput.getText();
        // Only a non-null field is forwarded; an empty string still goes to the presenter, which
        // reports it as an error.
        if (emailEditable != null) {
            presenter.sendForgot(emailEditable.toString());
        }
    }

    private void onVerificationResult(ActivityResult verificationResult) {
        // Only RESULT_OK is passed back up; any other result leaves this screen open so the user
        // can try again.
        if (verificationResult.getResultCode() == Activity.RESULT_OK) {
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void openVerificationCode() {
        Intent intent = new Intent(this.getApplicationContext(), VerificationCodeForgotActivity.class);
        // The identifier is read from the field when the next screen launches, not taken from the
        // value that was sent.
        intent.putExtra(StringDecoder.decode(-9119965652378595984L), this.binding.identifierInput.getText().toString());
        // The client extra is added only when a client exists, so the next screen receives no
        // client extra otherwise.
        if (this.presenter.getClient() != null) {
            intent.putExtra(StringDecoder.decode(-9119965678148399760L), this.presenter.getClient());
        }
        // The launched screen's result is routed to onVerificationResult.
        activityLauncher.launch(intent, verificationResult -> onVerificationResult(verificationResult));
    }

    //endregion

    // region AlertDialog

    @Override
    public void showErrorDialog(String title, String message) {
        // A callback can arrive after the screen has started closing; showing a dialog then would
        // fail, so the call is dropped.
        if (isFinishing() || isDestroyed()) return;
        this.dismissProgress();
        DialogUtils.showMessageAlert(this, title, message);
    }
    // endregion
}
