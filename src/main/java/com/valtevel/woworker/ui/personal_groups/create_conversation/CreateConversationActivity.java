/*
 * Lets the user pick exactly one coworker and returns it to the caller with RESULT_OK. The
 * presenter restores its state from the intent extras and loads. It then drives the screen through
 * the view callbacks here: setupSearch, prepareList, showLoading and the progress methods. The
 * search bar feeds the presenter in two ways. An explicit IME search or the clear button passes
 * true as the second argument. Typing passes false, and only for empty text or text of at least
 * three characters. Tapping a coworker ends the activity at once with that coworker as the result.
 */
package com.valtevel.woworker.ui.personal_groups.create_conversation;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.ActivityPersonalGroupsBinding;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coworkers.CoworkerPickerPresenter;
import app.coworkers.CoworkerPickerPresenterImpl;
import app.coworkers.CoworkerPickerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.AppUtils;

public class CreateConversationActivity extends BaseActivity implements CoworkerPickerView {
    private CoworkerPickerPresenter presenter;
    private ActivityPersonalGroupsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalGroupsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new CoworkerPickerPresenterImpl(this);
        if (getIntent() != null) {
            // getExtras returns null when the intent has no extras, so restoreState must accept a
            // null bundle.
            presenter.restoreState(getIntent().getExtras());
        }
        // Loading starts before the toolbar is set up and the keyboard is hidden.
        presenter.load();

        setupToolbar();
        hideKeyboard();
    }

    private void setupToolbar() {
        setToolbar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate(strings.StringDecoder.decode(-9120021821960893072L)));
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (arrow != null) {
                arrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public View getContainerView() {
        return binding.container;
    }

    @Override
    public void showProgress(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void showLoading() {
        // Only attaches a vertical, non-reversed LinearLayoutManager. A RecyclerView lays out no
        // items until a layout manager is set.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only home, finishes the screen. No result is set, so the caller
        // receives RESULT_CANCELED.
        finish();
        return super.onOptionsItemSelected(item);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String term = v.getText().toString();
            presenter.search(term, true);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search.
        return false;
    }

    private void onClearSearch() {
        // Clearing sends a decoded constant term with the same true flag as an explicit search.
        presenter.search(strings.StringDecoder.decode(-9120021903565271696L), true);
    }

    //region Coworker picker
    @Override
    public void setupSearch(String query) {
        AppUtils.tintEditText(binding.searchBar);
        // The query is set before the text watcher is attached, so restoring it does not fire a
        // search.
        binding.searchBar.setText(query);
        binding.searchBar.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        binding.searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sends a decoded constant term, and three or more characters send the
                // text itself, both with false. One or two characters are ignored. Typing "ab"
                // does nothing, and "abc" searches for "abc".
                if (s.length() == 0) {
                    presenter.search(strings.StringDecoder.decode(-9120022002349519504L), false);
                } else if (s.length() >= 3) {
                    presenter.search(s.toString(), false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.searchBar.setListener(() -> onClearSearch());
    }

    @Override
    public void prepareList() {
        // A single pick needs no confirm button, so the selection strip is locked, collapsed and
        // its action button hidden.
        binding.selectedCoworkers.setEditable(false);
        binding.actionButton.setVisibility(View.GONE);
        binding.selectedCoworkers.setExpanded(false);
    }

    @Override
    public void onCoworkerSelected(Coworker coworker) {
        Intent intent = new Intent();
        // The coworker travels as an intent extra under a decoded key, which requires Coworker to
        // be Parcelable or Serializable for this putExtra overload.
        intent.putExtra(strings.StringDecoder.decode(-9120021864910566032L), coworker);
        setResult(RESULT_OK, intent);
        finish();
    }
    //endregion
}
