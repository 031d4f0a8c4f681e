/*
 * Hosts a hashtag search screen driven by a SearchPresenter created in onCreate. The activity
 * implements SearchScreenView, so the presenter calls back into it to fill the results container,
 * to show or remove a full-screen EmptyView, to show a progress message and to set the toolbar
 * title. The binding and presenter must exist before setupActionBar, because the title comes from
 * presenter.getTitle(). Three user paths turn search mode off and select a hashtag: the keyboard
 * search action, the input's clear action and hashtag taps. startSearch turns it on instead and
 * passes a filter text. The sort menu item is looked up on every menu preparation and shown only
 * while the presenter reports results.
 */
package com.valtevel.woworker.ui.search;

import app.base.BaseActivity;

import app.hashtags.HashtagListener;

import app.search.results.FieldSectionView;

import app.search.results.SortDialog;

import app.databinding.GeneralSearchBinding;

import app.search.SearchPresenter;

import app.search.SearchScreenView;

import app.search.SearchView;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class GeneralSearchActivity extends BaseActivity implements HashtagListener,
        SearchScreenView, View.OnClickListener {

    private GeneralSearchBinding binding;
    /**
     * Typed as the SearchView interface but assigned a SearchPresenter in onCreate; it is null
     * until then, which is why showPosts and startSearch check it.
     */
    private SearchView presenter;

    /**
     * Assigned only in onPrepareOptionsMenu; updateMenuItem and setIcon use it, so they depend on
     * the menu having been prepared first.
     */
    private MenuItem searchMenuItem;
    /**
     * Kept so showSubtitle can retitle the bar later; it stays null when the activity has no
     * support action bar.
     */
    ActionBar actionBar;


    /**
     * Installs the binding's toolbar as the action bar, titles it from the presenter and tints the
     * up arrow in the app's primary colour; if the drawable cannot be loaded, the tint is skipped
     * and the default indicator stays.
     */
    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {

            actionBar.setTitle(presenter.getTitle());

            Drawable icCloseBack;
            icCloseBack = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);

            if(icCloseBack != null) {
                icCloseBack.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(icCloseBack);
            }

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Zero elevation removes the action bar's shadow so it sits flush with the content
            // below.
            actionBar.setElevation(0);
        }
    }

    /**
     * Runs for every editor action on the input but reacts only to the keyboard's search key,
     * which turns search mode off and selects the typed text as the hashtag; returning false
     * leaves the event unconsumed.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            presenter.setSearchEnabled(false);
            String q = v.getText().toString();
            presenter.selectHashtag(q);
        }

        return false;
    }

    /**
     * Called by the input's clear listener; it mirrors onEditorAction, but selects a fixed decoded
     * value instead of the typed text.
     */
    private void onClearSearch() {
        presenter.setSearchEnabled(false);
        presenter.selectHashtag(StringDecoder.decode(-9120016526266217104L));
    }

    /**
     * Hides the sort item whenever the presenter reports no results; onPrepareOptionsMenu calls it
     * right after refreshing searchMenuItem.
     */
    private void updateMenuItem() {
        searchMenuItem.setVisible(presenter.hasResults());
    }


    /**
     * Re-runs the hashtag selection with the text currently in the input; unlike the other paths,
     * it leaves the search-enabled flag unchanged.
     */
    @Override
    public void showPosts() {
        if(presenter != null) {
            presenter.selectHashtag(binding.searchInput.getText().toString());
        }
    }

    /**
     * Invalidating the menu makes the framework call onPrepareOptionsMenu again, which refreshes
     * the sort icon and its visibility for the new results.
     */
    @Override
    public void onResultsReady() {
        invalidateOptionsMenu();
    }

    @Override
    public void showSubtitle(String subtitle) {
        if(actionBar != null) {
            actionBar.setTitle(subtitle);
        }
    }

    @Override
    public void setQuery(String query) {
        binding.searchInput.setText(query);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    /**
     * Wires the input's listeners; until the presenter calls this, the keyboard search key and the
     * clear action do nothing here.
     */
    @Override
    public void showSearching() {
        AppUtils.tintEditText(binding.searchInput);

        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        binding.searchInput.setListener(() -> onClearSearch());
    }

    @Override
    public void onHashtagSelected(String hashtag) {
        presenter.setSearchEnabled(false);
        presenter.selectHashtag(hashtag);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    /**
     * Reuses an EmptyView already in the root if one is found, and otherwise adds one that fills
     * it, so repeated calls do not stack views. The button listener is attached only when
     * isToCreate is true, and the results container is hidden so that only the empty view shows.
     */
    @Override
    public void setSearchVisible(boolean isToCreate) {
        ViewGroup parent = binding.getRoot();
        EmptyView emptyView = findEmptyView(parent);

        if(emptyView == null) {
            emptyView = new EmptyView(getActivity());
            // The empty view fills the root.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(lp);
            parent.addView(emptyView);
        }

        String msg = LanguageManager.translate(StringDecoder.decode(-9120016406007132816L));
        emptyView.showText(msg, R.drawable.ic_pork_search);

        if(isToCreate) {
            emptyView.setButtonListener(this);
        }

        binding.resultsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showSortDialog(SortDialog sortView) {
        // Both this and setResultsAdapter clear the container first, so it holds either the sort
        // view or the results view, never both.
        binding.resultsContainer.removeAllViews();
        binding.resultsContainer.addView(sortView);
    }

    @Override
    public void setResultsAdapter(FieldSectionView adapter) {
        binding.resultsContainer.removeAllViews();
        binding.resultsContainer.addView(adapter);
    }

    /**
     * Undoes setSearchVisible by removing the empty view and showing the results container again.
     */
    @Override
    public void hideProgress() {
        removeEmptyView(binding.getRoot());
        binding.resultsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The icon resource is applied first, and its drawable is then tinted in the primary colour to
     * match the up arrow.
     */
    @Override
    public void setIcon(int icon) {
        searchMenuItem.setIcon(icon);
        searchMenuItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showHistory() {
        ViewGroup parent = binding.getRoot();
        findEmptyView(parent).hideButton();
    }

    /**
     * Handles the empty view's button, which is wired only when setSearchVisible got isToCreate
     * true; it starts a search with a fixed decoded filter text.
     */
    @Override
    public void onClick(View v) {
        startSearch(StringDecoder.decode(-9120016479021576848L));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GeneralSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new SearchPresenter(this);

        // The launch extras, which may be null, go to the presenter before setupActionBar and
        // search run.
        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            presenter.restoreState(bundle);
        }

        setupActionBar();
        presenter.search();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_general, menu);
        return true;
    }

    /**
     * The sort item asks the presenter to refresh its list; the superclass result is still
     * returned for every item, sort included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_sort:
                presenter.refreshList();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The sort item is looked up again on each call. presenter.updateIcon runs only after
     * searchMenuItem is assigned, so a call to setIcon from it finds the item.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean res = super.onPrepareOptionsMenu(menu);
        searchMenuItem = menu.findItem(R.id.action_sort);
        presenter.updateIcon();
        updateMenuItem();
        return res;
    }

    /**
     * Turns search mode on and hands the text to the presenter as a filter; does nothing if the
     * presenter has not been created yet.
     */
    public void startSearch(String text) {
        if(presenter != null) {
            presenter.setSearchEnabled(true);
            presenter.onFilterChanged(text);
        }
    }
}
