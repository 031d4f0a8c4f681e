/*
 * Hosts a single notes field for either a review period or a ticket level and leaves every
 * decision to the presenter built in onCreate. The presenter's constructor reads the launch intent
 * and at once calls back setColor, showHeader and setNotes, so the layout must already be inflated
 * by then. Saving goes through the presenter to the interactor, and results come back as setNotes,
 * loading and error calls. Each time the menu is prepared, the presenter decides whether to lock
 * the editor. Leaving with edits asks whether to save or discard.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import app.base.BaseActivity;

import app.util.LanguageManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import app.databinding.ActivityAddNotesBinding;

import strings.StringDecoder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class AddNotesActivity extends BaseActivity implements AddNotesView {

    private ActivityAddNotesBinding binding;

    private AddNotesPresenter presenter;
    /**
     * Default until the presenter's constructor calls setColor; showHeader reads this field for
     * the action bar and status bar, so setColor must run first.
     */
    private int color = AppUtils.primaryColor;

    private MenuItem menuItemSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated and set before the presenter exists, because the presenter's constructor calls
        // showHeader and setNotes, which use these views.
        binding = ActivityAddNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new AddNotesPresenterImpl(this, getIntent());

        // Applied after the presenter has filled the text; this hint can later be replaced by
        // setNotesHint when the editor is locked.
        Typeface systemFont = Typeface.createFromAsset(getAssets(), StringDecoder.decode(-9119805351314207376L));
        binding.notesEditText.setTypeface(systemFont);
        binding.notesEditText.setHint(LanguageManager.translate(StringDecoder.decode(-9119805415738716816L)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_notes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_save:
                // Only starts the request and keeps the screen open; results arrive through
                // presenter callbacks, and the superclass still handles the item afterwards.
                presenter.save();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean ret = super.onPrepareOptionsMenu(menu);

        // Stored before checkEditable because lockEditing hides this item; this runs on every menu
        // preparation, so a locked level is locked again after each invalidation.
        menuItemSave = menu.findItem(R.id.action_save);
        menuItemSave.getIcon().setColorFilter(getResources().getColor(R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
        presenter.checkEditable();

        return ret;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void showHeader(String subject) {

        // Toolbar
        setSupportActionBar(binding.toolbar);

        //noinspection ConstantConditions
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // The title is built as markup from decoded fragments around the counter color's hex
            // value, then the translated text with the subject filled in, and is rendered by
            // Html.fromHtml.
            String title = StringDecoder.decode(-9119805488753160848L) + AppUtils.colorToHex(this, R.color.category_counter_selected) + StringDecoder.decode(-9119805548882702992L);
            String text = AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119805561767604880L)), subject);
            actionBar.setTitle(Html.fromHtml(title + text + StringDecoder.decode(-9119805613307212432L)));
            Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (d != null) {
                d.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(d);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The mask drops the alpha byte before formatting, e.g. 0xFF3366CC becomes 0x3366CC,
            // so only the RGB part reaches Color.parseColor.
            String hexColor = String.format(StringDecoder.decode(-9119805647666950800L), (0xFFFFFF & color));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(hexColor)));
            setStatusBarColor(color);
        }
    }

    @Override
    public void showLoading(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void setResultTicket(ResponseTicketItem ticket, LevelTicket level) {

        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(-9119805780810936976L), ticket);
        intent.putExtra(StringDecoder.decode(-9119805871005250192L), level);

        // Result code 152 carries the ticket and level; the presenter calls this only in ticket
        // mode.
        setResult(152, intent);
    }

    @Override
    public void setNotes(String notes) {
        binding.notesEditText.setText(notes);
    }

    @Override
    public void setNotesHint(String hint) {
        binding.notesEditText.setHint(hint);
    }

    @Override
    public String getNotes() {
        return binding.notesEditText.getText().toString();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void onBackPressed() {

        // The presenter compares the field with the last saved notes for the current mode.
        if (presenter.hasUnsavedChanges()) {

            // One listener starts a save, which keeps the screen open; the other drops the edits
            // and leaves the same way as the branch with no changes.
            DialogUtils.showTwoListenersDialog(AddNotesActivity.this, StringDecoder.decode(-9119805673436754576L), LanguageManager.translate(StringDecoder.decode(-9119805677731721872L)), LanguageManager.translate(StringDecoder.decode(-9119805737861264016L)), LanguageManager.translate(StringDecoder.decode(-9119805759336100496L)), (dialogInterface, i) -> onSaveConfirmed(dialogInterface, i), (dialogInterface, i) -> onDiscardConfirmed(dialogInterface, i));

        } else {

            // prepareResult runs before finish so the ticket result is in place when the activity
            // closes.
            presenter.prepareResult();
            hideKeyboard();
            finish();

        }
    }

    private void onSaveConfirmed(DialogInterface dialogInterface, int i) {
        presenter.save();
    }

    private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {

        presenter.prepareResult();
        hideKeyboard();
        finish();

    }

    @Override
    public void lockEditing() {

        hideKeyboard();

        // Read before the field is disabled; the call that comes back through onPrepareOptionsMenu
        // then sees false and does not invalidate again, which keeps the menu from being rebuilt
        // over and over.
        boolean wasEnabled = binding.notesEditText.isEnabled();
        binding.container.setBackgroundColor(getResources().getColor(R.color.secondary_surface));
        binding.notesEditText.setTextColor(getResources().getColor(R.color.switch_disabled));
        binding.notesEditText.setEnabled(false);
        // Hidden directly and, on the first lock only, invalidated; onPrepareOptionsMenu calls
        // checkEditable again, which repeats this lock without invalidating again.
        menuItemSave.setVisible(false);

        if (wasEnabled) {
            invalidateOptionsMenu();
        }
    }
}
