/*
 * Shows a single expense as a vertical timeline list and lets the user act on it: delete it after
 * a confirmation, send a status change through a text-and-switch dialog, or open it in
 * ExpenseAddActivity for editing. The activity passes itself to ExpenseDetailPresenter, which
 * holds the expense state and drives the screen back through the ExpenseDetailView methods below.
 * A change made here, either reported by the presenter through setChangedResult or made by a
 * successful edit, sets result code 157 for the calling screen, and onActionComplete closes this
 * one.
 */
package com.valtevel.woworker.ui.profile.expenses.expense.detail;

import com.valtevel.woworker.R;
import androidx.activity.result.ActivityResult;

import app.base.BaseActivity;

import app.databinding.ExpenseDetailBinding;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.ui.profile.expenses.expense.add.ExpenseAddActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.expense.ExpenseDetailView;
import app.expense.ExpenseDetailPresenter;
import app.expense.ExpenseDetailPresenterContract;

import app.ui.timeline.TimelineAdapter;

public class ExpenseDetailActivity extends BaseActivity implements ExpenseDetailView {
  private ExpenseDetailBinding binding;
  private ExpenseDetailPresenterContract presenter;

  /**
   * Id of the one item added in onCreateOptionsMenu and matched in onOptionsItemSelected; it must
   * not equal android.R.id.home, which is checked first there.
   */
  private static final int MENU_EDIT_ID   = 1255;

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {
      // The title is built as HTML: fixed markup that embeds the hex value of
      // category_counter_selected, then the translated title, then a closing part, all rendered by
      // Html.fromHtml.
      String htmlPrefix = strings.StringDecoder.decode(-9120346280970302096L) + AppUtils.colorToHex(this, R.color.category_counter_selected) +
      strings.StringDecoder.decode(-9120346341099844240L);
      String translatedTitle = LanguageManager.translate(strings.StringDecoder.decode(-9120346353984746128L));
      String htmlSuffix = strings.StringDecoder.decode(-9120346384049517200L);

      actionBar.setTitle(Html.fromHtml(htmlPrefix + translatedTitle + htmlSuffix));

      // The back arrow is tinted with the same color through SRC_ATOP; if the drawable cannot be
      // loaded, the default up indicator is kept.
      Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
      if (upArrow != null) {
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
      }

      // The status bar and the action bar both get expense_items_color.
      setStatusBarColor(getResources().getColor(R.color.expense_items_color));
      actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.expense_items_color)));
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Confirm callback for the dialog opened from onOptionsItemSelected; dialog and which are
   * ignored and the presenter alone carries out the delete.
   */
  private void onDeleteConfirmed(DialogInterface dialog, int which) {
    presenter.deleteExpense();
  }

  /**
   * Takes the String option and the boolean from the comment dialog and passes both unchanged to
   * the presenter's changeStatus.
   */
  private void onDialogOptionSelected(String option, boolean positive) {
    presenter.changeStatus(option, positive);
  }

  private void handleActivityResult(ActivityResult result) {
    // Only RESULT_OK counts; a cancelled or failed edit screen
    // leaves the detail as it is and sets no result for the caller.
    if (result.getResultCode() != Activity.RESULT_OK) return;
    // 157 tells the calling screen that the expense was changed
    setResult(157);
    // Refetching after a successful edit brings the shown timeline in line with what
    // ExpenseAddActivity returned.
    presenter.fetchExpense();
  }

  @Override
  public void setChangedResult() {
    // Uses the same code as after an edit, so the caller's single check for 157 covers both kinds
    // of change.
    setResult(157);
  }

  @Override
  public void refreshMenu() {
    // Makes Android call onCreateOptionsMenu again, so the menu item appears or disappears when
    // presenter.isEditable() changes.
    invalidateOptionsMenu();
  }

  @Override
  public void onActionComplete() {
    finish();
  }

  @Override
  public void openExpense(Expense expense) {
    // The whole Expense goes into the extras as a Serializable rather than just a key; the result
    // of the edit screen comes back through handleActivityResult.
    Intent intent = new Intent(this, ExpenseAddActivity.class);
    Bundle extras = new Bundle();
    extras.putSerializable(strings.StringDecoder.decode(-9120346783481475728L), expense);
    intent.putExtras(extras);
    activityLauncher.launch(intent, result -> handleActivityResult(result));
  }

  @Override
  public void showProgressMessage(String message) {
    setProgressMessage(message);
    showProgress();
  }

  @Override
  public void showConfirmDialog(String message, DialogInterface.OnClickListener callback) {
    // The message comes from the caller, while the title and both button labels are translated
    // here; the callback is handed to DialogUtils unchanged.
    DialogUtils.showTwoButtonsDialog(this, LanguageManager.translate(strings.StringDecoder.decode(-9120346418409255568L)), message,
                   LanguageManager.translate(strings.StringDecoder.decode(-9120346452768993936L)),
                   LanguageManager.translate(strings.StringDecoder.decode(-9120346482833765008L)),
                   callback);
  }

  @Override
  public void showCommentDialog(boolean visible) {
    // The visible flag and both colors go to DialogUtils as given; whatever the user picks reaches
    // onDialogOptionSelected.
    DialogUtils.showTextSwitchDialog(this, LanguageManager.translate(strings.StringDecoder.decode(-9120346512898536080L)),
                                                 LanguageManager.translate(strings.StringDecoder.decode(-9120346577323045520L)),
                                                 LanguageManager.translate(strings.StringDecoder.decode(-9120346607387816592L)),
                   LanguageManager.translate(strings.StringDecoder.decode(-9120346693287162512L)), visible, getResources().getColor(R.color.expense_items_color),
                                 getResources().getColor(R.color.settings_footer_link), (option, positive) -> onDialogOptionSelected(option, positive), true);
  }

  @Override
  public void errorService(HappyException exception) {
    handleError(exception);
  }

  @Override
  public void finishLoading() {
    dismissProgress();
  }

  @Override
  public Context getContext() {
    // Returns the application context, not the activity; getActivity is the one to use where an
    // activity is needed.
    return getApplicationContext();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = ExpenseDetailBinding.inflate(getLayoutInflater());
    setContentView(this.binding.getRoot());
    // The presenter has to exist before setupToolbar and restoreState, since the calls that follow
    // and its view callbacks depend on it.
    this.presenter = new ExpenseDetailPresenter(this);
    setupToolbar();
    if (getIntent() != null) {
      // restoreState reads the caller's extras before loadExpense, so the load runs with that
      // state; with no intent the presenter loads without restored state.
      presenter.restoreState(getIntent().getExtras());
    }
    presenter.loadExpense();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The item is added only when the presenter reports the expense as editable; returning true
    // still lets the menu be shown, empty or not.
    if (presenter.isEditable()) {
      MenuItem editItem = menu.add(Menu.NONE, MENU_EDIT_ID, 1, LanguageManager.translate(strings.StringDecoder.decode(-9120346817841214096L)));
      SpannableString spannable = new SpannableString(LanguageManager.translate(strings.StringDecoder.decode(-9120346847905985168L)));
      // The span colors the whole title, from index 0 to its length, in the same color as the
      // tinted icon.
      spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.category_counter_selected)), 0, spannable.length(), 0);
      editItem.setIcon(R.drawable.ic_remove_session);
      editItem.getIcon().setColorFilter(getResources().getColor(R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
      editItem.setTitle(spannable);
      editItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    // This item leads to a delete confirmation, and on the positive button onDeleteConfirmed calls
    // presenter.deleteExpense; the method then goes on to super.
    if (item.getItemId() == MENU_EDIT_ID) {
      String message = LanguageManager.translate(strings.StringDecoder.decode(-9120346877970756240L));
      showConfirmDialog(message, (dialog, which) -> onDeleteConfirmed(dialog, which));
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setAdapter(TimelineAdapter adapter) {
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void setupList() {
    // The layout manager gets the activity itself through getActivity, not the application context
    // from getContext.
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
