/*
 * Runs the screen where the user reads one legal document and answers it. A LegalPresenter created
 * in onCreate drives the screen through the LegalDetailView callbacks: the title, the text or full
 * details, dialogs, loading and the final result. The activity sends user actions back to the
 * presenter: checkbox responses (code 1 for accept, 2 for decline), the continue button, back
 * confirmations and document retries. The suppressCheckEvents flag is shared between code that
 * unchecks a box and the two checkbox listeners, so those unchecks are not reported as answers.
 * onCreate must create the presenter before it reads the intent and starts.
 */
package com.valtevel.woworker.ui.legal;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import story.AdditionalInfoListener;
import story.AdditionalInfoView;

import app.databinding.LegalActivityBinding;

import app.legal.ui.LegalDetailView;
import app.legal.ui.LegalPresenter;
import app.legal.ui.LegalPresenterContract;

import app.session.ExitReason;

import app.util.LanguageManager;

import legal.LegalContentView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class LegalActivity extends BaseActivity implements LegalDetailView, AdditionalInfoListener
{
    private LegalPresenterContract presenter;
    /**
     * Inflated in onCreate; every view callback reads it, so none of them may run before onCreate
     * has set it.
     */
    private LegalActivityBinding binding;

    // Set before unchecking a box in code so its listener does not report a response
    private boolean suppressCheckEvents = false;

    /**
     * Sends a decline response (code 2) unless a programmatic uncheck set the flag. The flag is
     * cleared on every call, so only one event is swallowed; for example, showAcceptedMessage sets
     * it, unchecks the negative box, and this listener skips the presenter and resets it.
     */
    private void onDeclineChecked(final CompoundButton button, final boolean isChecked) {
        if (!suppressCheckEvents) {
            presenter.onResponse(2, isChecked);
        }
        suppressCheckEvents = false;
    }

    /**
     * The positive button of the back dialog asks the presenter to save the current answer.
     */
    private void onBackDialogConfirmed(final DialogInterface dialog, final int which) {
        presenter.saveAnswer();
    }

    /**
     * For a mandatory document, confirming the first dialog opens the general back dialog, so the
     * user has to confirm twice.
     */
    private void onMandatoryBackConfirmed(final DialogInterface dialog, final int which) {
        showBackDialog();
    }

    private void onRetryConfirmed(final DialogInterface dialog, final int which) {
        presenter.openDocument();
    }

    /**
     * The status captured by showStatus decides which box goes back to unchecked when the user
     * declines a retry.
     */
    private void onRetryCancelled(final int status, final DialogInterface dialog, final int which) {
        uncheckOption(status);
    }

    /**
     * Tints the button, picks its label, shows it only when enabled (GONE also frees its layout
     * space) and routes throttled clicks to onContinue.
     */
    private void bindAcceptButton(final Legal legal, final boolean enabled) {
        binding.acceptButton.setColorButton(AppUtils.primaryColor);

        String acceptTitle = LanguageManager.translate(strings.StringDecoder.decode(-9119920318998786704L));

        // A non-empty response date means the document was already answered, so the second label
        // replaces the default one.
        if(legal.getResponseDate().length() > 0) {
            acceptTitle = LanguageManager.translate(strings.StringDecoder.decode(-9119920357653492368L));
        }

        binding.acceptButton.setText(acceptTitle);

        if(enabled) {
            binding.acceptButton.setVisibility(View.VISIBLE);
        } else {
            binding.acceptButton.setVisibility(View.GONE);
        }

        binding.acceptButton.setThrottledClickListener(this::onAcceptButtonClick);
    }

    private void bindQuestions(final Legal legal, final boolean enabled) {
        binding.acceptCheckBox.setVisibility(View.VISIBLE);
        binding.questionLayout.setVisibility(View.VISIBLE);

        AppUtils.tintCheckBox(binding.acceptCheckBox);
        AppUtils.tintCheckBox(binding.negativeCheckBox);

        binding.acceptCheckBox.setText(legal.getQuestion());

        // The negative box and its layout appear only when the document has a negative question;
        // otherwise both are removed from the layout.
        if(!TextUtils.isEmpty(legal.getQuestionNegative())) {
            binding.negativeCheckBox.setVisibility(View.VISIBLE);
            binding.negativeLayout.setVisibility(View.VISIBLE);

            binding.negativeCheckBox.setText(legal.getQuestionNegative());
        } else {
            binding.negativeCheckBox.setVisibility(View.GONE);
            binding.negativeLayout.setVisibility(View.GONE);
        }

        // The listeners are detached while the saved answer is restored, so these setChecked calls
        // do not reach the presenter as new responses; they are attached again below.
        binding.acceptCheckBox.setOnCheckedChangeListener(null);
        binding.negativeCheckBox.setOnCheckedChangeListener(null);
        binding.acceptCheckBox.setChecked(legal.isAccepted());
        // The negative box starts checked only when there is a negative question and a saved
        // response date. With accepted=false and no date, both boxes stay unchecked (no answer
        // yet); with a date, the negative box is checked.
        if (!TextUtils.isEmpty(legal.getQuestionNegative()) && !TextUtils.isEmpty(legal.getResponseDate())) {
            binding.negativeCheckBox.setChecked(!legal.isAccepted());
        } else {
            binding.negativeCheckBox.setChecked(false);
        }
        // The listeners were off, so the presenter is told the restored acceptance directly to
        // keep its state in step with the boxes.
        presenter.setAccepted(legal.isAccepted());

        binding.acceptCheckBox.setOnCheckedChangeListener(this::onAcceptChecked);
        binding.negativeCheckBox.setOnCheckedChangeListener(this::onDeclineChecked);

        // Only the accept box follows enabled; the negative box keeps its current enabled state.
        binding.acceptCheckBox.setEnabled(enabled);
    }

    /**
     * Uses the action bar title when there is one and the fixed default title otherwise.
     */
    private void showBackDialog() {
        //Create dialog
        final String DEFAULT_TITLE = strings.StringDecoder.decode(-9119919941041664656L);

        String title = DEFAULT_TITLE;
        final String message = LanguageManager.translate(strings.StringDecoder.decode(-9119919945336631952L));
        final String positiveBtn = LanguageManager.translate(strings.StringDecoder.decode(-9119920009761141392L));
        final String negativeBtn = LanguageManager.translate(strings.StringDecoder.decode(-9119920039825912464L));

        if(getSupportActionBar() != null && getSupportActionBar().getTitle() != null) {
            title = getSupportActionBar().getTitle().toString();
        }

        DialogUtils.showTwoButtonsDialog(this, title, message, positiveBtn, negativeBtn,
                this::onBackDialogConfirmed);
    }

    /**
     * The container is cleared first, so repeated detail binds do not stack document rows. A row
     * is added only for a non-empty URL, and its events come back through the
     * AdditionalInfoListener callbacks such as onFileServed.
     */
    private void bindDocument(final Legal legal) {
        binding.documentLayout.removeAllViews();
        if(!TextUtils.isEmpty(legal.getDocumentUrl())) {
            AdditionalInfo info = new AdditionalInfo(strings.StringDecoder.decode(-9119920314703819408L), legal.getDocumentTitle(), legal.getDocumentUrl());
            AdditionalInfoView doc = new AdditionalInfoView(this, info, this, false, false);
            binding.documentLayout.addView(doc);
        }
    }

    /**
     * Status 1 unchecks the accept box and any other value unchecks the negative box. The flag
     * keeps the listener from sending a response, and the presenter is then set to not accepted.
     */
    private void uncheckOption(final int status) {
        suppressCheckEvents = true;
        if(status == 1) {
            binding.acceptCheckBox.setChecked(false);
        } else {
            binding.negativeCheckBox.setChecked(false);
        }
        suppressCheckEvents = false;
        presenter.setAccepted(false);
    }

    @Override
    public void onSessionRestored(ResponseLogin data, ExitReason reason) {
        // After a session restore the presenter's loader reloads the content.
        presenter.getLoader().reload();
    }

    private void onAcceptButtonClick(final View view) {
        presenter.onContinue();
    }

    /**
     * Sends an accept response (code 1) unless suppressed, and resets the flag the same way as the
     * decline listener.
     */
    private void onAcceptChecked(final CompoundButton button, final boolean isChecked) {
        if(!suppressCheckEvents) {
            presenter.onResponse(1, isChecked);
        }
        suppressCheckEvents = false;
    }

    /**
     * Sets the toolbar, builds an HTML title from a colour prefix taken from a resource colour
     * plus the wrapped title, and paints the bar and status bar with the primary colour.
     */
    @Override
    public void showTitle(String title, boolean openedByNotification) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {

            String colorWithoutAlpha = strings.StringDecoder.decode(-9119920147200094864L) + AppUtils.colorToHex(this, R.color.category_counter_selected);
            String titleString =
                    strings.StringDecoder.decode(-9119920207329637008L) + title + strings.StringDecoder.decode(-9119920220214538896L);

            actionBar.setTitle(Html.fromHtml(colorWithoutAlpha + titleString));
            actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.primaryColor));
            setStatusBarColor(AppUtils.primaryColor);

            // The screen also counts as opened from a notification when the starting intent
            // carries a specific action, not only when the presenter says so.
            boolean openFromNotification = getIntent() != null && strings.StringDecoder.decode(-9119920254574277264L).equals(getIntent().getAction());

            // The tinted up arrow appears only for notification launches.
            if(openedByNotification || openFromNotification) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
                if (drawable != null) {
                    drawable.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(drawable);
                }
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

        }
    }

    @Override
    public void showLegalText(String message) {
        // Any previous content is replaced by the legal text, and the scroll is reset to the top
        // so the text is visible.
        binding.contentLayout.removeAllViews();
        LegalContentView contentView = new LegalContentView(this);
        contentView.bindLegalText(message);
        binding.contentLayout.addView(contentView);

        binding.contentLayout.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void onFileServed(String url) {
        presenter.openDocument();
    }

    @Override
    public void showAllAccepted() {
        // RESULT_OK tells the caller that every document has been accepted.
        setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    public void showLegal(final Legal legal) {

        // A mandatory document gets an extra confirmation dialog before the general back dialog;
        // other documents go straight to the back dialog.
        if(legal.isMandatory()) {
            //Create dialog
            final String DEFAULT_TITLE = strings.StringDecoder.decode(-9119920387718263440L);

            String title = DEFAULT_TITLE;
            final String message = LanguageManager.translate(strings.StringDecoder.decode(-9119920392013230736L));
            final String positiveBtn = LanguageManager.translate(strings.StringDecoder.decode(-9119920490797478544L));
            final String negativeBtn = LanguageManager.translate(strings.StringDecoder.decode(-9119920520862249616L));

            if(getSupportActionBar() != null && getSupportActionBar().getTitle() != null) {
                title = getSupportActionBar().getTitle().toString();
            }

            DialogUtils.showTwoButtonsDialog(this, title, message, positiveBtn, negativeBtn,
                    this::onMandatoryBackConfirmed);
        } else {
            showBackDialog();
        }
    }

    @Override
    public void showStatus(final int status) {

        //Create dialog
        final String title = LanguageManager.translate(strings.StringDecoder.decode(-9119920568106889872L));

        final String message = LanguageManager.translate(strings.StringDecoder.decode(-9119920602466628240L));
        final String positiveBtn = LanguageManager.translate(strings.StringDecoder.decode(-9119920722725712528L));
        final String negativeBtn = LanguageManager.translate(strings.StringDecoder.decode(-9119920782855254672L));

        // Positive reopens the document. Negative unchecks the box that the status refers to.
        DialogUtils.showConfirmDialog(this, title, message, positiveBtn, negativeBtn,
                this::onRetryConfirmed, (dialogInterface, i) -> onRetryCancelled(status, dialogInterface, i), false);
    }

    @Override
    public boolean isNegativeAllowed() {
        // True when either answer box is checked.
        return binding.acceptCheckBox.isChecked() || binding.negativeCheckBox.isChecked();
    }

    @Override
    public void showLoading(String text) {
        setProgressMessage(text);
        showProgress();
    }

    @Override
    public void onRetry() {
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
    public void showRejectedMessage() {
        // Unchecking the accept box here would fire its listener; the flag makes that listener
        // skip the presenter and clear itself.
        suppressCheckEvents = true;
        binding.acceptCheckBox.setChecked(false);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity. Callers that need an activity for UI
        // use getActivity.
        return getApplicationContext();
    }

    /**
     * Nothing is left to do here: the login screen has been started and this one finished.
     */
    @Override
    public void onSessionCleared() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showDialog(String title, String message) {
        DialogUtils.showMessageAlert(this, title, message);
    }

    @Override
    public void showAcceptedMessage() {
        // Mirror of showRejectedMessage for the negative box.
        suppressCheckEvents = true;
        binding.negativeCheckBox.setChecked(false);
    }

    @Override
    public void showLegalDetails(final Legal legal, final boolean enabled) {
        // Replaces any previous content and scrolls to the top. Questions, button and document are
        // then bound in that order; bindQuestions also syncs the presenter's acceptance.
        binding.contentLayout.removeAllViews();
        LegalContentView contentView = new LegalContentView(this);
        contentView.bindLegal(legal);
        binding.contentLayout.addView(contentView);

        binding.contentLayout.fullScroll(ScrollView.FOCUS_UP);

        bindQuestions(legal, enabled);
        bindAcceptButton(legal, enabled);
        bindDocument(legal);
    }

    @Override
    public void onBackPressed() {
        // Back works only in list mode or after a notification launch; in all other cases the
        // press is ignored here.
        boolean openFromNotification = getIntent() != null && strings.StringDecoder.decode(-9119920087070552720L).equals(getIntent().getAction());
        if(presenter.isListMode() || openFromNotification) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = LegalActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter is built with this view before readIntent and start, so start sees the
        // values read from the intent.
        presenter = new LegalPresenter(this);

        if(getIntent() != null) {
            presenter.readIntent(getIntent());
        }

        presenter.start();
    }
}
