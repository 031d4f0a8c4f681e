/*
 * Shows a searchable list in a RecyclerView and returns the item the user picks to the caller. The
 * list content and search logic belong to a presenter that a factory chooses from an int extra of
 * the launching intent. The activity acts as the presenter's view: the presenter calls back into
 * it to set the title, show progress, empty text or the add button, and finally returnResult.
 * Search text reaches the presenter three ways: the keyboard's search action, the field's clear
 * listener and a text watcher. The add button opens AddEventLocationActivity, and a LocationEvent
 * returned from there is passed on to this activity's own caller.
 */
package com.valtevel.woworker.ui.events.event_list_selector;

import android.os.Bundle;

import app.base.BaseActivity;

import app.databinding.ActivityAddEventListSelectorBinding;


import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import app.util.LanguageManager;

public class AddEventListSelectorActivity extends BaseActivity implements EventListSelectorView {

    // region Private Properties

    private EventListSelectorPresenter presenter;
    private ActivityAddEventListSelectorBinding binding;

    // endregion

    // region Listeners

    private boolean onSearchSubmitted(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
            String search = v.getText().toString();
            presenter.search(search, true);
        }
        return false;
    }

    /**
     * Sends the same decoded string as the watcher's empty-field case, with false.
     */
    private void onSearchCleared() {
        presenter.search(StringDecoder.decode(-9119926516636594832L), false);
    }

    private void onAddLocationClicked(android.view.View v) {
        openAddLocation();
    }

    // endregion

    // region Private Methods

    private void handleLocationResult(ActivityResult activityResult) {
        // Reacts only when the child returned code 120 with data; a cancel or any other code
        // leaves this screen open. The extracted LocationEvent goes through returnResult, so it
        // leaves this activity under code 120 too.
        if (activityResult.getResultCode() == 120 && activityResult.getData() != null) {
            returnResult((com.valtevel.woworker.beans.LocationEvent) activityResult.getData().getSerializableExtra(StringDecoder.decode(-9119926336247968400L)));
        }
    }

    // endregion

    // region Implemented Methods

    @Override
    public void showEmptyState(String message, boolean isVisible) {
        // The message is applied only when showing; hiding uses GONE, so the view takes no space
        // and keeps its old text.
        if (isVisible) {
            binding.emptyText.setVisibility(android.view.View.VISIBLE);
            binding.emptyText.setText(message);
        }else{
            binding.emptyText.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void hideKeyboardFromFocus() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(StringDecoder.decode(-9119926280413393552L));
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void showAddButton(boolean isVisible) {
        if (isVisible) {
            binding.addButton.setText(LanguageManager.translate(StringDecoder.decode(-9119926374902674064L)));
            binding.addButton.setVisibility(android.view.View.VISIBLE);
            binding.addButton.setColorButton(com.valtevel.woworker.utils.AppUtils.primaryColor);
            binding.addButton.setThrottledClickListener(v -> onAddLocationClicked(v));
        } else {
            binding.addButton.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            // SRC_ATOP recolors the arrow with the primary color but keeps its shape. If the
            // drawable fails to load, the up button is still enabled with the default indicator.
            android.graphics.drawable.Drawable backArrow = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), com.valtevel.woworker.R.drawable.ic_arrow_back_white, null);
            if (backArrow != null) {
                backArrow.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(backArrow);
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void errorService(com.valtevel.woworker.utils.exceptions.HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public android.content.Context getContext() {
        // Returns the application context, not the activity; getActivity below returns the
        // activity itself.
        return getApplicationContext();
    }

    @Override
    public void returnResult(Object object) {
        hideKeyboardFromFocus();

        // The keyboard is hidden first in every case. EventType leaves with code 134 and
        // LocationEvent with code 120, each under its own extra key. Any other type, or null,
        // matches neither branch, so the screen stays open.
        if (object instanceof com.valtevel.woworker.beans.EventType) {
            android.content.Intent intent = new android.content.Intent();
            intent.putExtra(StringDecoder.decode(-9119926430737248912L), (com.valtevel.woworker.beans.EventType) object);
            setResult(134, intent);
            finish();

        } else if (object instanceof com.valtevel.woworker.beans.LocationEvent) {
            android.content.Intent intent = new android.content.Intent();
            intent.putExtra(StringDecoder.decode(-9119926477981889168L), (com.valtevel.woworker.beans.LocationEvent) object);
            setResult(120, intent);
            finish();
        }
    }

    // endregion

    // region Life Cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide keyboard and focus
        binding = ActivityAddEventListSelectorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        com.valtevel.woworker.utils.AppUtils.tintEditText(binding.searchEditText);
        // Keeps the keyboard from opening by itself when the screen appears.
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Init presenter
        presenter = new EventListSelectorPresenterFactory(this).create(getIntent().getIntExtra(StringDecoder.decode(-9119926258938557072L), 0));
        // loadExtras runs before initPresenter. Keep that order if the presenter reads its extras
        // during initialization.
        if (getIntent() != null) {
            presenter.loadExtras(getIntent().getExtras());
        }
        presenter.initPresenter();

        binding.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getActivity(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));

        // Set listeners
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchSubmitted(v, actionId, event));
        binding.searchEditText.setListener(() -> onSearchCleared());
        binding.searchEditText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(android.text.Editable editable) {
                // An empty field sends the decoded string with false. One or two characters send
                // nothing. Three or more send the text as typed. For example, typing "c", "ca",
                // "cat" calls search once, with "cat", and deleting back to "" calls it again.
                if (editable.toString().length() == 0) {
                    presenter.search(StringDecoder.decode(-9119925142247060112L), false);
                }
                else if (editable.toString().length() >= 3) {
                    presenter.search(editable.toString(), false);
                }
            }
        });
    }

    // endregion

    public void openAddLocation() {
        android.content.Intent intent = new android.content.Intent(AddEventListSelectorActivity.this, com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity.class);
        activityLauncher.launch(intent, activityResult -> handleLocationResult(activityResult));
    }

    @Override
    public android.app.Activity getActivity() {
        return this;
    }
}
