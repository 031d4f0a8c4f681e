/*
 * Hosts the period search screen: it inflates the list, search field and refresh layout, builds a
 * SearchPeriodPresenter, and hands it views through the PeriodScreenView methods. In onCreate the
 * presenter first reads the intent extras, then loads cached periods, starts a reload and installs
 * the search listeners, so the binding must exist before those calls. User input flows back as
 * presenter calls. Typing and clearing refresh the list, the keyboard search action searches, and
 * pull-to-refresh or a result from the detail screen reloads. The filter menu toggles a state
 * filter whose on/off flag lives in filterActive.
 */
package com.valtevel.woworker.ui.profile.evaluations.search_period;

import androidx.activity.result.ActivityResult;
import app.base.BaseActivity;

import app.databinding.ActivitySearchPeriodBinding;

import strings.StringDecoder;

import app.util.LanguageManager;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.periods.PeriodScreenView;
import app.periods.SearchPeriodPresenterContract;
import app.periods.UserPeriodAdapter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class SearchPeriodActivity extends BaseActivity implements PeriodScreenView {

    private SearchPeriodPresenterContract presenter;
    private ActivitySearchPeriodBinding binding;
    /**
     * Assigned in onPrepareOptionsMenu, which runs before the menu is shown, so it is set by the
     * time the filter item can be tapped.
     */
    private MenuItem filterMenuItem;
    /**
     * The presenter reads this through isFilterActive when it rebuilds the list; only
     * toggleFilterIcon flips it.
     */
    private boolean filterActive = false;

    @Override
    public Activity getActivity() {
        return SearchPeriodActivity.this;
    }

    @Override
    public boolean isFilterActive() {
        return filterActive;
    }

    @Override
    public void setAdapter(UserPeriodAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public ClearableEditText getSearchField() {
        return binding.searchField;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    /**
     * (EN) Show toolbar title
     * (ES) Mostrar título de barra de acción
     */
    @Override
    public void setupToolbar(String title) {
        setSupportActionBar(binding.header);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title is wrapped in decoded HTML fragments around the header colour's hex value,
            // so it is drawn in that colour.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-9119817918388515472L) + AppUtils.colorToHex(SearchPeriodActivity.this, R.color.natural_header) + StringDecoder.decode(-9119817978518057616L) + title + StringDecoder.decode(-9119817991402959504L)));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null);
            if (upArrow != null) {
                // The back arrow is tinted with the same header colour; SRC_ATOP keeps the arrow's
                // shape and replaces the colour of its pixels.
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.natural_header), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Masking with 0x00FFFFFF drops the alpha byte and keeps the RGB part, so 0xFF2196F3
            // becomes 0x002196F3, before the value is formatted and parsed back into the bar's
            // background colour.
            String hex = String.format(StringDecoder.decode(-9119818025762697872L), 0x00FFFFFF & ContextCompat.getColor(SearchPeriodActivity.this, R.color.natural_primary));
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(hex));
            actionBar.setBackgroundDrawable(colorDrawable);
            setStatusBarColor(getResources().getColor(R.color.natural_primary));
        }
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void openPeriodDetail(Bundle args) {
        Intent intent = new Intent(SearchPeriodActivity.this, DetailPeriodActivity.class);
        intent.putExtras(args);
        // The result callback lets the detail screen trigger a reload of this list when it
        // returns.
        resultLauncher.launch(intent, this::onBusEvent);
    }

    private void onBusEvent(ActivityResult result) {
        // Only result code 141 from the detail screen causes a reload; any other result leaves the
        // list as it is.
        if (result.getResultCode() == 141) {
            presenter.reload();
        }
    }

    @Override
    public void errorService(HappyException e) {
        super.handleError(e);
    }

    @Override
    public void setupSearch() {
        binding.searchField.setOnEditorActionListener(this::onEditorAction);

        binding.searchField.setListener(this::onSearchCleared);

        // Every text change rebuilds the list from the last full response, so the text filter
        // follows typing without the search key being pressed.
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.refreshList();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter passes to PeriodUserModel to open
        // the cache and read the login session.
        return SearchPeriodActivity.this.getApplicationContext();
    }

    /**
     * Shows the list and hides the empty view.
     */
    @Override
    public void showList() {
        binding.loadingView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        // The loading view serves as the empty state here: it is shown while the list is hidden.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Backing out always reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySearchPeriodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // The presenter constructor calls getContext and restoreState calls setupToolbar, so the
        // binding must already be inflated at this point.
        presenter = new SearchPeriodPresenter(this);

        // restoreState must run before loadFromCache, because loadFromCache reads the period that
        // restoreState sets from the extras.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.loadFromCache();

        binding.refreshLayout.setColorSchemeColors(AppUtils.primaryColor);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        AppUtils.tintEditText(binding.searchField);
        binding.searchField.setHint(LanguageManager.translate(StringDecoder.decode(-9119817888323744400L)));
    }

    private void onRefresh() {
        presenter.reload();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String search = v.getText().toString();
            presenter.search(search);
        }
        // Returning false leaves the event unconsumed, so the editor still applies its default
        // handling after the search runs.
        return false;
    }

    private void onSearchCleared() {
        presenter.refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // filterActive still holds the old state here. When it is on, the full list is
            // restored; when it is off, only periods in states 0, 1 or 3 are shown. The flag and
            // icon are flipped afterwards.
            if (filterActive) {
                presenter.clearStateFilter();
            } else {
                presenter.getPeriods();
            }
            toggleFilterIcon();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean onPrepareOptionsMenu = super.onPrepareOptionsMenu(menu);
        filterMenuItem = menu.findItem(R.id.action_filter);
        Drawable drawable = filterMenuItem.getIcon();
        drawable.setColorFilter(getResources().getColor(R.color.natural_header), PorterDuff.Mode.SRC_ATOP);
        return onPrepareOptionsMenu;
    }

    private void toggleFilterIcon() {
        if (filterActive) {
            filterMenuItem.setIcon(R.drawable.ic_filter);
            filterActive = false;
        } else {
            filterMenuItem.setIcon(R.drawable.ic_filter_on);
            filterActive = true;
        }
        // setIcon replaces the drawable, so the header tint must be applied again to the new icon.
        filterMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.natural_header), PorterDuff.Mode.SRC_ATOP);
    }

}
