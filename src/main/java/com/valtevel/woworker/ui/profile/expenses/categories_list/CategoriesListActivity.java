/*
 * Shows the expense categories as a staggered grid inside a collapsing toolbar and acts as the
 * view for an ExpensesCategoriesPresenter, which it builds with itself as argument. When the
 * activity starts fresh with a particular intent extra, the presenter is not created until the
 * shared element enter transition ends, and it then loads once. Otherwise the presenter is created
 * in onCreate and onResume calls load. The presenter reports back through the view methods here,
 * which show progress, fill the list, show an empty-state dialog or open the settlement, expense
 * and record screens. A settlement added from the empty-state dialog returns through the activity
 * launcher, reloads the presenter and opens that settlement's detail.
 */
package com.valtevel.woworker.ui.profile.expenses.categories_list;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.CategoriesListBinding;

import helpers.DimensionUtils;
import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.display.ScreenUtils;

import app.dialogs.DialogUtils;

import app.expenses.ExpensesCategoriesListener;
import app.expenses.ExpensesCategoriesPresenter;
import app.expenses.ExpensesCategoriesView;

import app.expenses.adapter.ExpensesCategoriesAdapter;

import androidx.activity.result.ActivityResult;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.add.SettlementAddActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;
import com.valtevel.woworker.ui.profile.expenses.settlements_list.SettlementListActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class CategoriesListActivity extends BaseActivity implements ExpensesCategoriesView {

    private CategoriesListBinding binding;
    /**
     * Null from onCreate until the transition listener creates it on the deferred path, which is
     * why onResume checks it before loading.
     */
    private ExpensesCategoriesListener presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of the inflate and setContentView below.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = CategoriesListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupToolbar();
        // The deferred path needs both no saved state and the extra. A recreated activity
        // (non-null savedInstanceState) or a launch without the extra takes the else branch.
        if (savedInstanceState == null && getIntent().hasExtra(strings.StringDecoder.decode(-9120345155688870544L))) {
            // The presenter is only created once the shared element transition has ended
            Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Posting to the main looper with a 1 ms delay runs initPresenter in a later
                    // message rather than inside the transition callback. Here this is the
                    // anonymous listener, whose private initPresenter builds the presenter.
                    new Handler(Looper.getMainLooper()).postDelayed(this::initPresenter, 1);
                    // Removing the listener makes the end callback act once, so a later end event
                    // on the same transition cannot build a second presenter.
                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }

                // Unlike the direct path, this path calls load itself because onResume has
                // already run while the presenter was still null.
                private void initPresenter() {
                    presenter = new ExpensesCategoriesPresenter(CategoriesListActivity.this);
                    presenter.load();
                }
            });
        } else {
            // No load here, because onResume runs after onCreate and loads as soon as presenter is
            // set.
            presenter = new ExpensesCategoriesPresenter(CategoriesListActivity.this);
        }
        binding.container.setVisibility(View.GONE);
    }

    /**
     * All of this styling (header gradient, collapsing toolbar colors, translated title and status
     * bar reset) runs only when a support action bar exists. The up arrow is tinted only when its
     * drawable loads.
     */
    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.ic_back_arrow,
                    null);

            if (upArrow != null) {
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Assumes the header background is a GradientDrawable, since any other drawable type
            // makes this cast throw ClassCastException. BL_TR runs the two colors from bottom-left
            // to top-right.
            GradientDrawable headerBackground = (GradientDrawable) binding.header.getBackground();
            headerBackground.setOrientation(GradientDrawable.Orientation.BL_TR);
            headerBackground.setColors(new int[]{
                    getResources().getColor(R.color.expense_items_color),
                    getResources().getColor(R.color.expenses_primary)
            });
            binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.category_counter_selected));
            binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.category_counter_selected));
            binding.collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.expense_items_color));
            binding.collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.expense_items_color));

            binding.collapsingToolbar.setTitle(
                    LanguageManager.translate(
                            strings.StringDecoder.decode(-9120345220113379984L)
                    ));

            setStatusBarDefault();
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity. The intents built from it below are
        // still started through this activity's startActivity.
        return getApplicationContext();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void showProgressMessage(String msg) {
        setProgressMessage(msg);
        showProgress();
    }

    @Override
    public void setupList() {
        int spanCount = getSpanCount();
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * Two columns when the screen width is at most dpToPx(350), three otherwise. If dpToPx(350)
     * returns 700, a 700 px wide screen gets 2 columns and a 720 px one gets 3.
     */
    private int getSpanCount() {
        return (ScreenUtils.getScreenWidth(this) <= DimensionUtils.dpToPx(350) ? 2 : 3);
    }

    @Override
    public void showAdapter(ExpensesCategoriesAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void openSettlementDetail(String text) {
        // Opens the settlement detail screen and passes the text as an extra. onSettlementAdded
        // uses it to pass the new settlement's id.
        Intent intent = new Intent(getContext(), SettlementDetailActivity.class);
        Bundle b = new Bundle();
        b.putString(strings.StringDecoder.decode(-9120345602365469328L), text);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void showEmptyState() {
        DialogUtils.showTwoButtonsDialog(this,
                LanguageManager.translate(strings.StringDecoder.decode(-9120345327487562384L)),
                LanguageManager.translate(strings.StringDecoder.decode(-9120345409091941008L)),
                LanguageManager.translate(strings.StringDecoder.decode(-9120345507876188816L)),
                LanguageManager.translate(strings.StringDecoder.decode(-9120345525056058000L)),
                this::onOptionSelected
        );
    }

    /**
     * btnClicked is not checked, so every button that reaches this callback opens the
     * add-settlement screen.
     */
    private void onOptionSelected(DialogInterface dialogInterface, int btnClicked) {
        openAddSettlement();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button first restyles the bars and hides the toolbar and list.
        // supportFinishAfterTransition then finishes, running the shared element return transition
        // if one was set up. Any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            setupStatusBarStyle();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openAddSettlement() {
        Intent intent = new Intent(getContext(), SettlementAddActivity.class);
        // The result is cast to ActivityResult; the launcher is assumed to deliver that type.
        activityLauncher.launch(intent, result -> onSettlementAdded(result));
    }

    /**
     * Called only from the up button before finishing. It tints the arrow with
     * AppUtils.primaryColor, replaces the scrim colors set in setupToolbar with
     * whatsup_background, and hides the toolbar and list for the exit.
     */
    private void setupStatusBarStyle() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.ic_back_arrow,
                    null);

            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));
            binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));
            binding.toolbar.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * filterType is passed through unchanged as an int extra. openRecordSection below does the
     * same for MyExpensesActivity under its own key.
     */
    @Override
    public void openExpensesSection(int filterType) {
        Intent intent = new Intent(getContext(), SettlementListActivity.class);
        Bundle b = new Bundle();
        b.putInt(strings.StringDecoder.decode(-9120345306012725904L), filterType);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void openRecordSection(int filterType) {
        Intent intent = new Intent(getContext(), MyExpensesActivity.class);
        Bundle b = new Bundle();
        b.putInt(strings.StringDecoder.decode(-9120345284537889424L), filterType);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null while the deferred path still waits for the transition, in which case initPresenter
        // loads instead. Otherwise each resume reloads the categories, including the return from a
        // settlement or expense screen.
        if (presenter != null) {
            presenter.load();
        }
    }

    private void onSettlementAdded(ActivityResult result) {
        // Proceeds only when the add screen returned RESULT_OK with a data intent. A cancel or a
        // missing intent leaves the list as it is.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Settlement data = (Settlement) result.getData().getSerializableExtra(strings.StringDecoder.decode(-9120345555120829072L));

            // A result without the serialized Settlement extra is ignored as well. Otherwise the
            // presenter reloads first, and then the detail screen opens with the new settlement's
            // id.
            if (data != null) {
                presenter.reload();

                openSettlementDetail(data.getId());
            }
        }
    }
}
