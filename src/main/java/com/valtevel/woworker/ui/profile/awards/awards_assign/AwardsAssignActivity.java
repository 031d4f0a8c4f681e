/*
 * Runs the screen for assigning an award: it inflates its layout, styles the toolbar and then
 * hands control to an AwardsPresenter built from the launching intent, which calls back through
 * the AwardsListView methods here. The presenter supplies the expandable list adapter, expands or
 * collapses groups and drives the progress view. Pulling to refresh calls the presenter's retry,
 * and finishLoading stops both the progress view and the refresh spinner. Confirming the
 * assignment dialog calls redeemAward on the presenter, and showAssignedDialog shows a completion
 * message with a single accept button.
 */
package com.valtevel.woworker.ui.profile.awards.awards_assign;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.awards.AwardsListView;
import app.awards.AwardsPresenter;

import app.databinding.ActivityAwardsAssignBinding;

import app.util.LanguageManager;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.awards.list.AwardsExpandableAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import app.awards.AwardsPresenterContract;

public class AwardsAssignActivity extends BaseActivity implements AwardsListView {

    private ActivityAwardsAssignBinding binding;
    /**
     * presenter::retry in setAdapter captures this field when setAdapter runs, so the field must
     * already be assigned by then.
     */
    private AwardsPresenterContract presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAwardsAssignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(LanguageManager.translate("ASSIGN_AWARD"));

        // initialize is called only after the field is assigned, so view callbacks made during
        // initialization can already reach the presenter.
        presenter = new AwardsPresenter(this, getIntent());
        presenter.initialize();
    }

    /**
     * The title is wrapped in an HTML font tag so it renders in the category_counter_selected
     * colour, and the back arrow gets the same tint. The bar background and status bar both use
     * awards_primary. Nothing is styled when there is no support action bar.
     */
    private void setupToolbar(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable icon =  AppCompatResources.getDrawable(this, R.drawable.ic_back_arrow);

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHex(this, R.color.category_counter_selected) + "'>" + title + "</font>"));

            if (icon != null) {
                // SRC_ATOP tints only the icon's opaque pixels, so the arrow keeps its shape.
                icon.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(icon);
            }

            // Color as #rrggbb, without the alpha channel
            String mainColor = String.format("#%06x", (ContextCompat.getColor(this, R.color.awards_primary) & 0xffffff));
            // For example, a resource colour 0xFF123456 masks to 0x123456 and formats as #123456,
            // which parseColor reads back as fully opaque.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(mainColor)));

            setStatusBarColor(getResources().getColor(R.color.awards_primary));
        }
    }

    @Override
    public void showProgressMessage(String message) {
        // The message is set first, so the text is in place before the progress view is shown.
        setProgressMessage(message);
        showProgressView();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        dismissProgress();

        // The spinner is stopped only while it is running, so the same callback serves both the
        // first load and a pull-to-refresh.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity, so callers get a context that is not
        // tied to this screen.
        return getApplicationContext();
    }

    @Override
    public void expandGroups(int count) {
        // Expands groups 0 through count - 1; a count of zero or less expands nothing.
        int groupCount = count;
        for (int group = 0; group < groupCount; group++) {
            binding.awardsList.expandGroup(group);
        }
    }

    @Override
    public void setTitle(String title) {
        binding.titleText.setText(AppUtils.fillPlaceholder(LanguageManager.translate("SELECT_AWARD_TO_ASSIGN"), title));
    }

    @Override
    public void setAdapter(AwardsExpandableAdapter adapter) {
        binding.awardsList.setAdapter(adapter);

        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor, AppUtils.secondaryColor,
                AppUtils.tertiaryColor);
        // Each pull-to-refresh gesture asks the presenter to retry the load.
        binding.swipeRefresh.setOnRefreshListener(presenter::retry);
    }

    @Override
    public void expandGroup(int groupId) {
        binding.awardsList.expandGroup(groupId);
    }

    @Override
    public void collapseGroup(int groupId) {
        binding.awardsList.collapseGroup(groupId);
    }

    /**
     * Ignores both of its arguments and always asks the presenter to redeem the award.
     */
    private void onAssignConfirmed(DialogInterface dialog, int which) {
        presenter.redeemAward();
    }

    @Override
    public void showAssignConfirmation(String category, String coin) {
        // ASSIGN_AWARD_CONFIRMATION is filled with coin first and category second, which is the
        // reverse of this method's parameter order.
        DialogUtils.showTwoButtonsDialog(
                this,
                LanguageManager.translate("ASSIGN_AWARD"),
                AppUtils.fillTwoPlaceholders(LanguageManager.translate("ASSIGN_AWARD_CONFIRMATION"), coin, category),
                LanguageManager.translate("YES"),
                LanguageManager.translate("NO"),
                this::onAssignConfirmed);

    }

    @Override
    public void showAssignedDialog() {
        DialogUtils.showCancelableOptions(this, LanguageManager.translate("ASSIGN_AWARD"), LanguageManager.translate("ASSIGN_AWARD_COMPLETED"),
                LanguageManager.translate("ACCEPT"), AwardsAssignActivity::onDialogDismissed, true);
    }

    /**
     * Does nothing; it only satisfies the listener parameter of showCancelableOptions.
     */
    private static void onDialogDismissed(DialogInterface dialog, int which) {

    }
}
