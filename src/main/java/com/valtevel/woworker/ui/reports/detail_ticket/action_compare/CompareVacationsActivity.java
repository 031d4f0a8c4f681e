/*
 * Screen for comparing vacations. It wires a ComparePresenter to a layout with two spinners, a
 * legend area, an options row and a list, and hands those widgets to the presenter through the
 * CompareView methods. The presenter drives the screen by calling back into it, for example
 * setLegends to add the option selector, whose picks return through loadData, and setHeaderText to
 * style the toolbar. Changing either spinner, directly or with its previous and next buttons, asks
 * the presenter to refresh, except for each spinner's first selection. The menu's save item
 * appears once the presenter holds a comparative and opens a colour list dialog.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import app.base.BaseActivity;

import app.databinding.ActivityCompareVacationsBinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.events.CategorySelectionListener;
import app.components.ProgressController;
import strings.StringDecoder;

import java.util.ArrayList;

public class CompareVacationsActivity extends BaseActivity implements CompareView, CategorySelectionListener {

    private CompareContract presenter;
    private ActivityCompareVacationsBinding binding;
    /**
     * Null until the presenter calls setLegends; getProgressController and onBackPressed can both
     * see that null.
     */
    private ProgressController calendarView;
    /**
     * Read when setLegends and setHeaderText run, so setColor has to come first to affect them.
     */
    private int color = AppUtils.primaryColor;
    /**
     * Each flag turns true on its spinner's first selection. Until then, changes do not refresh
     * and the arrow buttons do nothing.
     */
    private boolean firstSpinnerSelected = false;
    private boolean secondSpinnerSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompareVacationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.comparativeList.setLayoutManager(layoutManager);
        presenter = new ComparePresenter(this, getIntent());

        binding.previousFirstButton.setColorFilter(AppUtils.primaryColor);
        binding.previousFirstButton.setOnClickListener(this::movePreviousFirst);

        binding.firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first selection comes from the initial setup and does not trigger a refresh
                if (firstSpinnerSelected)
                    presenter.refresh();
                firstSpinnerSelected = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.nextFirstButton.setColorFilter(AppUtils.primaryColor);
        binding.nextFirstButton.setOnClickListener(this::moveNextFirst);

        binding.previousSecondButton.setColorFilter(AppUtils.primaryColor);
        binding.previousSecondButton.setOnClickListener(this::movePreviousSecond);

        binding.secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (secondSpinnerSelected)
                    presenter.refresh();
                secondSpinnerSelected = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.nextSecondButton.setColorFilter(AppUtils.primaryColor);
        binding.nextSecondButton.setOnClickListener(this::moveNextSecond);
    }

    /**
     * Steps the second spinner forward unless it is on the last position; with 12 entries at
     * position 11, nothing happens. setSelection fires onItemSelected, which refreshes through the
     * presenter.
     */
    private void moveNextSecond(View view) {
        int position = binding.secondSpinner.getSelectedItemPosition();
        if (this.secondSpinnerSelected && position < binding.secondSpinner.getCount() - 1) {
            binding.secondSpinner.setSelection(position + 1);
        }
    }

    /**
     * Steps back unless already at position 0, and the move refreshes like a manual pick.
     */
    private void movePreviousSecond(View view) {
        int position = binding.secondSpinner.getSelectedItemPosition();
        if (this.secondSpinnerSelected && position > 0) {
            binding.secondSpinner.setSelection(position - 1);
        }
    }

    /**
     * Same stepping as moveNextSecond, for the first spinner.
     */
    private void moveNextFirst(View view) {
        int position = binding.firstSpinner.getSelectedItemPosition();
        if (this.firstSpinnerSelected && position < binding.firstSpinner.getCount() - 1) {
            binding.firstSpinner.setSelection(position + 1);
        }
    }

    /**
     * Same stepping as movePreviousSecond, for the first spinner.
     */
    private void movePreviousFirst(View view) {
        int position = binding.firstSpinner.getSelectedItemPosition();
        if (this.firstSpinnerSelected && position > 0) {
            binding.firstSpinner.setSelection(position - 1);
        }
    }

    @Override
    public RecyclerView getLegendList() {
        return binding.comparativeList;
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    /**
     * Shows the shared progress display with the message; finishLoading dismisses it.
     */
    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void showSpinners() {
        binding.spinnersLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The first spinner serves as the month spinner and the second as the year spinner.
     */
    @Override
    public Spinner getMonthSpinner() {
        return binding.firstSpinner;
    }

    @Override
    public Spinner getYearSpinner() {
        return binding.secondSpinner;
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    /**
     * Returns the application context, which setLegends also hands to the ProgressController.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public LinearLayout getLegendContainer() {
        return binding.legendContainer;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void showComparativeList() {
        // The list is shown and the empty view hidden here, and showEmpty does the reverse; the
        // renderer calls this when it has rows.
        binding.emptyView.setVisibility(View.GONE);
        binding.comparativeList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.comparativeList.setVisibility(View.GONE);
    }

    @Override
    public ProgressController getProgressController() {
        return calendarView;
    }

    /**
     * Creates the option selector with this activity as its selection listener and the current
     * colour. mapItems needs at least one item, since the first becomes the initial option. Each
     * call adds another selector to the options container.
     */
    @Override
    public void setLegends(ArrayList mapItems) {
        calendarView = new ProgressController(getContext(), mapItems, this, this.color);
        calendarView.setInitialOption(mapItems.get(0));
        binding.optionsContainer.addView(calendarView);
    }

    /**
     * The activity closes only when no selector exists or the selector reports empty. Otherwise
     * the back press is taken with no further action.
     */
    @Override
    public void onBackPressed() {
        if (calendarView == null || calendarView.isEmpty()) {
            finish();
        }
    }

    /**
     * Items given to setLegends must be CompanyArea, because the selection is cast to it; its id
     * goes to the presenter to load data.
     */
    @Override
    public void onCategorySelected(Object areaSelected) {
        presenter.loadData(((CompanyArea) areaSelected).getId());
    }

    /**
     * Styles the toolbar with a white HTML title and a white-tinted icon: the back arrow for
     * iconType 1, the close icon for any other value. The action bar and status bar take the
     * current colour. Nothing is styled when no action bar is available.
     */
    @Override
    public void setHeaderText(String textToDisplay, int iconType) {
        setToolbar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        Drawable upArrow;
        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-9120043537315541648L) + AppUtils.colorToHex(this, R.color.white) + StringDecoder.decode(-9120043597445083792L) + textToDisplay + StringDecoder.decode(-9120043610329985680L)));

            if (iconType == 1)
                upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            else
                upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_white_24px, null);

            if (upArrow != null) {
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The mask drops the alpha byte before formatting, so 0x80FF8800 becomes 0xFF8800 and
            // the bar colour uses red, green and blue alone.
            String colorString = String.format(StringDecoder.decode(-9120043644689724048L), color & 0x00ffffff);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorString)));
            setStatusBarColor(color);
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.compare_report_menu, menu);
        return true;
    }

    /**
     * The save item opens a colour list dialog with the presenter's title, legend data and the
     * current colour. The event still goes on to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.compare_save)
            DialogUtils.showColorListDialog(this, presenter.getTitle(), presenter.getLegendData(), color);

        return super.onOptionsItemSelected(item);
    }

    /**
     * The save item stays hidden while the presenter holds no comparative. refreshMenu invalidates
     * the menu so this check can run again.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean defaultReturn = super.onPrepareOptionsMenu(menu);
        MenuItem saveCompare = menu.findItem(R.id.compare_save);
        if (presenter == null || presenter.getComparative() == null) {
            saveCompare.setVisible(false);
        } else {
            saveCompare.setVisible(true);
            saveCompare.getIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        return defaultReturn;
    }
}
