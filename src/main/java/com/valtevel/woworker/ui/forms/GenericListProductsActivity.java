/*
 * Shows a searchable list of GenericField items and returns what the user picks to the screen that
 * opened it. onCreate creates a FieldSelectPresenter bound to this view, then sets up the
 * RecyclerView and the search field, whose actions become presenter.filter calls. Results are not
 * put in intent extras. They go into the static ArgumentStore, which is cleared first, and the
 * result code says which kind of result it is: 146 for one field from returnField, 151 for a list
 * from sendResult. openOptions starts another instance of this same activity for a nested choice.
 * handleActivityResult then passes that child's stored result up a level, so a chain of nested
 * screens closes one after another back to the original caller.
 */
package com.valtevel.woworker.ui.forms;

import app.base.BaseActivity;

import app.databinding.GenericListProductsBinding;

import app.ui.fieldselect.FieldSelectPresenter;
import app.ui.fieldselect.FieldSelectView;
import app.ui.fieldselect.SelectionActions;

import strings.StringDecoder;

import app.storage.ArgumentStore;

import androidx.activity.result.ActivityResult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class GenericListProductsActivity extends BaseActivity implements FieldSelectView {


    /**
     * Built in onCreate with this activity as its view; the search, menu and selection paths all
     * call into it.
     */
    private SelectionActions presenter;
    private GenericListProductsBinding binding;
    /**
     * Starts as the app's primary colour until setThemeColor replaces it. It tints the search
     * field and the bar and is passed on to child screens by openOptions.
     */
    private int color = AppUtils.primaryColor;

    /**
     * A search action filters with the second flag set to true, while typing uses false. Returning
     * false means the event is not marked as consumed, so the editor's default handling still
     * runs.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String search = view.getText().toString();
            presenter.filter(search, true);
        }
        return false;
    }

    private void onSearchReset() {
        // Triggered by the search field's own reset listener; it filters with a decoded string and
        // the flag off, as an emptied field does.
        presenter.filter(StringDecoder.decode(-9120316366523085456L), false);
    }

    /**
     * Any other result code, such as the one a child produces when closed with back, is ignored,
     * and this screen stays open.
     */
    private void handleActivityResult(ActivityResult activityResult) {
        // Result codes 146 and 151 match those set by returnField and sendResult, so a child
        // screen's answer is passed up one level.
        if (activityResult.getResultCode() == 146) {
            returnField((GenericField) ArgumentStore.get(StringDecoder.decode(-9120316241969033872L)));
        } else if (activityResult.getResultCode() == 151) {
            sendResult((ArrayList) ArgumentStore.get(StringDecoder.decode(-9120316289213674128L)));
        }
    }

    @Override
    public void showMessage(String message, boolean visible) {
        // The message view and the list take turns on screen. Hiding the message leaves its old
        // text in place, out of sight.
        if (visible) {
            binding.messageView.setVisibility(View.VISIBLE);
            binding.messageView.setText(message);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.messageView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void returnField(GenericField field) {
        // Closes the keyboard before finishing so it does not stay over the previous screen.
        hideKeyboardFromFocus();
        // Clearing first removes everything the store held, including the arguments this screen
        // was opened with, so afterwards only this result is there.
        ArgumentStore.clear();
        ArgumentStore.put(StringDecoder.decode(-9120315906961584784L), field);

        // No result intent is set; the caller learns the outcome from code 146 and reads the field
        // from ArgumentStore.
        setResult(146);
        GenericListProductsActivity.this.finish();
    }

    public void hideKeyboardFromFocus() {
        // If no view has focus there is no window token to use, so nothing is done.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(StringDecoder.decode(-9120315717983023760L)))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void showWarning(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTitle(String title) {
        // The toolbar is installed here rather than in onCreate, so the action bar exists only
        // once the presenter has set a title.
        setToolbar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-9120315773817598608L)
                    + AppUtils.colorToHex(this, R.color.text_master_color)
                    + StringDecoder.decode(-9120315833947140752L)
                    + title
                    + StringDecoder.decode(-9120315846832042640L)));

            Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_left_white, null);
            if (backIcon != null) {
                backIcon.setColorFilter(ContextCompat.getColor(this, R.color.text_master_color), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backIcon);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The mask keeps only the low 24 colour bits and drops alpha, for example 0x80FF5722 &
            // 0xffffff gives 0xFF5722, before it is formatted into a string and parsed back. The
            // status bar below gets the unmasked value.
            String colorB = String.format(StringDecoder.decode(-9120315881191781008L), color & 0xffffff);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorB)));
            setStatusBarColor(color);
        }
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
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
    public Context getContext() {
        // Returns the application context, unlike getActivity, which returns this activity.
        return getApplicationContext();
    }

    @Override
    public void sendResult(ArrayList fields) {
        hideKeyboardFromFocus();
        // Same clear-then-put order as returnField. The list goes under its own decoded key and
        // result code 151 tells the caller to read it.
        ArgumentStore.clear();
        ArgumentStore.put(StringDecoder.decode(-9120315954206225040L), fields);

        setResult(151);
        GenericListProductsActivity.this.finish();
    }

    @Override
    public void setThemeColor(int colorId) {
        // Only updates the field; views already tinted keep their colour until they are styled
        // again.
        color = colorId;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenericListProductsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Keeps the soft keyboard closed when the screen opens, even though the search field is
        // there.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The presenter is created before the search field is tinted, so a colour it sets through
        // setThemeColor during construction is the one used for the tint.
        presenter = new FieldSelectPresenter(this);

        AppUtils.tintEditTextWithColor(binding.searchField, color);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        binding.searchField.setOnEditorActionListener(this::onEditorAction);
        binding.searchField.setListener(this::onSearchReset);

        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // An emptied field resets the list; otherwise filter from three characters on
            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing "ab" does not filter, and "abc" filters. Deleting back from
                // "abc" to "ab" also does not filter, so the list stays filtered by "abc" until
                // the field is emptied.
                if (editable.toString().length() == 0) {
                    presenter.filter(StringDecoder.decode(-9120315069442962064L), false);
                } else if (editable.toString().length() >= 3) {
                    presenter.filter(editable.toString(), false);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.confirmButton) {
            presenter.confirm();
        } else if (item.getItemId() == R.id.selectAll) {
            presenter.toggleSelectAll();
        }
        // The selected item is still passed to the base class, and its return value is what this
        // method returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        MenuItem confirmButton = menu.findItem(R.id.confirmButton);

        MenuItem selectAll = menu.findItem(R.id.selectAll);

        // Both icons are tinted only when both exist; if either is missing, neither is tinted.
        if (confirmButton.getIcon() != null && selectAll.getIcon() != null) {
            confirmButton.getIcon().setColorFilter(getResources().getColor(R.color.text_master_color), PorterDuff.Mode.SRC_ATOP);
            selectAll.getIcon().setColorFilter(getResources().getColor(R.color.text_master_color), PorterDuff.Mode.SRC_ATOP);
        }

        // Before onCreate has created the presenter, both items keep the visibility the menu
        // resource gives them.
        if (presenter != null) {
            confirmButton.setVisible(presenter.isMultiSelect());
            selectAll.setVisible(presenter.canSelectAll());
        }
        return result;
    }

    @Override
    public void openOptions(GenericField genericProductField, GenericField fatherField, final ArrayList allFields) {
        Intent intent = new Intent(GenericListProductsActivity.this.getContext(), GenericListProductsActivity.class);

        // The store is cleared before the child's arguments are written, so this screen's own
        // arguments are gone from it from here on.
        ArgumentStore.clear();
        ArgumentStore.put(StringDecoder.decode(-9120316031515636368L), color);
        ArgumentStore.put(StringDecoder.decode(-9120316057285440144L), genericProductField);
        ArgumentStore.put(StringDecoder.decode(-9120316104530080400L), fatherField);
        ArgumentStore.put(StringDecoder.decode(-9120316164659622544L), allFields);

        // The result is delivered to handleActivityResult, which reads what the child left in
        // ArgumentStore.
        resultLauncher.startForResult(intent, this::handleActivityResult);
    }
}
