/*
 * Screen for creating or editing a ticket. It builds a TicketPresenterImpl from the launching
 * intent and serves as its TicketView, so the presenter drives what is shown through the view
 * methods here. The submit button opens the presenter's signature pad, and returning from the web
 * content screen calls presenter.submitTicket. The category type picks the colours: type 3 uses
 * the primary colour on the submit button, a plain title and an accent-tinted back icon. Any other
 * type uses the accent colour for the button and the action bar, with a white title and icon. A
 * save finishes with RESULT_OK and a delete with result code 147.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import androidx.activity.result.ActivityResult;
import app.base.BaseActivity;
import app.databinding.AddTicketBinding;
import app.dialogs.DialogUtils;
import app.form.FormView;
import app.form.SignaturePad;
import app.util.LanguageManager;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.utils.ColorUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class AddTicketActivity extends BaseActivity implements TicketView {

    //<editor-fold desc="Members">
    private TicketPresenter presenter;
    private AddTicketBinding binding;
    /**
     * Starts as the primary colour until the presenter calls setAccentColor. It is read only when
     * setToolbarTitle and updateSubmitButton run, so a change shows after they run again, for
     * example when onResume reruns setToolbarTitle.
     */
    private int accentColor = ColorUtils.primaryColor;
    //</editor-fold>

    //<editor-fold desc="Private methods">
    private void submitTicket(ActivityResult result) {
        // Runs when the web content screen returns, whatever the outcome; the result itself is not
        // read.
        presenter.submitTicket();
    }

    private void updateSubmitButton() {
        binding.submitButton.setText(LanguageManager.translate(StringDecoder.decode(-9120033250868867728L)));

        // -1 means no category. Only type 3 takes the primary colour; the no-category case and
        // every other type use accentColor.
        boolean isPinned = presenter.getCategoryType() != -1;
        boolean isPinnedWorkflow = isPinned && presenter.getCategoryType() == 3;
        if (isPinnedWorkflow) {
            binding.submitButton.setColorButton(ColorUtils.primaryColor);
            binding.subtitleView.setTextColor(ColorUtils.primaryColor);
        }
        else {
            binding.submitButton.setColorButton(accentColor);
            binding.subtitleView.setTextColor(accentColor);
        }
    }
    //</editor-fold>

    //<editor-fold desc="UI actions">
    private void onSubmitClicked(View v) {
        // Opens the presenter's signature pad; this handler does not send the ticket itself.
        SignaturePad signaturePad = presenter.getSignatureView();
        signaturePad.show();
    }

    /**
     * Listener passed to the error dialog: it resets the category type to 0 and reopens the
     * signature pad, so the type-3 colour rule no longer holds on the next toolbar or button
     * refresh.
     */
    private void onRetryClicked(DialogInterface dialog, int which) {
        presenter.setCategoryType(0);

        SignaturePad signaturePad = presenter.getSignatureView();
        signaturePad.show();
    }

    private void onUserSelected(Object selectedItem) {
        // Picker entries that are not UserInfo are ignored.
        boolean isUserInfo = selectedItem instanceof UserInfo;

        if (isUserInfo) {
            UserInfo user = (UserInfo)selectedItem;
            presenter.setAssignee(user);
        }
    }

    private void updateNavigationIcon() {
        // Resets the back icon to the primary colour, but only when the presenter reports a
        // signature. It is called before finishing and after back.
        boolean hasSignature = presenter.hasSignature();
        if (hasSignature) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                Drawable navigationIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_black_24dp, null);
                if (navigationIcon != null) {
                    navigationIcon.setColorFilter(ColorUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(navigationIcon);
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Setters/getters">
    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; the dialogs here are given
        // this activity, through getActivity or this.
        return getApplicationContext();
    }

    @Override
    public void setAccentColor(int color) {
        this.accentColor = color;
    }
    //</editor-fold>

    //<editor-fold desc="Visual components">
    @Override
    public void showSubtitle(String message) {
        binding.subtitleView.setText(message);
    }

    @Override
    public void showErrorDialog(String message) {
        // The cast holds because getActivity returns this activity.
        DialogUtils.showTwoButtonsDialog(
                (BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9120033461322265232L)),
                message,
                LanguageManager.translate(StringDecoder.decode(-9120033495682003600L)),
                LanguageManager.translate(StringDecoder.decode(-9120033530041741968L)),
                this::onRetryClicked
        );
    }

    @Override
    public void finishAfterDelete() {
        updateNavigationIcon();
        // A custom result code, distinct from the RESULT_OK that finishAfterSave uses, so the
        // caller can tell a delete from a save.
        setResult(147);
        finish();
    }

    @Override
    public void setActionEnabled(boolean enabled) {
        binding.subtitleView.setEnabled(enabled);
    }

    /**
     * Sets the action-bar title, back icon and colours by category type. Type 3 keeps the title as
     * given and tints the icon with accentColor. Any other value renders the title as white HTML
     * text, makes the icon white, fills the bar with accentColor and colours the status bar to
     * match. It runs from onCreate and again from onResume.
     */
    public void setToolbarTitle(String title) {
        // Installs the toolbar as the action bar first, so getSupportActionBar can return it.
        setToolbar(binding.toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Drawable navigationIcon = ResourcesCompat
                    .getDrawable(getResources(), R.drawable.ic_arrow_back_black_24dp, null);

            if (navigationIcon != null) {
                boolean hasCategory = presenter.getCategoryType() != -1;
                boolean isWorkflowCategory = hasCategory && presenter.getCategoryType() == 3;
                if (isWorkflowCategory) {
                    supportActionBar.setTitle(title);
                    navigationIcon.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
                }
                else {
                    supportActionBar.setTitle(
                            Html.fromHtml(
                                    StringDecoder.decode(-9120033272343704208L)
                                    + ColorUtils.colorToHex(this, R.color.aw_white)
                                    + StringDecoder.decode(-9120033332473246352L)
                                    + title
                                    + StringDecoder.decode(-9120033345358148240L)
                            )
                    );
                    navigationIcon.setColorFilter(ContextCompat.getColor(this, R.color.aw_white), PorterDuff.Mode.SRC_ATOP);

                    // Masking with 0x00FFFFFF drops the alpha byte before formatting and parsing,
                    // so 0xFF2196F3 becomes 0x2196F3.
                    String hexColorCode = String.format(StringDecoder.decode(-9120033379717886608L), accentColor & 0x00FFFFFF);
                    supportActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(hexColorCode)));
                    setStatusBarColor(accentColor);
                }
                supportActionBar.setHomeAsUpIndicator(navigationIcon);
            }

            // The up affordance is shown and enabled even if no icon was loaded; elevation 0
            // removes the bar's shadow.
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setElevation(0);
        }
    }

    @Override
    public void showUserPicker(ArrayList users) {
        // Options dialog tinted with the primary colour; the chosen entry goes to onUserSelected.
        DialogUtils.showOptionsMessageDialog(
                this,
                LanguageManager.translate(StringDecoder.decode(-9120033560106513040L)),
                LanguageManager.translate(StringDecoder.decode(-9120033620236055184L)),
                StringDecoder.decode(-9120033749085074064L),
                LanguageManager.translate(StringDecoder.decode(-9120033753380041360L)),
                ColorUtils.primaryColor,
                users,
                this::onUserSelected
        );
    }

    @Override
    public void showMessage(String message) {
        // The message appears in the progress indicator rather than a dialog, and finishLoading
        // dismisses it.
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void hideContent() {
        binding.contentContainer.setVisibility(View.GONE);
        binding.subtitleView.setVisibility(View.GONE);
    }

    @Override
    public void addWidget(FormView formView) {
        // Form widgets are appended in the order the presenter adds them.
        binding.widgetContainer.addView(formView);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishAfterSave() {
        updateNavigationIcon();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void showLoadingState(boolean isLoading) {
        // Loading swaps the content and the submit button for the loading view on a white
        // background; otherwise the content returns on the ui background colour.
        int backgroundColorResId = R.color.ui_background;
        if (isLoading) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.contentView.setVisibility(View.GONE);
            binding.submitButton.setVisibility(View.GONE);
            backgroundColorResId = R.color.aw_white;
        }
        else {
            binding.loadingView.setVisibility(View.GONE);
            binding.contentView.setVisibility(View.VISIBLE);
            binding.submitButton.setVisibility(View.VISIBLE);
        }

        binding.backgroundView.setBackgroundColor(getContext().getResources().getColor(backgroundColorResId));
    }

    @Override
    public void showDialog(String title, String message) {
        // Dialogs are skipped once the activity is finishing or destroyed, because a dialog cannot
        // be shown on a window that is going away.
        boolean isActive = !isFinishing() && !isDestroyed();
        if (!isActive) {
            return;
        }

        DialogUtils.showMessageAlert(this, title, message);
    }

    @Override
    public void showInstructions(TypeTicket ticket) {
        // Null or empty instructions show nothing.
        boolean hasInstructions = !TextUtils.isEmpty(ticket.getInstructions());
        if (hasInstructions) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120033405487690384L));
            DialogUtils.showMessageAlert(this, title, ticket.getInstructions());
        }
    }

    @Override
    public void openWebContent(String url) {
        Intent intent = new Intent(this, ExternalContentWebviewActivity.class);
        intent.putExtra(StringDecoder.decode(-9120033783444812432L), url);
        // The URL travels as an intent extra, and resultLauncher calls submitTicket when the web
        // screen closes.
        resultLauncher.launch(intent, this::submitTicket);
	}
	//</editor-fold>

    //<editor-fold desc="Overriden methods">
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The form is cleared after the default back handling, then the back icon is refreshed.
        presenter.clearForm();

        updateNavigationIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddTicketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter must exist before the toolbar and submit button are set up, because both
        // read its category type.
        presenter = new TicketPresenterImpl(this, getIntent());
        setToolbarTitle(presenter.getToolbarTitle());
        updateSubmitButton();

        binding.submitButton.setThrottledClickListener(this::onSubmitClicked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ticket, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (up) behaves like the back key, including clearing the form.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else if (item.getItemId() == R.id.menu_item_instructions) {
            // After the instructions are shown, the item still falls through to the default
            // handling.
            showInstructions(presenter.getTicket());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The instructions item is hidden unless the presenter has a ticket with non-empty
        // instructions; the presenter null check covers a menu prepared before it is assigned.
        boolean prepared = super.onPrepareOptionsMenu(menu);

        MenuItem instructionsMenuItem = menu.findItem(R.id.menu_item_instructions);
        instructionsMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.aw_white), PorterDuff.Mode.SRC_ATOP);

        instructionsMenuItem.setVisible(false);

        boolean hasInstructions = presenter != null && presenter.getTicket() != null
                && !TextUtils.isEmpty(presenter.getTicket().getInstructions());

        if (hasInstructions) {
            instructionsMenuItem.setVisible(true);
        }

        return prepared;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the toolbar on every resume, so accent or category changes made while the
        // screen was away become visible.
        setToolbarTitle(presenter.getToolbarTitle());
    }

    @Override
	public Activity getActivity() {
		return this;
	}
    //</editor-fold>
}
