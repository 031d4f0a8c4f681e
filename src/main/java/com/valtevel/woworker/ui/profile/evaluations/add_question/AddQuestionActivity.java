/*
 * Screen for writing or editing one evaluation question, acting as the view for
 * AddQuestionPresenterImpl. The presenter is built in onCreate, and its constructor reads the
 * intent and calls back into this class to set up the toolbar, fill the inputs and fill the period
 * spinner, so the binding must exist first. Save goes to the presenter, which validates and then
 * calls returnResult. Back goes through the presenter's dirty check and asks before discarding
 * edits.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import app.base.BaseActivity;

import app.databinding.AddQuestionBinding;

import app.dialogs.DialogUtils;
import app.util.LanguageManager;
import strings.StringDecoder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.utils.AppUtils;

public class AddQuestionActivity extends BaseActivity implements AddQuestionView {

    private AddQuestionPresenter presenter;
    private AddQuestionBinding binding;

    private void showExitConfirmation() {
        DialogUtils.showTwoButtonsDialog(this, LanguageManager.translate(StringDecoder.decode(-9119803946859901584L)), LanguageManager.translate(StringDecoder.decode(-9119803981219639952L)), LanguageManager.translate(StringDecoder.decode(-9119804049939116688L)), LanguageManager.translate(StringDecoder.decode(-9119804071413953168L)), (dialogInterface, i) -> onExitConfirmed(dialogInterface, i));
    }

    private void onExitConfirmed(DialogInterface dialogInterface, int i) {
        hideKeyboard();
        // Calls the base onBackPressed directly, skipping this class's override, so the dirty
        // check does not reopen the dialog; no result is set.
        super.onBackPressed();
    }

    private void onSaveClicked(View view) {
        this.presenter.onSave();
    }

    @Override
    public void returnResult() {
        Intent i = new Intent();

        // The caller receives the question, new or edited, plus whether it is new, under result
        // code 139 rather than RESULT_OK, so it must check for 139.
        i.putExtra(StringDecoder.decode(-9119804234622710416L), this.presenter.buildQuestion());
        i.putExtra(StringDecoder.decode(-9119804299047219856L), this.presenter.isNewQuestion());
        setResult(139, i);
        finish();
    }

    @Override
    public void showQuestion(BlockQuestion question) {
        this.binding.titleInput.setText(question.getTitle());
        this.binding.descriptionInput.setText(question.getDescription());
    }

    @Override
    public Spinner getPeriodSpinner() {
        return this.binding.periodSpinner;
    }

    @Override
    public void showSubtitle(String text) {
        // The toolbar is set up here rather than in onCreate, so this must run before the action
        // bar is used; the presenter calls it while reading the intent.
        setToolbar(this.binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title is HTML, with its text coloured using the hex value of colorOnPrimary.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-9119804101478724240L) + AppUtils.colorToHex(this, R.color.colorOnPrimary) + StringDecoder.decode(-9119804161608266384L) + text + StringDecoder.decode(-9119804174493168272L)));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ico_small_arrow_2_left, null);

            if (upArrow != null) {
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorOnPrimary), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Masking with 0xFFFFFF keeps only the RGB bits, so the parsed bar colour is fully
            // opaque; for example, 0x80123456 becomes 0x123456.
            String color = String.format(StringDecoder.decode(-9119804208852906640L), Integer.valueOf(ContextCompat.getColor(this, R.color.evaluations_primary) & 0xFFFFFF));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
            setStatusBarColor(getResources().getColor(R.color.evaluations_primary));
        }
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, and the presenter's spinner adapter
        // is built with it.
        return getApplicationContext();
    }

    @Override
    public void showContent() {
        this.binding.contentLayout.setVisibility(View.VISIBLE);
        this.binding.periodSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessageDialog(String title, String message) {
        // Skips the dialog once the activity is finishing or destroyed, when its window can no
        // longer show one.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageAlert(this, title, message);
        }
    }

    @Override
    public void setSelectedPeriod(int position) {
        this.binding.periodSpinner.setSelection(position);
    }

    @Override
    public String getDescriptionText() {
        return this.binding.descriptionInput.getText().toString();
    }

    @Override
    public int getSelectedPeriodId() {
        // Assumes the spinner has an adapter of PeriodBlock items; the placeholder first entry has
        // id -1.
        return ((PeriodBlock) getPeriodSpinner().getSelectedItem()).getId();
    }

    @Override
    public String getTitleText() {
        return this.binding.titleInput.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // Unsaved edits trigger the confirmation dialog; otherwise the keyboard is hidden and the
        // screen closes with no result.
        if (this.presenter.isDirty()) {
            showExitConfirmation();
        } else {
            hideKeyboard();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = AddQuestionBinding.inflate(getLayoutInflater());
        // Content is set before the presenter is built because the presenter's constructor calls
        // view methods that read and write the binding.
        setContentView(this.binding.getRoot());

        this.presenter = new AddQuestionPresenterImpl(this, getIntent());

        // The same hint is used on both inputs, built from a translated label between two fixed
        // pieces.
        String mandatoryLabel = StringDecoder.decode(-9119803869550490256L) + LanguageManager.translate(StringDecoder.decode(-9119803878140424848L)) + StringDecoder.decode(-9119803921090097808L);
        this.binding.titleInput.setHint(mandatoryLabel);
        this.binding.descriptionInput.setHint(mandatoryLabel);
        this.binding.saveButton.setColorButton(getResources().getColor(R.color.evaluations_primary));
        // Save taps go to the presenter, which validates the fields before a result is returned.
        this.binding.saveButton.setThrottledClickListener((view) -> onSaveClicked(view));
        this.binding.saveButton.setText(LanguageManager.translate(StringDecoder.decode(-9119803929680032400L)));
    }
}
