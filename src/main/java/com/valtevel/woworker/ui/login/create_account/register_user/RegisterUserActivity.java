/*
 * Screen where the user enters a name, last name and password to finish creating an account after
 * a code was verified. onCreate inflates the binding, sets up the toolbar, creates the presenter,
 * hands it the launching intent's extras and asks it to load data, which calls back showBranding
 * and showVerification to prefill the form. The register button hands control to the presenter,
 * which reads the fields through getFormValues and later calls back showLoading, finishLoading,
 * showMessage, errorService or onUserRegistered. A successful registration ends this activity with
 * RESULT_OK for the screen that launched it.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.RegisterUserBinding;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.media.ImageLoader;

import contract.RegisterUserPresenterContract;
import contract.RegisterUserView;

import java.util.HashMap;

/**
 * Activity para registro de usuario.
 */
public class RegisterUserActivity extends BaseActivity implements RegisterUserView {

    public static final String KEY_FIRST = strings.StringDecoder.decode(-9119956637242241680L);
    public static final String KEY_SECOND = strings.StringDecoder.decode(-9119956675896947344L);
    public static final String KEY_THIRD = strings.StringDecoder.decode(-9119956714551653008L);
    public static final String KEY_FOURTH = strings.StringDecoder.decode(-9119956753206358672L);

    private RegisterUserPresenterContract presenter;

    private RegisterUserBinding binding;

    /**
     * Metodo de click para presionar el boton para realizar el registro del usuario.
     * @param view Vista.
     */
    private void onRegisterClick(View view) {
        // Validation and the network call both happen in the presenter; this handler only forwards
        // the click.
        presenter.register();
    }

    private void applyButtonColor(String mainColor){
        // Stores the parsed color in the shared static AppUtils.primaryColor before tinting, so
        // other code reading that field sees this client's color; "#1E88E5" becomes 0xFF1E88E5,
        // and a string Color.parseColor cannot read throws IllegalArgumentException.
        AppUtils.primaryColor = Color.parseColor(mainColor);
        // SRC_ATOP keeps the background's shape and alpha while replacing its color with the
        // client color.
        binding.registerButton.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showBranding(String logoUrl, String primaryColor, String headerTitle, String headerSubtitle, String imageBackUrl) {
        // The color string comes from the verification response via the presenter, so a malformed
        // color throws inside applyButtonColor.
        ImageLoader.getInstance(this).forView(binding.logoImage).load(logoUrl, true, true);
        applyButtonColor(primaryColor);
    }

    @Override
    public void showVerification(ResponseRegisterVerification verification) {
        binding.nameInput.setText(verification.getName());
        binding.lastNameInput.setText(verification.getLastName());
        // The translation key is a fixed prefix followed by the password level, so each level gets
        // its own translated hint; for level 2 the key is the prefix with "2" appended, the same
        // level the presenter checks the password against.
        binding.passwordInfoText.setText(LanguageManager.translate(
                strings.StringDecoder.decode(-9119956413903942288L)
                        + verification.getPasswordLevel()));
    }

    /**
     * Must run after the binding is inflated, since it installs binding.toolbar as the action bar;
     * the back arrow is tinted with colorPrimary, and its clicks arrive in onOptionsItemSelected
     * as android.R.id.home.
     */
    public void setupToolbar() {

        this.setSupportActionBar(binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {

            actionBar.setTitle(LanguageManager.translate(
                    strings.StringDecoder.decode(-9119956375249236624L)));

            Drawable back = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (back != null) {
                back.setColorFilter(
                        getResources().getColor(R.color.colorPrimary),
                        PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(back);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void onUserRegistered() {
        // RESULT_OK is what VerificationCodeActivity's result callback waits for before closing
        // itself too.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showLoading(String message) {
        // Called through the presenter's startLoading just before the registration request is
        // sent.
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public HashMap getFormValues() {
        // Raw map keyed by four string constants; RegisterUserPresenter.register reads each value
        // back by key and casts it to String, so its lookup keys must equal these or it gets null.
        HashMap map = new HashMap();

        map.put(strings.StringDecoder.decode(-9119956482623419024L), binding.nameInput.getText().toString());
        map.put(strings.StringDecoder.decode(-9119956521278124688L), binding.lastNameInput.getText().toString());
        map.put(strings.StringDecoder.decode(-9119956559932830352L), binding.passwordInput.getText().toString());
        map.put(strings.StringDecoder.decode(-9119956598587536016L), binding.confirmPasswordInput.getText().toString());

        return map;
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
        // Returns the application context rather than the activity; the presenter passes it to
        // RegisterUserRemote for the cache database and device id lookups.
        return getApplicationContext();
    }

    @Override
    public void showMessage(String title, String message) {
        // Skips the dialog once the activity is finishing or destroyed, where attaching a window
        // fails; otherwise the progress indicator is dismissed first so the alert is not left
        // behind it.
        if (!isFinishing() && !isDestroyed()) {
            dismissProgress();
            DialogUtils.showMessageAlert(this, title, message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RegisterUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        setupToolbar();

        // Created after the binding and toolbar exist, because the presenter's callbacks write
        // into binding views.
        presenter = new RegisterUserPresenter(this);

        // setExtras must run before loadData: loadData only calls back showBranding and
        // showVerification when setExtras found a verification object, so without extras the form
        // starts empty.
        if (getIntent() != null) {
            presenter.setExtras(getIntent().getExtras());
        }
        presenter.loadData();

        binding.registerButton.setText(LanguageManager.translate(
                strings.StringDecoder.decode(-9119956336594530960L)));
        binding.registerButton.setOnClickListener(this::onRegisterClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing here sets no result, so the launching screen receives RESULT_CANCELED and
            // stays open.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
