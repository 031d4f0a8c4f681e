/*
 * Shows a searchable list of groups that the user can join and passes searches, scroll paging and
 * confirmed choices to a JoinGroupPresenter created in onCreate. The presenter calls back through
 * AreasView to install the list adapter, toggle the empty state, show progress and errors, and
 * return the joined area with RESULT_OK. Scroll-triggered loading is guarded by the shared
 * canLoadMore flag. The scroll listener clears the flag when it fires, and only the presenter sets
 * it back through setCanLoadMore.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.JoinGroupBinding;

import app.group.GroupListAdapter;

import app.groups.views.AreasView;
import app.groups.views.JoinGroupPresenterContract;

import app.util.LanguageManager;

import strings.StringDecoder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class JoinGroupActivity extends BaseActivity implements AreasView {

  private JoinGroupBinding binding;
  private JoinGroupPresenterContract presenter;

  // region AreasView
  private boolean canLoadMore = true;

  @Override
  public void setCanLoadMore(boolean b) {
    // The presenter sets this back to true after new results arrive or a load-more fails, so
    // reaching the end of the list sends at most one request until then.
    canLoadMore = b;
  }

  // endregion

  public void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9120023106156114576L)));
      Drawable upArrow = ResourcesCompat
        .getDrawable(getResources(), R.drawable.ic_back_arrow, null);
      if (upArrow != null) {
        upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
      }
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
    // Only the search IME action starts a search; returning false leaves the event unconsumed, so
    // the widget's default handling still runs.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String text = v.getText().toString();
      presenter.search(text);
    }
    return false;
  }

  private void onAreaConfirmed(CompanyArea area, DialogInterface dialog, int button) {
    // The dialog and button arguments are unused; every call joins the area.
    presenter.joinArea(area);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = JoinGroupBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupToolbar();
    // Constructing the presenter already starts the first group load, so the toolbar and binding
    // are set up before it.
    presenter = new JoinGroupPresenter(this);
    AppUtils.tintEditText(binding.searchInput);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    binding.groupsList.setLayoutManager(layoutManager);
    binding.searchInput.setOnEditorActionListener(this::onSearchAction);
    binding.groupsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only downward scrolls are checked. Example: 10 children visible, first visible position
        // 40 and 50 items in total gives 10 + 40 >= 50, which triggers loading.
        if (dy > 0) {
          int visibleItemCount = layoutManager.getChildCount();
          int totalItemCount = layoutManager.getItemCount();
          int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

          if (canLoadMore) {
            if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
              // The flag is cleared even when hasMore is false, so no further checks run until the
              // presenter calls setCanLoadMore(true) again.
              canLoadMore = false;
              if (presenter.hasMore()) {
                presenter.loadMore(false);
                // The adapter is cast to GroupListAdapter and put into its loading state; the
                // presenter turns this off in showPersonalGroups or after a failed load-more.
                if (recyclerView.getAdapter() != null) {
                  ((GroupListAdapter) recyclerView.getAdapter()).setLoading(true);
                }
              }
            }
          }
        }
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public Context getContext() {
    // Returns the application context, which the presenter passes to the interactor and to the
    // list adapter.
    return getApplicationContext();
  }

  // region AreasView
  @Override
  public void setEmpty(boolean isEmpty) {
    if (isEmpty) {
      binding.emptyView.setVisibility(View.VISIBLE);
      // The empty view gets its translated text each time it is shown.
      binding.emptyText.setText(LanguageManager.translate(StringDecoder.decode(-9120023153400754832L)));
    } else {
      binding.emptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void returnArea(CompanyArea area) {
    Intent returnIntent = new Intent();
    returnIntent.putExtra(StringDecoder.decode(-9120023406803825296L), area);
    // The joined area goes back to the caller under a decoded key with RESULT_OK.
    setResult(RESULT_OK, returnIntent);
    finish();
  }

  @Override
  public void showSelectedArea(CompanyArea area) {
    // The dialog message fills the area's name into a translated template, and the dialog listener
    // then calls onAreaConfirmed with that area.
    DialogUtils.showTwoButtonsDialog(this, LanguageManager.translate(StringDecoder.decode(-9120023235005133456L)),
        AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120023282249773712L)), area.getName()),
        LanguageManager.translate(StringDecoder.decode(-9120023346674283152L)), LanguageManager.translate(StringDecoder.decode(-9120023376739054224L)),
        (dialog, which) -> onAreaConfirmed(area, dialog, which));
  }

  // endregion

  // region View
  @Override
  public void setAdapter(GroupListAdapter adapter) {
    binding.groupsList.setAdapter(adapter);
  }

  @Override
  public void showMessage(String message) {
    setProgressMessage(message);
    showProgress();
  }

  @Override
  public void errorService(HappyException exception) {
    handleError(exception);
  }

  @Override
  public void finishLoading() {
    dismissProgress();
  }
  // endregion
}
