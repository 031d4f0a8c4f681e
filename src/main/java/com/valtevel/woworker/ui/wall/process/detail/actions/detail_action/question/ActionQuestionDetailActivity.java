/*
 * Shows one question attached to an action and lets the user answer it. onCreate binds the layout,
 * builds a QuestionPresenter with this activity as its view, hands it the intent extras and asks
 * it to load the question. The presenter fills the screen through showQuestionTitle, which
 * inflates the question item, and showOptions, which adds option views to that item.
 * showQuestionTitle must therefore run before showOptions and getSelectedOptions. Option clicks
 * change selectedCount, which decides whether the submit button shows. Submitting goes through the
 * presenter, and onAnswerSaved shows a dialog whose button closes the screen.
 */
package com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import question.QuestionView;
import question.AnswerPresenter;
import question.QuestionPresenter;

import app.databinding.ItemQuestionBinding;
import app.databinding.ActivityActionQuestionDetailBinding;

import app.survey.QuestionOptionView;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.util.ArrayList;

public class ActionQuestionDetailActivity extends BaseActivity implements QuestionView  {

    private ActivityActionQuestionDetailBinding binding;
    private AnswerPresenter presenter;

    /**
     * Null until showQuestionTitle runs. Each call inflates a new item and replaces this
     * reference, while earlier items stay in the container.
     */
    private ItemQuestionBinding itemBinding;

    /**
     * Changed only by toggleOption; options pre-checked in showOptions are not counted.
     */
    private int selectedCount = 0;//Number of options that are checked

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityActionQuestionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        presenter = new QuestionPresenter(this);

        setupToolbar();

        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        // Called after restoreState so the presenter already holds the extras it needs.
        presenter.loadQuestion();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9119833749637968528L)));

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setupSubmitButton() {
        // Both the loading view and the submit button are hidden here; the button reappears only
        // when toggleOption checks an option.
        binding.loadingView.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.GONE);
        binding.submitButton.setText(LanguageManager.translate(StringDecoder.decode(-9119833826947379856L)));
        binding.submitButton.setColorButton(AppUtils.primaryColor);
        binding.submitButton.setThrottledClickListener(this::onSubmitClick);
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void showQuestionTitle(String title) {
        itemBinding=ItemQuestionBinding.inflate(getLayoutInflater(), null, false);
        itemBinding.title.setText(title);
        itemBinding.divider.setVisibility(View.GONE);
        binding.questionContainer.addView(itemBinding.getRoot());
    }

    @Override
    public void errorService(HappyException e) {
        // A bad-response exception gets a message dialog showing its own message and an error
        // icon; every other exception goes to BaseActivity.handleError.
        if (e instanceof ServiceBadResponseException) {
            DialogUtils.showMessageDialog(
                    (BaseActivity) getActivity(),
                    LanguageManager.translate(StringDecoder.decode(-9119833857012150928L)),
                    e.getMessage(),
                    String.valueOf(R.drawable.action_error_icon),
                    LanguageManager.translate(StringDecoder.decode(-9119833925731627664L)),
                    StringDecoder.decode(-9119833968681300624L),
                    AppUtils.primaryColor,
                    null,
                    null,
                    false
            );
        } else {
            handleError(e);
        }
    }

    @Override
    public void showOptions(ArrayList options) {

        // A divider is added before every option except the first, so n options yield n − 1
        // dividers between them.
        for(int i = 0; i < options.size(); i++) {
            if (i > 0) {
                itemBinding.options.addView(createDivider());
            }

            // The list is raw; an element that is not an ActionQuestionProcess throws
            // ClassCastException here.
            ActionQuestionProcess q = (ActionQuestionProcess) options.get(i);

            QuestionOption option = new QuestionOption();
            option.setText(q.getText());
            option.setImage(q.getImage());

            QuestionOptionView questionView = new QuestionOptionView(getActivity(), option);
            // The source item is kept as the tag so getSelectedOptions can map a checked view back
            // to its id.
            questionView.setTag(q);

            if (presenter.isExclusive()) {
                // In the exclusive case the options are display only: those marked correct are
                // pre-checked, and none gets a click listener.
                if (q.isCorrect()) {
                    questionView.setChecked(true);
                }

                // Allow user to select / deselect the option only if answer is not exclusive
            } else {
                questionView.setOnClickListener(this::onOptionViewClick);
            }

            itemBinding.options.addView(questionView);

        }

    }

    public View createDivider() {

        View divider = new View(this);

        // Full width and 2 pixels tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(getResources().getColor(R.color.story_summary_text));
        divider.setAlpha(0.3f);

        return divider;

    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public ArrayList getSelectedOptions() {

        ArrayList questionsSelected = new ArrayList();

        // The instanceof check skips the divider views, and the ids of checked options are
        // collected in display order.
        for(int i = 0; i < itemBinding.options.getChildCount(); i++) {
            if (itemBinding.options.getChildAt(i) instanceof QuestionOptionView) {
                QuestionOptionView optionView = (QuestionOptionView) itemBinding.options.getChildAt(i);
                if (optionView.isChecked()) {
                    ActionQuestionProcess option = (ActionQuestionProcess) optionView.getTag();
                    questionsSelected.add(option.getId());
                }
            }
        }

        return questionsSelected;
    }

    @Override
    public void onAnswerSaved() {
        // The dialog's button runs onCloseClick, which finishes the activity.
        DialogUtils.showMessageDialog(
                (BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9119833972976267920L)),
                LanguageManager.translate(StringDecoder.decode(-9119834041695744656L)),
                String.valueOf(R.drawable.ic_whatsup_error),
                LanguageManager.translate(StringDecoder.decode(-9119834106120254096L)),
                StringDecoder.decode(-9119834136185025168L),
                AppUtils.primaryColor,
                this::onCloseClick,
                null,
                false
        );
    }

    private void onOptionViewClick(View v) {
        QuestionOptionView clickedOption = (QuestionOptionView) v;
        toggleOption(clickedOption);
    }

    /**
     * Each call flips the option's checked state and adjusts the count. Example: check A (count 1,
     * button shown), check B (2), uncheck A (1, still shown), uncheck B (0, hidden).
     */
    protected void toggleOption(QuestionOptionView clickedOption) {
        if (!clickedOption.isChecked()) {
            selectedCount++;         // One more option is selected
            clickedOption.setChecked(true);
            binding.submitButton.setVisibility(View.VISIBLE);
        } else {
            selectedCount--;        // One option is unselected
            clickedOption.setChecked(false);
        }

        if (selectedCount <= 0) {
            binding.submitButton.setVisibility(View.GONE);
        }
    }

    private void onSubmitClick(View v) {
        presenter.submitAnswer();
    }

    private void onCloseClick(View v) {
        finish();
    }

}
