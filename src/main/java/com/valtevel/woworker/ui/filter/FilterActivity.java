/*
 * Hosts a filter form whose contents, colours and actions are driven by a presenter. onCreate
 * reads a FilterConfig from the launch extras, asks FilterPresenterFactory for a presenter,
 * attaches this activity as its view, restores its state from the same extras, shows loading and
 * then styles the action bar. The presenter calls back through ItemsView to add views to the
 * container, set up the clear title and the apply button, and show or dismiss progress. When a
 * filter is chosen, returnFilter sends it back to the caller in the result intent and closes the
 * screen.
 */
package com.valtevel.woworker.ui.filter;

import app.base.BaseActivity;

import app.databinding.SelectorScreenBinding;

import app.util.LanguageManager;

import app.mvp.ItemsView;
import app.mvp.FilterFormPresenterContract;

import expense.ExpenseFilter;
import app.filter.FilterConfig;
import filters.FilterPresenterFactory;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class FilterActivity extends BaseActivity implements ItemsView {

    private SelectorScreenBinding binding;
    /**
     * Set only in onCreate, and only when the launch intent carries extras and the factory returns
     * a non-null presenter; the action bar, the click handlers and the callbacks that set up the
     * title and button all read it.
     */
    private FilterFormPresenterContract presenter;

    /**
     * Must run after the presenter is attached and restored, because the presenter's isActive
     * decides between the plain and the styled bar and its theme colour tints both.
     */
    private void configureActionBar() {
        setToolbar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            if (presenter.isActive()) {
                applyPlainActionBar(actionBar);
            } else {
                styleActionBar(actionBar);
            }
        }
    }

    private void styleActionBar(ActionBar actionBar) {
        // The title is HTML markup assembled from decoded fragments, the hex form of
        // text_master_color and a translated label, then rendered by Html.fromHtml.
        actionBar.setTitle(
                Html.fromHtml(StringDecoder.decode(-9120003624184459920L)
                        + AppUtils.colorToHex(this, R.color.text_master_color)
                        + StringDecoder.decode(-9120003684314002064L)
                        + LanguageManager.translate(StringDecoder.decode(-9120003697198903952L))
                        + StringDecoder.decode(-9120003783098249872L)));

        Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_left_white, null);
        if(backIcon != null) {
            backIcon.setColorFilter(ContextCompat.getColor(this, R.color.text_master_color), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(backIcon);
        }
        // The presenter's colour is used here and below, for the status bar and the bar background.
        setStatusBarColor(presenter.getThemeColor());

        actionBar.setBackgroundDrawable(new ColorDrawable(presenter.getThemeColor()));

        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Wired to the title view by setupClearTitle; clearing is left entirely to the presenter.
     */
    private void onClearClick(View view) {
        presenter.clearData();
    }

    /**
     * Wired to the confirm button by setupApplyButton.
     */
    private void onApplyClick(View view) {
        presenter.refresh();
    }

    /**
     * Called from onResume, which runs after onCreate, so on every resume the back icon becomes
     * the one tinted with text_master_color, replacing the theme-coloured icon that
     * applyPlainActionBar sets in the active case.
     */
    private void tintNavigationIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_left_white, null);
            if (backIcon != null) {
                backIcon.setColorFilter(ContextCompat.getColor(this, R.color.text_master_color), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backIcon);
            }
        }
    }

    private void applyPlainActionBar(ActionBar actionBar) {
        // A plain translated title with no markup, unlike the styled bar; only the back icon
        // carries the presenter's colour here.
        actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9120003817457988240L)));

        Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_left_white, null);

        if (backIcon != null) {
            backIcon.setColorFilter(presenter.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        }

        // If the drawable is missing this passes null, which makes the action bar use its theme's
        // default up indicator.
        actionBar.setHomeAsUpIndicator(backIcon);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void returnFilter(ExpenseFilter filter) {

        Bundle bundle = new Bundle();
        // The filter travels as a Serializable under a decoded key, so the caller must read it
        // back with that same key.
        bundle.putSerializable(StringDecoder.decode(-9120003972076810896L), filter);

        Intent returnIntent = new Intent();
        returnIntent.putExtras(bundle);
        // The caller treats this as a confirmed selection.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public View getViewById(int id) {
        // The lookup covers only the container's subtree, which is where showList places the form
        // views.
        return binding.container.findViewById(id);
    }

    @Override
    public void showList(ArrayList screen) {
        // The raw list is cast, so every element must be a View. Views are appended in list order
        // and existing children are never removed, so a second call adds a second set below the
        // first.
        for(View view: (ArrayList<View>) screen) {
            binding.container.addView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectorScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        if (getIntent()!=null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {

                // The config is read from the same extras bundle that restoreState reads below. If
                // there are no extras or the factory returns null, the screen keeps only its
                // inflated layout.
                presenter = new FilterPresenterFactory().create((FilterConfig)
                        bundle.getSerializable(
                                StringDecoder.decode(-9120003602709623440L)));

                if (presenter != null) {
                    // The view is attached before the state is restored and loading starts, and
                    // the action bar is configured last, once the presenter can answer isActive
                    // and getThemeColor.
                    presenter.attachView(this);
                    presenter.restoreState(bundle);
                    presenter.showLoading();
                    configureActionBar();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tintNavigationIcon();
    }

    @Override
    public void setupClearTitle() {
        // The title view doubles as the clear control: it takes a translated label and the theme
        // colour, and a tap on it calls onClearClick.
        binding.title.setText(LanguageManager.translate(StringDecoder.decode(-9120003907652301456L)));
        binding.title.setTextColor(presenter.getThemeColor());

        binding.title.setOnClickListener(this::onClearClick);
    }

    @Override
    public void showMessage(String message) {
        // Messages are shown in the base activity's progress display, which stays up until
        // finishLoading dismisses it.
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void errorService(HappyException happyException) {
        handleError(happyException);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void setupApplyButton() {
        binding.confirmButton.setText(LanguageManager.translate(StringDecoder.decode(-9120003847522759312L)));
        binding.confirmButton.setColorButton(presenter.getThemeColor());
        // A throttled listener, so repeated quick taps should not trigger several refreshes.
        binding.confirmButton.setThrottledClickListener(this::onApplyClick);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the activity itself rather than the application context.
        return this;
    }
}
