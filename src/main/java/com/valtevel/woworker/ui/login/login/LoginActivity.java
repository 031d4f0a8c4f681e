/*
 * Runs the login screen as the view side of a LoginContract presenter, which onCreate builds from
 * the launch intent and every handler here calls into. The screen switches between a client-code
 * step, with only the identifier field and a submit button, and a credentials step, where
 * applyClientCode or showLoginWithClientCode restyle the form in the client's color and rebind
 * submit to attemptLogin. Brand color lives in the static AppUtils.primaryColor, which
 * applyBrandColor writes and setupTermsText reads. Child screens started for a result send their
 * outcome back to the presenter or show a confirmation dialog. navigateToMainScreen then picks the
 * main activity by type and clears the task.
 */
package com.valtevel.woworker.ui.login.login;

import app.base.BaseActivity;

import app.databinding.LoginBinding;

import app.util.DeviceUtils;
import app.media.ImageLoader;
import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import app.dialogs.DialogUtils;

import com.bumptech.glide.RequestBuilder;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.login.open_id.OpenIDLoginActivity;
import com.valtevel.woworker.ui.main.messenger.MainMessengerActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.main.scheduler.MainSchedulerActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.login3.LoginContract;
import contract.LoginScreen;

import model.AuthSession;

import androidx.activity.result.ActivityResult;

import androidx.appcompat.content.res.AppCompatResources;

import app.storage.ArgumentStore;

import app.prefs.SecurePrefs;

import strings.StringDecoder;

import widget.LogoView;
import com.valtevel.woworker.utils.ViewUtils;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseActivity implements LoginScreen {

    /**
     * View binding for the inflated layout; it is set first in onCreate, and every later view
     * access goes through it.
     */
    private LoginBinding binding;
    /**
     * Created in onCreate before any listener is set, because the listeners, the environment
     * spinner setup and applyClientCode all call it.
     */
    private LoginContract presenter;
    /**
     * Stays false until ClientCodeActivity returns a client code; it is then passed to the data
     * helper's setupChangeClient.
     */
    private boolean wasDialogShown = false;
    /**
     * Longest gap in milliseconds between two taps on the version text that still counts them as
     * one series.
     */
    private static final int LONG_PRESS_THRESHOLD_MS = 2000;
    /**
     * Time of the last tap on the version text, not of a back press; handleSecretTap compares each
     * tap against it.
     */
    private long lastBackPressTime = 0;
    /**
     * Number of taps in the current quick series; handleSecretTap resets it to 1 after a long gap.
     */
    private int backPressCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Applies the theme color at once, before any client brand color is known.
        int primary = getResources().getColor(R.color.colorPrimary);
        setStatusBarColor(primary);

        // The presenter reads the launch intent, so a client passed in by the caller is available
        // through getClient right below.
        presenter = new LoginPresenter(this, getIntent());
        presenter.requestPermissions();

        setDefaultSubmitListener();
        setupAltActionListener();
        setChangeClientListener();
        setupSignUpListener();
        setupEnvironmentSpinner();
        setupTapListener();

        // A client known at launch skips the default styling and goes straight to its colors, logo
        // and hints; otherwise the theme color is applied as the brand.
        if (presenter.getClient() != null) {
            applyClientCode(presenter.getClient(), presenter.getRequestCode());
        } else {
            applyBrandColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // Runs last, so the link button's visibility is decided after all other setup.
        setupUniversalLinkButton();
    }

    /**
     * Puts the login button back on the client-code step; it is called at creation and again by
     * showClientCodeStep after a credentials step replaced the listener.
     */
    private void setDefaultSubmitListener() {
        binding.loginButton.setOnClickListener(null);
        binding.loginButton.setOnClickListener(this::onClientCodeSubmit);
    }

    /**
     * The version text doubles as the tap target that counts quick taps toward the hidden dialog.
     */
    private void setupTapListener() {
        binding.versionText.setOnClickListener(this::onLogoTapClick);
    }

    private void onLogoTapClick(View view) {
        handleSecretTap();
    }

    /**
     * Shows the universal link button only when the decoded setting string is non-empty; otherwise
     * the button is removed from layout and gets no listener.
     */
    private void setupUniversalLinkButton() {
        if(TextUtils.isEmpty(StringDecoder.decode(-9119961769728160400L)) ) {
            binding.universalLinkButton.setVisibility(View.GONE);
            return;
        }
        binding.universalLinkButton.setVisibility(View.VISIBLE);
        binding.universalLinkButton.setOnClickListener(this::onUniversalLinkClick);
    }

    /**
     * Builds the link from two decoded strings and lets UniversalLink perform the redirect from
     * this activity.
     */
    private void onUniversalLinkClick(View view) {
        UniversalLink link = new UniversalLink(StringDecoder.decode(-9119964041765859984L), StringDecoder.decode(-9119964046060827280L));
        link.redirection(this);
    }

    private void setupSignUpListener() {
        binding.signUpButton.setOnClickListener(null);
        binding.signUpButton.setOnClickListener(this::onSignUpClick);
    }

    /**
     * The presenter may return null, for example when it has no registration target for the
     * client; then nothing is launched.
     */
    private void onSignUpClick(View view) {
        Intent intent = presenter.createRegisterIntent(presenter.getClient());

        if (intent != null) {
            activityResultHelper.launch(intent, this::onResultShowDialog);
        }
    }

    /**
     * Opens the client-code picker; its result comes back through onClientCodeResult.
     */
    private void setChangeClientListener() {
        binding.changeClientButton.setOnClickListener(null);
        binding.changeClientButton.setOnClickListener(this::openClientCodeScreen);
    }

    private void openClientCodeScreen(View view) {
        Intent intent = new Intent(getApplicationContext(), ClientCodeActivity.class);
        activityResultHelper.launch(
                intent,
                this::onClientCodeResult
        );
    }

    /**
     * The forgot-password button is wired to the presenter's external password intent, not to a
     * local screen.
     */
    private void setupAltActionListener() {
        binding.forgotPasswordButton.setOnClickListener(null);
        binding.forgotPasswordButton.setOnClickListener(this::onLaunchExternalAction);
    }

    /**
     * Only shows the loading overlay; showMessageDialog and finishLoading hide it again.
     */
    @Override
    public void showLoading(String loadingMessage) {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * A non-empty title shows the bar with a back arrow tinted in the theme color; a null or empty
     * title hides the whole action bar. Nothing happens when the activity has no action bar.
     */
    @Override
    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (!TextUtils.isEmpty(title)) {
                int color = getResources().getColor(R.color.colorPrimary);
                actionBar.setTitle(title);

                Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
                if (upArrow != null) {
                    upArrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(upArrow);
                }
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setElevation(0);
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * Forwards service failures to the base activity's error handling.
     */
    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    /**
     * Restyles the identifier step for one client. It first resets everything to defaults through
     * applyBrandColor, then overrides the logo, hint and links, so the client values win.
     */
    @Override
    public void applyClientCode(ResponseClientCode clientCode, int step) {
        // Color.parseColor throws IllegalArgumentException unless getColor is a valid color string
        // such as "#RRGGBB", so the client color must be well formed.
        int color = Color.parseColor(clientCode.getColor());
        applyBrandColor(color);

        // Saves the client and its login type in the presenter before the data helper below is set
        // up.
        presenter.setClient(clientCode);
        presenter.setState(clientCode.getTypeLogin());

        // An empty logo URL falls back to the bundled resource the client names; otherwise the
        // logo is loaded from the URL.
        if (TextUtils.isEmpty(clientCode.getLogo())) {
            ((LogoView) ViewUtils.checkNotNull(binding.logoView)).setLogoResource(clientCode.getLogoResource());
        } else {
            ((LogoView) ViewUtils.checkNotNull(binding.logoView)).loadLogo(clientCode.getLogo(), true, true);
        }

        if (!TextUtils.isEmpty(clientCode.getIdentifierPlaceholder())) {
            binding.identifierInput.setHint(clientCode.getIdentifierPlaceholder());
        }

        // Receives wasDialogShown, so it behaves differently after the user picked a client in
        // ClientCodeActivity than for a client supplied at launch.
        presenter.getDataHelper().setupChangeClient(wasDialogShown, binding.changeClientButton);
        presenter.getDataHelper().attachInputs(binding.identifierInput, binding.passwordInput);

        String welcomeText = AppUtils.fillPlaceholder(
                LanguageManager.translate(StringDecoder.decode(-9119962594361881232L)),
                getResources().getString(R.string.app_name)
        );
        binding.welcomeText.setText(welcomeText);

        binding.forgotPasswordButton.setTextColor(Color.parseColor(clientCode.getColor()));
        String plainTextUrl = clientCode.getPasswordUrl();
        // The forgot-password button shows only when the remember-password flag is type one and a
        // password URL exists; see updateErrorVisibility.
        boolean shouldShowLink = AppUtils.isTypeOne(clientCode.getRememberPassword());
        updateErrorVisibility(shouldShowLink, plainTextUrl);

        // Any non-zero registration flag shows the sign-up area; zero hides it.
        binding.signUpContainer.setVisibility(clientCode.getRegistrationEnable() != 0 ? View.VISIBLE : View.GONE);

        binding.headerImage.setColorFilter(Color.parseColor(clientCode.getColor()), PorterDuff.Mode.SRC_ATOP);
        // Must follow applyBrandColor, because that call clears ArgumentStore; done in the reverse
        // order, the client id would be erased.
        ArgumentStore.put(StringDecoder.decode(-9119962658786390672L), clientCode.getClientId());
    }

    /**
     * Reloads the texts in the current language, then sets the header, welcome and button texts
     * and rebuilds the terms span with the current AppUtils.primaryColor.
     */
    @Override
    public void showLoginForm() {
        binding.titleText.refreshText();
        binding.welcomeText.refreshText();

        String headerTitle = LanguageManager.translate(StringDecoder.decode(-9119963272966714000L));
        binding.titleText.setText(headerTitle);

        String welcomeText = AppUtils.fillPlaceholder(
                LanguageManager.translate(StringDecoder.decode(-9119963380340896400L)),
                getResources().getString(R.string.app_name)
        );
        binding.welcomeText.setText(welcomeText);

        String btnText = LanguageManager.translate(StringDecoder.decode(-9119963444765405840L));
        binding.loginButton.setText(btnText);

        binding.forgotPasswordButton.refreshText();
        binding.signUpButton.refreshText();
        binding.changeClientButton.refreshText();
        binding.infoText.refreshText();
        setupTermsText();
    }

    /**
     * Moves to the credentials step. With a nextStep, the password field is hidden and the step's
     * action runs at once, while the button keeps its previous listener. Without one, submit is
     * rebound to onLoginSubmit.
     */
    @Override
    public void showLoginWithClientCode(ResponseClientCode clientCode, LoginAction nextStep) {
        resetLoginViews();
        applyClientCodeStyle(clientCode);

        String title = LanguageManager.translate(StringDecoder.decode(-9119963015268676240L));
        binding.titleText.setText(title);

        String url = clientCode.getPasswordUrl();
        boolean codeOne = AppUtils.isTypeOne(clientCode.getRememberPassword());
        // Uses the type-aware rule, unlike applyClientCode, so some login types show the
        // forgot-password button even without a URL.
        updateErrorVisibilityForType(codeOne, url, clientCode.getTypeLogin());

        if (nextStep != null) {
            binding.passwordContainer.setVisibility(View.GONE);
            binding.loginButton.setText(nextStep.getButtonText());
            hideKeyboard();
            nextStep.getAction().execute();
        } else {
            setSubmitListenerWithCode(clientCode.getIdentifierPlaceholder());
        }
    }

    /**
     * Hides the client-code step's extras (welcome, forgot password, change client, sign up) and
     * reveals the password field.
     */
    private void resetLoginViews() {
        binding.welcomeText.setVisibility(View.GONE);
        binding.identifierInput.clearFocus();
        binding.passwordContainer.setVisibility(View.VISIBLE);
        binding.forgotPasswordButton.setVisibility(View.GONE);
        binding.changeClientButton.setVisibility(View.GONE);
        binding.signUpContainer.setVisibility(View.GONE);
    }

    /**
     * Gives the identifier field a white background with a 3-pixel border in the client color and
     * an 18dp top margin. A saved account gets a tinted clear icon that goes back to the
     * client-code step. The profile picture is loaded as the start icon.
     */
    private void applyClientCodeStyle(ResponseClientCode clientCode) {
        LinearLayout.LayoutParams margins = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // WRAP_CONTENT width and an 18dp top margin; resetInputFields restores MATCH_PARENT and
        // 16dp.
        margins.setMargins(0, DeviceUtils.dpToPx(18), 0, 0);
        binding.identifierLayout.setLayoutParams(margins);

        Drawable background = AppCompatResources.getDrawable(this, R.drawable.ic_edittext_white_bg);
        binding.identifierInput.setBackground(background);

        // The cast requires ic_edittext_white_bg to inflate to a GradientDrawable; mutate() keeps
        // the stroke change on this view instead of on the shared drawable state.
        GradientDrawable border = (GradientDrawable) binding.identifierInput.getBackground();
        border.mutate();
        border.setStroke(3, Color.parseColor(clientCode.getColor()));

        // The end icon appears only for a saved account; otherwise the layout's current end icon
        // is left alone.
        if (presenter.hasSavedAccount()) {
            Drawable endIcon = AppCompatResources.getDrawable(this, R.drawable.ic_x_round);

            if (endIcon != null) {
                endIcon.setColorFilter(
                        Color.parseColor(clientCode.getColor()),
                        PorterDuff.Mode.SRC_ATOP
                );
            }

            binding.identifierLayout.setEndIconVisible(true);
            binding.identifierLayout.setEndIconMode(-1);
            binding.identifierLayout.setEndIconDrawable(endIcon);

            // Tapping the end icon returns to the client-code step and restores the default
            // styling.
            binding.identifierLayout.setEndIconOnClickListener(view -> onBackToClientCodeClicked(view));
        }

        // Skips the image request when the activity is already destroyed. Otherwise the image is
        // circle-cropped and sized to 35dp square. The client's profile image URL is used unless
        // it is null or equals the decoded sentinel, and in that case the bundled logo is used.
        if (!isDestroyed()) {
            ((RequestBuilder) ((RequestBuilder) ImageLoader.with(this)
                    .asBitmap()
                    .circleCrop())
                    .override(DeviceUtils.dpToPx(35), DeviceUtils.dpToPx(35)))
                    .load(clientCode.getProfileImage() != null && !clientCode.getProfileImage().equals(StringDecoder.decode(-9119963092578087568L))
                            ? clientCode.getProfileImage()
                            : R.drawable.wo_logo_well)
                    .into(
                            new CustomTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(
                                        @NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition
                                        ) {
                                    onBitmapReady(resource, transition);
                                }

                                // A cleared load leaves the current start icon in place.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                // Wraps the bitmap using the application context's resources
                                // (getContext here) and shows it as the identifier field's start
                                // icon.
                                public void onBitmapReady(
                                        @NonNull Bitmap bitmap,
                                        @Nullable Transition<? super Bitmap> transition
                                ) {
                                    BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
                                    binding.identifierLayout.setStartIconVisible(true);
                                    binding.identifierLayout.setStartIconDrawable(drawable);
                                }
                            }
                    );
        }
    }

    /**
     * Clears the client styling and goes back to entering a client code.
     */
    private void onBackToClientCodeClicked(View view) {
        showClientCodeStep();
    }

    /**
     * The identifier placeholder is captured here, so a later error message can name the field by
     * the client's own label.
     */
    private void setSubmitListenerWithCode(String code) {
        binding.loginButton.setOnClickListener(null);
        binding.loginButton.setOnClickListener(view -> onLoginSubmit(code, view));
    }

    /**
     * A trimmed identifier that is non-null and differs from the decoded sentinel goes to
     * presenter.submitEmail; anything else shows a message dialog and sends nothing.
     */
    private void onClientCodeSubmit(View view) {
        Editable editableText = binding.identifierInput.getText();

        if (editableText != null && !editableText.toString().trim().equals(StringDecoder.decode(-9119963758298018448L))) {
            presenter.submitEmail(editableText.toString().trim());
        } else {
            String title = LanguageManager.translate(StringDecoder.decode(-9119963762592985744L));
            String message = LanguageManager.translate(StringDecoder.decode(-9119963827017495184L));
            showMessageDialog(title, message);
        }
    }

    /**
     * Sends both trimmed fields to attemptLogin only when both pass the check; otherwise it builds
     * one message with a line for each failing field.
     */
    private void onLoginSubmit(String code, View view) {
        Editable editableClient = binding.identifierInput.getText();
        Editable editableLogin = binding.passwordInput.getText();

        // Both fields must be non-null, and each trimmed value must differ from its decoded
        // sentinel, before anything goes to the presenter.
        boolean isValid = editableClient != null
                && editableLogin != null
                && !editableClient.toString().trim().equals(StringDecoder.decode(-9119963466240242320L))
                && !editableLogin.toString().trim().equals(StringDecoder.decode(-9119963470535209616L));

        if (isValid) {
            String client = editableClient.toString().trim();
            String login = editableLogin.toString().trim();
            presenter.attemptLogin(client, login);
        } else {
            // Starts from a decoded prefix and appends one translated part for each failing field,
            // so two bad fields give two parts in one dialog.
            StringBuilder message = new StringBuilder(StringDecoder.decode(-9119963474830176912L));

            // The identifier message has the client's placeholder filled in, so it names the field
            // the way the client labels it.
            if (editableClient == null || editableClient.toString().equals(StringDecoder.decode(-9119963479125144208L))) {
                message.append(
                        AppUtils.fillPlaceholder(
                                LanguageManager.translate(StringDecoder.decode(-9119963483420111504L)),
                                code
                        )
                );
            }

            if (editableLogin == null || editableLogin.toString().equals(StringDecoder.decode(-9119963577909392016L))) {
                message.append(LanguageManager.translate(StringDecoder.decode(-9119963582204359312L)));
            }

            String title = LanguageManager.translate(StringDecoder.decode(-9119963693873509008L));
            showMessageDialog(title, message.toString());
        }
    }

    /**
     * Acts only on RESULT_OK with data that holds the client-code extra; a cancel or a missing
     * extra leaves the screen unchanged.
     */
    private void onClientCodeResult(ActivityResult result) {
        boolean isSuccess = result.getResultCode() == Activity.RESULT_OK;

        if (isSuccess && result.getData() != null
                && result.getData().hasExtra(StringDecoder.decode(-9119961993066459792L))) {
            ResponseClientCode clientCode = (ResponseClientCode) result.getData()
                    .getSerializableExtra(StringDecoder.decode(-9119962040311100048L));

            // Set before applyClientCode so that setupChangeClient sees that the user picked the
            // client.
            wasDialogShown = true;
            presenter.setClient(clientCode);

            // setClient still receives a null extra, but the screen is restyled only for a
            // non-null client.
            if (clientCode != null) {
                applyClientCode(clientCode, presenter.getRequestCode());
            }
        }
    }

    /**
     * After a successful registration, shows a confirmation with an icon in the theme color; other
     * result codes show nothing.
     */
    private void onResultShowDialog(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            String title = LanguageManager.translate(StringDecoder.decode(-9119962087555740304L));
            String message = LanguageManager.translate(StringDecoder.decode(-9119962190634955408L));
            String button = LanguageManager.translate(StringDecoder.decode(-9119962267944366736L));

            int color = getResources().getColor(R.color.colorPrimary);

            DialogUtils.showConfirmWithIcon(this, title, message, button, color, null);
        }
    }

    /**
     * OpenID result: on RESULT_OK the presenter reads credentials from the returned intent; any
     * other code is passed on raw for the presenter to handle.
     */
    private void onLoginResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.loadCredentialsFromIntent(result.getData());
        } else {
            presenter.onActivityResult(result.getResultCode());
        }
    }

    /**
     * Same confirmation as after registration, with the password-help texts; only RESULT_OK shows
     * it.
     */
    private void onSecondaryActionResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            String title = LanguageManager.translate(StringDecoder.decode(-9119962315189006992L));
            String message = LanguageManager.translate(StringDecoder.decode(-9119962444038025872L));
            String button = LanguageManager.translate(StringDecoder.decode(-9119962547117240976L));
            int color = getResources().getColor(R.color.colorPrimary);

            DialogUtils.showConfirmWithIcon(this, title, message, button, color, null);
        }
    }

    /**
     * No launch when the presenter returns no intent for the current client.
     */
    private void onLaunchExternalAction(View view) {
        Intent intent = presenter.getForgotPasswordIntent(presenter.getClient());

        if (intent != null) {
            activityResultHelper.launch(intent, this::onSecondaryActionResult);
        }
    }

    /**
     * Fills the translated button text into the prefix and colors that text with
     * AppUtils.primaryColor, so applyBrandColor must have set the color first.
     */
    private void setupTermsText() {
        String btnText = LanguageManager.translate(StringDecoder.decode(-9119961885692277392L));
        String prefix = LanguageManager.translate(StringDecoder.decode(-9119961941526852240L));

        String fullText = AppUtils.fillPlaceholder(prefix, btnText);
        // The filled string must contain btnText. For example, a 5-character btnText found at
        // index 12 gives a span from 12 to 17.
        int startIndex = fullText.indexOf(btnText);

        SpannableString spannableString = new SpannableString(fullText);
        int color = AppUtils.primaryColor;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, startIndex, startIndex + btnText.length(), 0);

        binding.termsText.setText(spannableString);

        // The whole terms line is clickable, not only the colored part.
        binding.termsText.setOnClickListener(this::openLegalPage);
    }

    /**
     * Opens the legal screen with an integer extra of 10 under a decoded key.
     */
    private void openLegalPage(View view) {
        Intent intent = new Intent(this, LegalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(-9119963921506775696L), 10);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Prefills the dialog with the current identifier and password and passes whatever the user
     * confirms, with the chosen action, to presenter.onVerificationResult.
     */
    @Override
    public void showVerificationDialog(String title) {
        Editable clientText = binding.identifierInput.getText();
        Editable loginText = binding.passwordInput.getText();
        // If either field has no Editable, no dialog is shown.
        if (clientText == null || loginText == null) return;

        DialogUtils.showSpannedInputDialog(
                this,
                LanguageManager.translate(StringDecoder.decode(-9119962937959264912L)),
                title,
                clientText.toString(),
                loginText.toString(),
                (action, capturedTitle, capturedPassword) -> {
                    presenter.onVerificationResult(action, capturedTitle, capturedPassword);
                }
        );
    }

    /**
     * When the presenter allows environment selection, it fills a three-entry spinner and shows
     * its container; otherwise the container is INVISIBLE, so it keeps its space.
     */
    private void setupEnvironmentSpinner() {
        if (presenter.canSelectEnvironment()) {
            String[] options = {
                    StringDecoder.decode(-9119961396066005648L),
                    StringDecoder.decode(-9119961443310645904L),
                    StringDecoder.decode(-9119961490555286160L)
            };
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    this,
                    android.R.layout.simple_spinner_dropdown_item,
                    options
            );
            binding.environmentSpinner.setAdapter(adapter);

            // Sets the first entry without animation before the listener is attached.
            binding.environmentSpinner.setSelection(0, false);

            binding.environmentSpinner.setOnItemSelectedListener(
                    new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(
                        android.widget.AdapterView<?> parent,
                        View view,
                        int position,
                        long id
                ) {
                    // Maps positions to changeLanguage values: 0 gives 1, 1 gives 2, and every
                    // other position gives 0.
                    if (position == 0) {
                        presenter.changeLanguage(1);
                    } else if (position == 1) {
                        presenter.changeLanguage(2);
                    } else {
                        presenter.changeLanguage(0);
                    }
                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> parent) {
                }
            });
            binding.environmentContainer.setVisibility(View.VISIBLE);
        } else {
            binding.environmentContainer.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Does nothing once the activity is finishing or destroyed, which also leaves the loading
     * overlay as it is; otherwise it hides the overlay and then shows the alert.
     */
    @Override
    public void showMessageDialog(String title, String description) {
        if (isFinishing() || isDestroyed()) return;

        binding.loadingView.setVisibility(View.GONE);
        DialogUtils.showMessageAlert(this, title, description);
    }

    @Override
    public void finishLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Clears a stored boolean flag and starts the main screen for type: 3 is messenger, 2
     * scheduler, 1 the navigation screen. Other values get an Intent with no target class. The
     * original action, data, MIME type and extras are copied over.
     */
    @Override
    public void navigateToMainScreen(int type, boolean isNewDevice) {

        // Writes false under the decoded key before leaving, so the flag is reset on each
        // successful navigation.
        SecurePrefs.putBoolean(
                this,
                StringDecoder.decode(-9119962701736063632L),
                false
        );

        Intent intent;

        Bundle bundle = getIntent().getExtras();

        if (type == 3) {
            intent = new Intent(getApplicationContext(), MainMessengerActivity.class);
        } else if (type == 2) {
            intent = new Intent(getApplicationContext(), MainSchedulerActivity.class);
        } else if (type == 1) {
            intent = new Intent(getApplicationContext(), MainLeftActivity.class);
        } else {
            // No component is set here, so only the copied action, data and extras shape this
            // intent.
            intent = new Intent();
        }

        intent.setAction(getIntent().getAction());
        intent.setData(getIntent().getData());
        intent.putExtra(StringDecoder.decode(-9119962770455540368L), getIntent().getType());
        intent.putExtra(StringDecoder.decode(-9119962817700180624L), isNewDevice);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the main screen does not
        // return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // putExtras runs after the two extras above, so an original extra with the same key
        // replaces them.
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
        finish();
    }

    /**
     * Starts OpenID login with an integer extra of 1 and the session object; the result goes to
     * onLoginResult.
     */
    @Override
    public void openOpenIdLogin(AuthSession section) {
        Intent intent = new Intent(this, OpenIDLoginActivity.class);
        intent.putExtra(StringDecoder.decode(-9119962847764951696L), 1);
        intent.putExtra(StringDecoder.decode(-9119962869239788176L), section);

        launchActivity(
                intent,
                result -> onLoginResult(result)
        );
    }

    /**
     * Returns RESULT_OK to whoever started this screen for a result, then closes it.
     */
    @Override
    public void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Reattaches the data helper's watchers to both input fields; applyClientCode also does this
     * each time it restyles.
     */
    @Override
    public void bindInputWatchers() {
        presenter.getDataHelper().attachInputs(binding.identifierInput, binding.passwordInput);
    }

    @Override
    public void onDataRefreshed() {
        hideKeyboard();
    }

    // Login types 2, 5 and 8 only show the button when a password URL is present.
    private void updateErrorVisibilityForType(boolean isCodeType, String passwordUrl, int typeLogin) {
        // With isCodeType true, type 3 shows the button whatever the URL; type 5 with an empty URL
        // hides it. With isCodeType false the button is always hidden.
        List<Integer> hiddenErrorTypes = Arrays.asList(2, 5, 8);
        boolean isHiddenType = hiddenErrorTypes.contains(typeLogin);

        if (isCodeType && !isHiddenType) {
            binding.forgotPasswordButton.setVisibility(View.VISIBLE);
        } else if (isCodeType && !TextUtils.isEmpty(passwordUrl)) {
            binding.forgotPasswordButton.setVisibility(View.VISIBLE);
        } else {
            binding.forgotPasswordButton.setVisibility(View.GONE);
        }
    }

    /**
     * Both conditions are needed: a type-one flag with an empty URL still hides the button.
     */
    private void updateErrorVisibility(boolean isCodeType, String passwordUrl) {
        if (isCodeType && !TextUtils.isEmpty(passwordUrl)) {
            binding.forgotPasswordButton.setVisibility(View.VISIBLE);
        } else {
            binding.forgotPasswordButton.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the whole screen to one brand color. It updates the static AppUtils.primaryColor, the
     * status bar, the default logo, hints, texts, the button tint, the terms span and the header
     * tint. It also shows the change-client and sign-up controls and clears ArgumentStore.
     */
    public void applyBrandColor(int primaryColor) {
        // Written first, because setupTermsText and the button and text tints below read this
        // static field.
        AppUtils.primaryColor = primaryColor;

        setStatusBarColor(primaryColor);
        ((LogoView) ViewUtils.checkNotNull(binding.logoView)).setLogoResource(R.drawable.logo_default);

        String welcomeText = AppUtils.fillPlaceholder(
                LanguageManager.translate(StringDecoder.decode(-9119961524915024528L)),
                getResources().getString(R.string.app_name)
        );
        binding.welcomeText.setText(welcomeText);

        String clientHint = LanguageManager.translate(StringDecoder.decode(-9119961589339533968L));
        binding.identifierInput.setHint(clientHint);

        String loginHint = LanguageManager.translate(StringDecoder.decode(-9119961610814370448L));
        binding.passwordInput.setHint(loginHint);

        String buttonText = LanguageManager.translate(StringDecoder.decode(-9119961649469076112L));
        binding.loginButton.setText(buttonText);
        Drawable buttonBackground = binding.loginButton.getBackground();
        // Tints the button's current background drawable in place instead of replacing it.
        buttonBackground.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        setupTermsText();

        binding.changeClientButton.setVisibility(View.VISIBLE);

        String clientText = LanguageManager.translate(StringDecoder.decode(-9119961670943912592L));
        binding.changeClientButton.setText(clientText);
        binding.changeClientButton.setTextColor(AppUtils.primaryColor);
        // Rebinds change-client, because this method can run after the button was restyled for a
        // client.
        setChangeClientListener();

        binding.signUpContainer.setVisibility(View.VISIBLE);
        binding.signUpButton.setTextColor(AppUtils.primaryColor);

        String version = DeviceUtils.getVersionName(getApplicationContext());
        binding.versionText.setText(version);

        binding.headerImage.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        AppUtils.tintSpinner(binding.environmentSpinner);
        // Clears values stored for a client, such as the client id written by applyClientCode, so
        // that no stale id remains after a reset.
        ArgumentStore.clear();
    }

    /**
     * Returns from the credentials step: it reapplies the theme color, shows the welcome text,
     * resets the identifier field, hides password and forgot password, and points submit back to
     * onClientCodeSubmit before asking the presenter to check stored login.
     */
    private void showClientCodeStep() {
        int primary = ContextCompat.getColor(this, R.color.colorPrimary);
        applyBrandColor(primary);

        String wowLogin = LanguageManager.translate(StringDecoder.decode(-9119963101168022160L));
        binding.titleText.setText(wowLogin);

        binding.welcomeText.setVisibility(View.VISIBLE);
        String welcomeText = AppUtils.fillPlaceholder(
                LanguageManager.translate(StringDecoder.decode(-9119963208542204560L)),
                getResources().getString(R.string.app_name)
        );
        binding.welcomeText.setText(welcomeText);

        // Undoes what applyClientCodeStyle changed on the identifier field.
        resetInputFields();

        binding.passwordContainer.setVisibility(View.GONE);
        binding.forgotPasswordButton.setVisibility(View.GONE);

        // Must come after the field reset; otherwise the button would still call onLoginSubmit
        // with the old placeholder.
        setDefaultSubmitListener();
        presenter.checkStoredLogin();
    }

    /**
     * Restores full width with a 16dp top margin, removes the start and end icons, swaps back to
     * the grey background and sets the field text to a decoded value.
     */
    private void resetInputFields() {
        LinearLayout.LayoutParams fieldMargins = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        fieldMargins.setMargins(0, DeviceUtils.dpToPx(16), 0, 0);
        binding.identifierLayout.setLayoutParams(fieldMargins);

        binding.identifierLayout.setStartIconDrawable(null);
        binding.identifierLayout.setEndIconDrawable(null);

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        binding.identifierInput.setLayoutParams(frameParams);

        Drawable background = AppCompatResources.getDrawable(this, R.drawable.ic_edittext_grey_bg);
        binding.identifierInput.setBackground(background);
        binding.identifierInput.setText(StringDecoder.decode(-9119963096873054864L));
    }

    // Taps more than two seconds apart restart the count; the eighth quick tap opens the confirmation dialog.
    private void handleSecretTap() {
        long currentTime = System.currentTimeMillis();

        // Example: taps at 0, 800 and 1500 ms count 1, 2 and 3; a tap at 4000 ms is more than 2000
        // ms after the last one and restarts at 1.
        if (currentTime - lastBackPressTime > LONG_PRESS_THRESHOLD_MS) {
            backPressCount = 1;
        } else {
            backPressCount++;
        }

        // Updated on every tap, so the gap is measured from the last tap, not from the first tap
        // of the series.
        lastBackPressTime = currentTime;

        // Only an exact count of 8 opens the dialog. Further quick taps keep counting past 8, so
        // they do not reopen it until a long gap resets the count.
        if (backPressCount == 8) {
            DialogUtils.showNotice(this, this::onDebugModeEnabled);
        }
    }

    /**
     * Called when the user confirms the notice: it marks a sync as pending in the presenter and
     * shows a short translated toast.
     */
    private void onDebugModeEnabled() {
        presenter.markSyncPending();

        Toast.makeText(
                this,
                LanguageManager.translate(StringDecoder.decode(-9119963968751415952L)),
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Returns the application context, not this activity, so anything that needs an activity
     * should use getActivity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Gives callers the presenter that onCreate created; it is null before onCreate runs.
     */
    public LoginContract getPresenter() {
        return presenter;
    }

    /**
     * The base back handling runs first; presenter.applyBrandColors still runs after it, even if
     * the activity is finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.applyBrandColors();
    }
}
