/*
 * Lists expenses for one category, with pull-to-refresh, an add button, a filter screen and an
 * empty-state view. The activity passes itself to ExpensesListPresenter, which loads the data and
 * calls back through the ExpensesScreen methods here. Each child screen is started through
 * activityLauncher, and its result goes to a private handler. A confirmed add reloads the list and
 * a confirmed filter is handed to the presenter. Returning from the detail screen always reloads,
 * and it also passes RESULT_OK on to this screen's own caller when the detail reported code 157.
 */
package com.valtevel.woworker.ui.profile.expenses.my_expenses;

import com.valtevel.woworker.R;
import androidx.activity.result.ActivityResult;

import adapters.MyExpensesAdapter;

import app.base.BaseActivity;

import app.databinding.MyExpensesBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.filter.FilterActivity;
import com.valtevel.woworker.ui.profile.expenses.expense.add.ExpenseAddActivity;
import com.valtevel.woworker.ui.profile.expenses.expense.detail.ExpenseDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import expenses.list.ExpensesListPresenterContract;
import expenses.list.ExpensesScreen;
import expenses.list.ExpensesListPresenter;

import expense.ExpenseFilter;
import app.filter.FilterConfig;

public class MyExpensesActivity extends BaseActivity implements ExpensesScreen {
  private MyExpensesBinding     binding;
  private ExpensesListPresenterContract presenter;

  /**
   * Only a RESULT_OK with non-null data and non-null extras updates the filter; the value read
   * from the extras goes to setFilter as it is, even if it is null.
   */
  private void onFilterResult(ActivityResult result) {
    if (result.getResultCode() != Activity.RESULT_OK) return;

    Intent data = result.getData();
    if (data == null) return;

    Bundle extras = data.getExtras();
    if (extras == null) return;

    ExpenseFilter filter = (ExpenseFilter) extras.getSerializable(strings.StringDecoder.decode(-9119791835052126864L));
    this.presenter.setFilter(filter);
  }

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The title HTML puts the hex value of category_counter_selected and
      // presenter.getCategoryName() between fixed parts; it is built after restoreState, so the
      // name reflects the restored state.
      String htmlTitle = strings.StringDecoder.decode(-9119791663253435024L) + AppUtils.colorToHex(getContext(), R.color.category_counter_selected) +
      strings.StringDecoder.decode(-9119791723382977168L) + presenter.getCategoryName() +
      strings.StringDecoder.decode(-9119791736267879056L);
      actionBar.setTitle(Html.fromHtml(htmlTitle));

      Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
      if (upArrow != null) {
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
      }

      setStatusBarColor(getResources().getColor(R.color.expense_items_color));
      actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.expense_items_color)));
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public void setAdapter(MyExpensesAdapter adapter) {
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void showExpenseDetail(String expenseKey) {
    Intent intent = new Intent(this, ExpenseDetailActivity.class);
    Bundle extras = new Bundle();
    extras.putString(strings.StringDecoder.decode(-9119791770627617424L), expenseKey);
    intent.putExtras(extras);
    // Only the key string is passed here; the detail screen's result reaches onExpenseDetailResult
    // whatever its code.
    activityLauncher.launch(intent, result -> onExpenseDetailResult(result));
  }

  @Override
  public void openAddExpense() {
    Intent intent = new Intent(this, ExpenseAddActivity.class);
    // No extras are sent, unlike the edit path in ExpenseDetailActivity, which passes a whole
    // Expense.
    activityLauncher.launch(intent, result -> onExpenseAdded(result));
  }

  @Override
  public void setupAddButton() {
    // The button is wired and tinted on every call, but it is visible only when the presenter is
    // on its first tab; on other tabs it is GONE and takes no space.
    binding.addButton.setOnClickListener(view -> onAddButtonClicked(view));
    binding.addButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.expense_items_color)));
    if (presenter.isFirstTab()) {
      binding.addButton.setVisibility(View.VISIBLE);
    } else {
      binding.addButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void setupSwipeRefresh() {
    // The refresh spinner cycles through three colors, with expenses_primary given twice; a pull
    // calls onRefresh, which reloads through the presenter.
    binding.swipeRefresh.setColorSchemeColors(
                                     getResources().getColor(R.color.expense_items_color),
                                     getResources().getColor(R.color.expenses_primary),
                                     getResources().getColor(R.color.expenses_primary));
    binding.swipeRefresh.setOnRefreshListener(() -> onRefresh());
  }

  @Override
  public void showMessage(String message) {
    setProgressMessage(message);
    showProgress();
    // The progress message replaces the swipe spinner, so the two indicators are not shown
    // together.
    if (binding.swipeRefresh.isRefreshing()) {
      binding.swipeRefresh.setRefreshing(false);
    }
  }

  @Override
  public void errorService(HappyException exception) {
    handleError(exception);
  }

  @Override
  public void showFilter(ExpenseFilter filter) {
    Intent intent = new Intent(this, FilterActivity.class);
    Bundle extras = new Bundle();
    // The current filter and FilterConfig.EXPENSES go to FilterActivity under two separate keys;
    // the chosen filter comes back through onFilterResult.
    extras.putSerializable(strings.StringDecoder.decode(-9119791783512519312L), filter);
    extras.putSerializable(strings.StringDecoder.decode(-9119791813577290384L), FilterConfig.EXPENSES);
    intent.putExtras(extras);
    activityLauncher.launch(intent, result -> onFilterResult(result));
  }

  @Override
  public void finishLoading() {
    dismissProgress();
    // Ends both the progress dialog and any pull-to-refresh, so one call covers a load started
    // either way.
    if (binding.swipeRefresh.isRefreshing()) {
      binding.swipeRefresh.setRefreshing(false);
    }
  }

  @Override
  public void hideEmptyView() {
    // The empty view is removed from the root instead of just hidden, so showEmptyView builds a
    // new one next time; the list is made visible whether or not one was found.
    EmptyView emptyView = findEmptyView();
    if (emptyView != null) {
      binding.getRoot().removeView(emptyView);
    }
    binding.recyclerView.setVisibility(View.VISIBLE);
  }

  /**
   * Scans only the root's direct children and returns the first EmptyView, or null if there is
   * none; because showEmptyView reuses any view found, it adds no second one.
   */
  private EmptyView findEmptyView() {
    for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
      View child = binding.getRoot().getChildAt(i);
      if (child instanceof EmptyView) {
        return (EmptyView) child;
      }
    }
    return null;
  }

  private void onAddButtonClicked(View view) {
    presenter.openAddExpense();
  }

  private void onRefresh() {
    presenter.reload();
  }

  private void onExpenseAdded(ActivityResult result) {
    if (result.getResultCode() != Activity.RESULT_OK) return;
    // Only a confirmed add reloads the list; a cancelled add screen leaves it as it was.
    presenter.reload();
  }

  private void onExpenseDetailResult(ActivityResult result) {
    // 157 means the expense was changed in the detail screen
    if (result.getResultCode() == 157) {
      // The detail's 157 becomes RESULT_OK for this screen's own caller; the reload below runs for
      // every result, including a plain back press.
      setResult(Activity.RESULT_OK);
    }
    presenter.reload();
  }

  @Override
  public Context getContext() {
    return getApplicationContext();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = MyExpensesBinding.inflate(getLayoutInflater());
    setContentView(this.binding.getRoot());
    // restoreState runs before setupToolbar because the title reads presenter.getCategoryName();
    // presenter.load runs last, once the binding that its callbacks use exists.
    this.presenter = new ExpensesListPresenter(this);
    if (getIntent() != null) {
      presenter.restoreState(getIntent().getExtras());
    }
    setupToolbar();
    presenter.load();
  }

  @Override
  public void setupList() {
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
  }

  @Override
  public void showEmptyView() {
    EmptyView emptyView = findEmptyView();
    // An EmptyView is created only if none is attached yet, and it is inserted at index 0 so it is
    // drawn beneath the root's other children.
    if (emptyView == null) {
      emptyView = new EmptyView(getActivity());
      ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_PARENT);
      emptyView.setLayoutParams(params);
      binding.getRoot().addView(emptyView, 0);
    }
    // Each call sets the text from presenter.getTitle() along with the empty_tickets icon, then
    // hides the list so the empty view shows in its place.
    emptyView.showText(this.presenter.getTitle(), R.drawable.empty_tickets);
    emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    binding.recyclerView.setVisibility(View.GONE);
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
