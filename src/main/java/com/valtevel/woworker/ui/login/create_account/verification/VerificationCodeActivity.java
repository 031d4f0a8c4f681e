/*
 * Screen where the user enters a code to verify and, once the server accepts it, moves on to
 * registration. onCreate inflates the binding and toolbar, then creates VerificationPresenterImpl,
 * whose constructor reads the intent and at once calls showClientCode to apply the client's color,
 * logo and header text. The verify button passes the typed code to the presenter; on success
 * openRegisterUser launches RegisterUserActivity with the verification response, a string and the
 * client record. When that screen returns RESULT_OK, this one finishes with RESULT_OK too, so both
 * close together.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.VerificationCodeBinding;

import app.util.LanguageManager;

import app.media.ImageLoader;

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

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

/**
 * Actividad de verificacion de código.
 */
public class VerificationCodeActivity extends BaseActivity
        implements VerificationView {

    private static final String KEY = strings.StringDecoder.decode(-9119955898507866768L);
    private VerificationPresenter presenter;
    private VerificationCodeBinding binding;

    /**
     * Envia el codigo introducido para su verificacion.
     */
    private void onVerifyClick(View view) {
        // Passes the raw text; the empty-input check happens in the presenter.
        presenter.verifyCode(binding.codeInput.getText().toString());
    }

    /**
     * Any other result, such as RESULT_CANCELED from the register screen's back button, leaves
     * this screen open for another attempt.
     */
    private void onResultReceived(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void showClientCode(ResponseClientCode client) {

        // With a null client, meaning the intent carried no client record, the default
        // colorPrimary branding from onCreate stays.
        if (client != null) {
            // Parses the client color into the shared AppUtils.primaryColor; "#43A047" becomes
            // 0xFF43A047, and an unreadable string throws.
            AppUtils.primaryColor = Color.parseColor(client.getColor());

            Drawable home = ResourcesCompat.getDrawable(
                    getResources(), R.drawable.ic_back_arrow, null);
            if (home != null) {
                home.setColorFilter(AppUtils.primaryColor,
                        PorterDuff.Mode.SRC_ATOP);
            }

            // Runs after onCreate's own setStatusBarColor call, because the presenter is built
            // afterwards, so the client color replaces colorPrimary.
            setStatusBarColor(AppUtils.primaryColor);
            // An empty logo URL falls back to the logo resource carried by the client record.
            if (TextUtils.isEmpty(client.getLogo())) {
                ImageLoader.getInstance(this).forView(binding.logoImage).loadResource(client.getLogoResource());
            } else {
                ImageLoader.getInstance(this).forView(binding.logoImage).load(client.getLogo(), true, true);
            }

            binding.logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The header keeps its layout text unless the client supplies a non-empty custom
            // register2 text.
            if (client.getCustomText() != null) {
                if (!TextUtils.isEmpty(client.getCustomText().getRegister2())) {
                    binding.headerText.setText(client.getCustomText().getRegister2());
                }
            }

            binding.verifyButton.getBackground().setColorFilter(AppUtils.primaryColor,
                    PorterDuff.Mode.SRC_ATOP);
        }

    }

    /**
     * Needs the binding inflated first; installs the toolbar with a colorPrimary-tinted back arrow
     * whose clicks reach onOptionsItemSelected.
     */
    public void setupToolbar() {

        this.setSupportActionBar(binding.toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate(
                    strings.StringDecoder.decode(-9119955713824273040L)));
            Drawable back = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (back != null) {
                back.setColorFilter(getResources().getColor(R.color.colorPrimary),
                        PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(back);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void openRegisterUser(ResponseRegisterVerification verification, String code) {
        // The three extras are written under string keys that RegisterUserPresenter.setExtras
        // reads back; the second carries the value passed in as code, and the client record comes
        // from the presenter.
        Intent intent = new Intent(getApplicationContext(),
                RegisterUserActivity.class);
        intent.putExtra(strings.StringDecoder.decode(-9119955752478978704L), verification);
        intent.putExtra(strings.StringDecoder.decode(-9119955842673291920L), code);
        intent.putExtra(strings.StringDecoder.decode(-9119955868443095696L), presenter.getClient());
        // activityResultHelper belongs to the base activity and routes the returned result to
        // onResultReceived.
        activityResultHelper.launch(intent, this::onResultReceived);
    }

    @Override
    public void showLoading(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Application context, which the presenter hands to VerificationRemote for the cache
        // database and device lookups.
        return getApplicationContext();
    }


    @Override
    public void showMessage(String title, String message) {
        // Skips the dialog once the activity is finishing or destroyed; otherwise progress is
        // dismissed first so the alert is visible.
        if (!isFinishing() && !isDestroyed()) {
            dismissProgress();
            DialogUtils.showMessageAlert(this, title, message);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = VerificationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        setupToolbar();

        // Must come after binding inflation and setupToolbar, because the presenter's constructor
        // calls showClientCode, which writes into binding views and overrides the status bar
        // color.
        presenter = new VerificationPresenterImpl(this, getIntent());

        binding.codeInput.setHint(LanguageManager.translate(
                strings.StringDecoder.decode(-9119955589270221456L)));
        binding.verifyButton.setText(LanguageManager.translate(
                strings.StringDecoder.decode(-9119955683759501968L)));
        binding.verifyButton.setOnClickListener(this::onVerifyClick);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes without a result, so the launching screen receives RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
