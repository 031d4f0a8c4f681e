/*
 * Shows ticket categories as a grid of two equal columns and opens the ticket tabs screen for the
 * tapped category. The presenter is built in onCreate, except on a fresh start carrying a
 * particular intent extra. In that case it is built and refreshed only after the shared-element
 * enter transition ends. onResume refreshes whenever a presenter exists, so in the transition case
 * the first resume loads nothing and the transition listener performs the first load instead. Both
 * ways out, back and the home button, reset toolbar styling before finishing with the exit
 * transition.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.ListCategoriesBinding;

import app.util.LanguageManager;
import app.util.AppUtils;

import app.display.ScreenUtils;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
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
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.ColorUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class ListCategoriesActivity extends BaseActivity implements ListCategoriesView {

    private ListCategoriesBinding binding;
    /**
     * Usable width in pixels: the screen width minus 12 dp. Each grid child gets columnWidth /
     * columnCount.
     */
    private int columnWidth;
    private int columnCount;

    /**
     * Null until created. In the transition path it stays null until the enter transition ends.
     */
    private CategoriesPresenterContract presenter;


    private int getColumnCount() {

        return 2;
    }

    /**
     * Recolors the up arrow to the primary color, switches both scrims to the background color,
     * and hides the toolbar and grid just before the screen finishes. Does nothing when there is
     * no action bar.
     */
    private void resetToolbarStyle() {

        ActionBar ac = getSupportActionBar();
        if (ac != null) {

            Drawable upArrow = this.getResources().getDrawable(R.drawable.ic_back_arrow);
            upArrow.setColorFilter(ColorUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            ac.setHomeAsUpIndicator(upArrow);

            this.binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(this.getContext(), R.color.whatsup_background));
            this.binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this.getContext(), R.color.whatsup_background));

            this.binding.toolbar.setVisibility(View.GONE);
            this.binding.categoriesGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without an action bar. The header background must be a GradientDrawable, or the
     * cast throws. Its gradient runs bottom-left to top-right, from the default tickets color to
     * the gradient end color.
     */
    public void configureToolbar() {

        Drawable upArrow = this.getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);

        ActionBar ac = getSupportActionBar();
        if (ac != null) {

            ac.setHomeAsUpIndicator(upArrow);
            ac.setDisplayShowHomeEnabled(true);
            ac.setDisplayHomeAsUpEnabled(true);

            GradientDrawable gradientDrawable = (GradientDrawable) this.binding.header.getBackground();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradientDrawable.setColors(
                    new int[]{getResources().getColor(R.color.tickets_default_color), getResources().getColor(R.color.categories_gradient_end)}
            );

            this.binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.category_counter_selected));
            this.binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.category_counter_selected));

            this.binding.collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.tickets_default_color));
            this.binding.collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.tickets_default_color));
            this.binding.collapsingToolbar.setTitle(LanguageManager.translate(StringDecoder.decode(-9120036639598064272L)));

            this.setStatusBarDefault();
        }
    }

    @Override
    public void openTickets(TypeTicket typeTicket) {
        Intent intent = new Intent(this, TabsTicketsActivity.class);
        intent.putExtra(StringDecoder.decode(-9120036678252769936L), typeTicket);
        intent.putExtra(StringDecoder.decode(-9120036729792377488L), getResources().getColor(R.color.tickets_default_color));

        startActivity(intent);
    }

    @Override
    public GridLayout getGrid() {

        return this.binding.categoriesGrid;
    }

    @Override
    public void addCategoryView(LinearLayout view) {

        // Example: on a 1080 px screen where 12 dp is 36 px, columnWidth is 1044, so each of the
        // two children is 522 px wide. Heights wrap their content.
        view.setLayoutParams(new ViewGroup.LayoutParams(columnWidth / columnCount, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.binding.categoriesGrid.addView(view);
    }

    @Override
    public void showLoading(String message) {

        this.setProgressMessage(message);
        this.showProgress();
    }

    @Override
    public void errorService(HappyException ex) {

        this.handleError(ex);
    }

    @Override
    public void finishLoading() {

        this.dismissProgress();
    }

    /**
     * Returns the application context, which the presenter passes to the data source for cache and
     * login lookups.
     */
    @Override
    public Context getContext() {

        return this.getApplicationContext();
    }

    @Override
    public void showCategories() {

        this.binding.emptyView.setVisibility(View.GONE);
        this.binding.categoriesGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {

        this.binding.emptyView.setVisibility(View.VISIBLE);
        this.binding.categoriesGrid.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        this.resetToolbarStyle();
        this.supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before content is set, so this has to precede
        // setContentView.
        this.getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);

        this.binding = ListCategoriesBinding.inflate(getLayoutInflater());


        this.setContentView(this.binding.getRoot());
        setToolbar(this.binding.toolbar);

        this.columnWidth = ScreenUtils.getScreenWidth(this) - AppUtils.dpToPx(12);
        this.columnCount = getColumnCount();
        this.binding.categoriesGrid.setColumnCount(this.columnCount);
        this.binding.categoriesGrid.setRowCount(2);

        this.configureToolbar();


        // Only a fresh start carrying this extra defers loading. After a recreation, the presenter
        // is built directly and loaded from onResume.
        if (savedInstanceState == null && this.getIntent().hasExtra(StringDecoder.decode(-9120036575173554832L))) {

            Transition t = this.getWindow().getSharedElementEnterTransition();
            t.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {

                    // The 1 ms post moves presenter creation and the first refresh to a later pass
                    // of the main loop, rather than running them inside the transition callback.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            ListCategoriesActivity.this.presenter = new CategoriesPresenter(ListCategoriesActivity.this, getIntent());
                            ListCategoriesActivity.this.presenter.refresh();
                        }
                    }, 1);

                    // Removes itself so this load happens only once.
                    t.removeListener(this);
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
            });
        } else {

            this.presenter = new CategoriesPresenter(this, this.getIntent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow follows the same exit path as back, but skips the default back handling.
        if (item.getItemId() == android.R.id.home) {

            resetToolbarStyle();
            this.supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter is null until the deferred creation in the transition path, so that early
        // resume does not load.
        if (this.presenter != null) this.presenter.refresh();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
