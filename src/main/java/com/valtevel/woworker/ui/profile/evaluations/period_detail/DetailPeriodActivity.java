/*
 * Runs the period detail screen: it inflates the layout, gives the list a vertical layout manager,
 * and then passes the launching intent to a PeriodDetailPresenter. That presenter reads the
 * intent, styles the screen through applyState, may bind a cached period, and starts a load. From
 * then on the presenter drives this activity through the view methods: it installs the block
 * adapter, toggles the notes button and the two menu items, and shows progress and dialogs.
 * Tapping a block opens a block detail screen, and a result with code 140 carries an updated
 * period back into the presenter. Menu items are only captured in onPrepareOptionsMenu, so
 * visibility calls that arrive earlier only request a menu redraw.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import app.base.BaseActivity;

import app.databinding.DetailPeriodBinding;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import contract.PeriodBlockAdapter;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.DetailBlockActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import app.document.DocumentViewer;

public class DetailPeriodActivity extends BaseActivity implements PeriodDetailView {

    /**
     * Set in onCreate and used afterwards by the menu, the notes button and block results to read
     * the current period or to trigger requests.
     */
    private PeriodPresenter presenter;

    private DetailPeriodBinding binding;

    /**
     * Stays null until onPrepareOptionsMenu first runs, and is replaced on every later prepare
     * pass.
     */
    private MenuItem helpMenuItem;

    private MenuItem commentMenuItem;

    // ---------------------------------------------------------------------------------------------
    // View contract
    // ---------------------------------------------------------------------------------------------

    @Override
    public void openFile(String url, Uri data) {
        new DocumentViewer(this).open(url, data);
    }

    @Override
    public void setAddNotesButtonVisible(boolean visible) {
        // The visible branch reapplies the tint, the icon filter and the click listener on every
        // bind; the hidden branch only changes visibility.
        if (visible) {
            binding.addNotesButton.setVisibility(View.VISIBLE);
            binding.addNotesButton.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            binding.addNotesButton.setColorFilter(
                ContextCompat.getColor(this, R.color.backgroundWhite),
                PorterDuff.Mode.SRC_ATOP);
            binding.addNotesButton.setOnClickListener(this::onNotesClicked);
        } else {
            binding.addNotesButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHelpMenuVisible(boolean visible) {
        // The presenter can ask for this before any menu exists, for example when a cached period
        // is bound inside onCreate, so the item may still be null here.
        if (helpMenuItem != null) {
            helpMenuItem.setVisible(visible);
        }
        // Forces onPrepareOptionsMenu to run again, where the items are fetched afresh and the
        // presenter recomputes their visibility.
        invalidateOptionsMenu();
    }

    @Override
    public void setCommentMenuVisible(boolean visible) {
        if (commentMenuItem != null) {
            commentMenuItem.setVisible(visible);
        }
        invalidateOptionsMenu();
    }

    // ---------------------------------------------------------------------------------------------
    // Notes interaction
    // ---------------------------------------------------------------------------------------------

    private void onNotesClicked(View view) {
        openAddNotes();
    }

    private void openAddNotes() {
        Intent intent = new Intent(this, AddNotesActivity.class);
        // Sends whatever period the presenter holds at the moment of the tap as a serializable
        // extra.
        intent.putExtra(
            StringDecoder.decode(-9119813189629522576L),
            presenter.getPeriod());
        startActivity(intent);
    }

    @Override
    public void openBlockDetail(Bundle extras) {
        Intent intent = new Intent(this, DetailBlockActivity.class);
        intent.putExtras(extras);
        // The callback sends the block screen's result to onBlockDetailResult instead of going
        // through onActivityResult.
        resultLauncher.launch(intent, result -> onBlockDetailResult(result));
    }

    private void onBlockDetailResult(ActivityResult result) {
        // Only result code 140 is handled; any other code, including a cancel, leaves the current
        // period and list unchanged.
        if (result.getResultCode() == 140) {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            UserPeriodComplete updatedPeriod = (UserPeriodComplete) data
                .getSerializableExtra(
                    StringDecoder.decode(-9119813279823835792L));
            PeriodBlock updatedBlock = (PeriodBlock) data
                .getSerializableExtra(
                    StringDecoder.decode(-9119813370018149008L));
            boolean notReachFirstBlock = data.getBooleanExtra(
                StringDecoder.decode(
                    -9119813425852723856L),
                false);
            // The flag defaults to false, so the alert appears only when the block screen set the
            // flag and returned a block that does not reach its expected value.
            if (notReachFirstBlock && updatedBlock != null
                && !updatedBlock.reachExpectedValue()) {
                DialogUtils.showMessageAlert(
                    this,
                    LanguageManager.translate(
                        StringDecoder.decode(-9119813511752069776L)),
                    LanguageManager.translate(
                        StringDecoder.decode(-9119813533226906256L)));
            }
            // The returned period is applied even after the alert. If the period extra is missing,
            // the presenter's period becomes null and bindPeriod returns without drawing anything.
            presenter.onPeriodLoaded(updatedPeriod);
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 141 tells the caller this screen was left. The presenter's goBack also comes
        // through here.
        setResult(141);
        finish();
    }

    @Override
    public void showMessage(String message) {
        // The message is set before the progress is shown, so the first frame already displays the
        // right text; finishLoading dismisses it again.
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    // ---------------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DetailPeriodBinding.inflate(getLayoutInflater());
        // The binding must exist before the presenter is built, because the presenter's
        // constructor calls applyState and may call setAdapter.
        setContentView(binding.getRoot());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // Creating the presenter starts the whole flow: it reads the intent, may bind cached data,
        // and issues the first load request.
        presenter = new PeriodDetailPresenter(this, getIntent());
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; the model uses it for the
        // cache, the login, the version code and the locale.
        return getApplicationContext();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_evaluation_detail_extended, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item builds an intent whose action is a decoded string and whose data is the
        // help URL of the current period.
        if (item.getItemId() == R.id.action_help) {
            Intent intent = new Intent(
                StringDecoder.decode(
                    -9119812910456648336L),
                Uri.parse(presenter.getPeriod().getHelpDocumentUrl()));
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_comment) {
            presenter.showCommentDialog();
        }
        // Every item, including the home button, still reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);

        // The items are looked up on every prepare pass, so the fields always point to the menu
        // that is currently shown.
        helpMenuItem = menu.findItem(R.id.action_help);
        helpMenuItem.getIcon()
            .setColorFilter(getResources().getColor(R.color.backgroundWhite),
                PorterDuff.Mode.SRC_ATOP);

        commentMenuItem = menu.findItem(R.id.action_comment);
        commentMenuItem.getIcon()
            .setColorFilter(getResources().getColor(R.color.backgroundWhite),
                PorterDuff.Mode.SRC_ATOP);

        // These calls feed back into setHelpMenuVisible and setCommentMenuVisible, which now find
        // non-null items and apply the visibility.
        presenter.updateHelpVisibility();
        presenter.updateCommentVisibility();
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tinted back arrow is set again on each resume, so it stays white after the screen
        // returns from other activities.
        applyBackIconTint();
    }

    // ---------------------------------------------------------------------------------------------
    // Visual state
    // ---------------------------------------------------------------------------------------------

    @Override
    public void applyState(int evaluationType) {
        // The toolbar must become the action bar before getSupportActionBar is called below;
        // otherwise that call would not return this toolbar.
        setSupportActionBar(binding.container);

        String title = LanguageManager.translate(
            StringDecoder.decode(-9119813026420765328L));
        // Evaluation type 206 uses the DodgerBlue accent, and every other type uses the default
        // accent for both the action bar and the status bar.
        int colorResId = (evaluationType == 206)
            ? R.color.colorAccent_DodgerBlue
            : R.color.colorAccent;
        // Builds a markup string from decoded fragments, the hex value of white and the translated
        // title; Html.fromHtml renders it below.
        String tabTitle = StringDecoder.decode(-9119813056485536400L)

            + AppUtils.colorToHex(this, R.color.backgroundWhite)

            + StringDecoder.decode(-9119813116615078544L)

            + title
            + StringDecoder.decode(-9119813129499980432L);

        ActionBar actionBar = getSupportActionBar();
        // Without an action bar, the method returns before the title, the bar color and the status
        // bar color are applied.
        if (actionBar == null) {
            return;
        }

        actionBar.setTitle(Html.fromHtml(tabTitle));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Color without its alpha channel
        String color = String.format(
            StringDecoder.decode(
                -9119813163859718800L),

            ContextCompat.getColor(this, colorResId)

                & 0xffffff);
        // For example, an ARGB color of 0xFF123456 masked with 0xffffff gives 0x123456, which is
        // formatted with the decoded pattern and parsed back into a color.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
        // The status bar gets the resource color directly, including its alpha channel.
        setStatusBarColor(getResources().getColor(colorResId));
    }

    private void applyBackIconTint() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        Drawable backIcon = ResourcesCompat.getDrawable(getResources(),
            R.drawable.ic_arrow_back_mtrl_alpha, null);
        // If the drawable cannot be loaded, the default back indicator stays in place.
        if (backIcon == null) {
            return;
        }
        backIcon.setColorFilter(
            ContextCompat.getColor(this,
                R.color.backgroundWhite),
            PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(backIcon);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showDialog(String title, String text) {
        // Responses can arrive after the user has left the screen, and showing an alert on a
        // finishing or destroyed activity is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        DialogUtils.showMessageAlert(this, title, text);
    }

    @Override
    public void setAdapter(PeriodBlockAdapter periodBlockAdapter) {
        binding.recyclerView.setAdapter(periodBlockAdapter);
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }
}
