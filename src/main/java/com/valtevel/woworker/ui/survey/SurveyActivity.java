/*
 * Hosts the survey screen as the view half of a presenter pair. `onCreate` inflates the layout and
 * creates a `SurveyPresenter` bound to this activity. It then hands the presenter the intent
 * extras, sets up the toolbar, and only then starts the presenter. From that point the presenter
 * drives the screen through the `SurveyView` callbacks: the progress overlay, the reminder popup,
 * adding a `SurveyFragment` into `survey_container`, and closing. Both the hardware back key and
 * the toolbar home arrow go through `onBackPressed`, where the presenter decides whether the
 * screen really closes.
 */
package com.valtevel.woworker.ui.survey;

import app.base.BaseActivity;

import app.databinding.ActivityLayoutBinding;

import surveyflow.SurveyPresenter;
import surveyflow.SurveyPresenterContract;
import surveyflow.SurveyView;

import app.survey3.SurveyFragment;

import app.dialogs.DialogUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import static app.util.LanguageManager.translate;
import static strings.StringDecoder.decode;

public class SurveyActivity extends BaseActivity implements SurveyView {

    private ActivityLayoutBinding binding;
    private SurveyPresenterContract presenter;

    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title is a translated string looked up from a decoded key, set before the
            // presenter starts.
            actionBar.setTitle(translate(decode(-9119939276984431248L)));

            Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.back_new, null);
            if (backIcon != null) {
                // `getDrawable` may return null, hence the check. `SRC_ATOP` tints the arrow with
                // the app's primary colour while keeping the icon's own shape.
                backIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backIcon);
            }

            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0.0F);
        }
    }

    private void onNoReminderClick(View view) {
        presenter.onNoReminder();
    }

    private void onRemindIn15Min(View view) {
        // 900000 ms is 15 × 60 × 1000, fifteen minutes.
        presenter.remindLater(900000);
    }

    private void onRemindIn1Hour(View view) {
        // 3600000 ms is 60 × 60 × 1000, one hour.
        presenter.remindLater(3600000);
    }

    // region SurveyView

    @Override
    public void showReminderDialog(String text) {
        // The three callbacks are passed in this order: no reminder, remind in 15 minutes, remind
        // in 1 hour. Each takes the clicked `View`, which the handlers ignore.
        DialogUtils.showPopupOptions(
                this,
                text,
                this::onNoReminderClick,
                this::onRemindIn15Min,
                this::onRemindIn1Hour
        );
    }

    @Override
    public void showProgressMessage(String msg) {
        // The message goes through the progress overlay, so it is set before the overlay is
        // shown.
        setProgressMessage(msg);
        showProgress();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity. Code that needs an `Activity` should
        // use `getActivity` instead.
        return getApplicationContext();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void openSurveyFragment(String surveyId, boolean isSearch, String groupId, String searchType) {
        SurveyFragment fragment = SurveyFragment.newInstance(surveyId, isSearch, groupId, searchType);
        // Uses `add`, not `replace`, so every call puts one more fragment into the container on
        // top of any already there.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.survey_container, fragment)
                .commit();
    }

    // endregion

    @Override
    public void onBackPressed() {
        // When the presenter allows it, the activity finishes through `super` and the presenter is
        // told afterwards. Otherwise the presenter handles the request and the screen stays open.
        if (presenter.canGoBack()) {
            super.onBackPressed();
            presenter.onViewClosed();
        } else {
            presenter.onBackRequested();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new SurveyPresenter(this);

        // Arguments are loaded before `start` so the presenter already has the extras when it
        // begins. `getExtras` may still be null.
        if (getIntent() != null) {
            presenter.loadArguments(getIntent().getExtras());
        }

        setupActionBar();
        // Runs last, once the layout, the presenter's arguments and the toolbar are all in place.
        presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow reuses the back-key logic, so the presenter's `canGoBack` rule
            // applies to both.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // region View methods

    public void setTitleText(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void updateActions(boolean mandatory, boolean finished) {
        presenter.updateActions(mandatory, finished);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    // endregion
}
