/*
 * Displays a vacation calendar screen as the view side of a presenter. onCreate builds a
 * collapsing gradient header and a hidden list, then creates VacationCalendarPresenterImpl, which
 * drives the screen back through the VacationCalendarView methods. The presenter is created at
 * once, or only after the shared-element enter transition ends when the activity starts fresh with
 * a particular intent extra, so presenter can still be null early on. Two color resource fields,
 * switchable by useAlternateColors, tint the header, FAB and request button, and give the color
 * passed to the add-ticket screen. Both child screens report back through one result handler,
 * which reloads the calendar on success.
 */
package com.valtevel.woworker.ui.profile.vacations;

import com.valtevel.woworker.R;
import app.base.BaseActivity;


import app.databinding.VacationsBinding;

import app.util.LanguageManager;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.ui.profile.vacations.vacation_request.ListVacationsRequestActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import app.view.Direction;

import java.io.Serializable;
import java.util.ArrayList;

public class VacationsActivity extends BaseActivity implements VacationCalendarView {

    private VacationsBinding binding;

    private VacationCalendarPresenter presenter;

    /**
     * Start and end colors of the header gradient. They are resolved each time a view is styled,
     * so useAlternateColors must run before styling for the change to show.
     */
    private int primaryColorRes = R.color.vacations_gradient_start;
    private int accentColorRes = R.color.vacations_gradient_end;
    /**
     * Acts only when the presenter exists and its ticket GUID is empty. It then recolors the back
     * arrow, sets both scrims to the background color, and hides the toolbar, FAB, request button
     * and list before the screen finishes with its exit transition.
     */
    private void setupEmptyLayout() {
        if (presenter != null && TextUtils.isEmpty(presenter.getTicketGuid())) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
                if (arrow != null) {
                    arrow.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(arrow);
                }
            }

            binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));
            binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));
            binding.toolbar.setVisibility(View.GONE);
            binding.fab.hide();
            binding.requestButton.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared result handler for the add-ticket and vacation-request screens. Any result code other
     * than RESULT_OK leaves the calendar untouched.
     */
    private void onAddTicketResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            presenter.reloadCalendar();
        }
    }

    /**
     * Static so that the anonymous transition listener in onCreate can set the presenter on the
     * outer activity once the enter transition has finished.
     */
    static void assignPresenter(VacationsActivity target, VacationCalendarPresenter p) {
        target.presenter = p;
    }


    private void onFabMenuItemClick(ArrayList reports, View view, int position) {
        this.openAddTicket(reports, position);
    }

    private void onFabClick(ArrayList reports, View view) {
        this.openAddTicket(reports, 0);
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        openVacationRequests(presenter.getCalendar());
    }

    private void onRequestButtonClick(View view) {
        presenter.openVacationRequests();
    }

    /**
     * Passes the chosen report, cast to Serializable, together with the resolved primary color
     * int. position must be a valid index into reports.
     */
    protected void openAddTicket(ArrayList reports, int position) {
        Intent intent = new Intent(getActivity(), AddTicketActivity.class);
        intent.putExtra(StringDecoder.decode(-9120339361777988240L), (Serializable)reports.get(position));
        intent.putExtra(StringDecoder.decode(-9120339413317595792L), this.getContext().getResources().getColor(this.primaryColorRes));
        resultLauncher.launch(intent, result -> onAddTicketResult(result));
    }

    @Override
    public void showCalendarList() {
        binding.placeholderView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * When showFab is false nothing changes, so the FAB stays hidden as onCreate left it. With two
     * or more reports, a menu anchored to the FAB opens upward and each menu position maps to the
     * same report index; for example, picking item 2 of 3 opens reports.get(2). With exactly one
     * report, a plain click opens reports.get(0).
     */
    @Override
    public void setupFab(boolean showFab, ArrayList listReports, ArrayList fabMenuItems) {
        if (showFab) {
            binding.fab.show();
            binding.fab.setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(this.primaryColorRes)));

            if (listReports.size() > 1) {
                binding.fabMenu.setMenuItems(fabMenuItems);
                binding.fabMenu.bindAnchorView(binding.fab);
                binding.fabMenu.setOnFABMenuSelectedListener((view, position) -> this.onFabMenuItemClick(listReports, view, position));
                binding.fabMenu.setMenuDirection(Direction.UP);
                binding.fabMenu.setTitleVisible(true);
                binding.fabMenu.setShowOverlay(true);
                binding.fabMenu.setOverlayBackground(R.color.category_counter_selected);
                binding.fabMenu.setMenuBackground(R.color.comment_entry_stroke);
            } else {
                binding.fab.setOnClickListener((view) -> this.onFabClick(listReports, view));
            }
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAdapter(Object adapter) {
        // The adapter arrives as Object and is cast here, so the presenter must hand over a
        // RecyclerView.Adapter.
        binding.recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    }

    @Override
    public int getPrimaryColor() {
        return this.getContext().getResources().getColor(primaryColorRes);
    }

    /**
     * Only a true isManager shows and styles the button; false leaves its visibility as it was. A
     * click is forwarded to presenter.openVacationRequests.
     */
    @Override
    public void showRequestButton(boolean isManager) {
        if (isManager) {
            binding.requestButton.setVisibility(View.VISIBLE);
            binding.requestButton.setText(LanguageManager.translate(StringDecoder.decode(-9120339439087399568L)));
            binding.requestButton.setColorButton(this.getResources().getColor(this.primaryColorRes));
            binding.requestButton.applyStyle();
            binding.requestButton.setThrottledClickListener((view) -> this.onRequestButtonClick(view));
        }
    }

    /**
     * Sends the calendar and the presenter's ticket GUID. The result returns through the same
     * handler used after adding a ticket.
     */
    @Override
    public void openVacationRequests(ResponseVacationsCalendar vacationsCalendar) {
        Intent intent = new Intent(getActivity(), ListVacationsRequestActivity.class);
        intent.putExtra(StringDecoder.decode(-9120339297353478800L), vacationsCalendar);
        intent.putExtra(StringDecoder.decode(-9120339340303151760L), presenter.getTicketGuid());
        resultLauncher.launch(intent, result -> onAddTicketResult(result));
    }

    /**
     * Styles the whole header, not only the title. When an action bar exists, it tints the back
     * arrow and paints a bottom-left-to-top-right gradient from primary to accent; the app bar
     * background must be a GradientDrawable or the cast fails. Titles use a fixed color, while the
     * scrims take the primary color.
     */
    @Override
    public void setHeaderTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (arrow != null) {
                arrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            GradientDrawable grad = (GradientDrawable) binding.appBar.getBackground();
            grad.setOrientation(GradientDrawable.Orientation.BL_TR);
            grad.setColors(new int[]{getResources().getColor(this.primaryColorRes),
                    getResources().getColor(this.accentColorRes)});
        }
        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.category_counter_selected));
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.category_counter_selected));
        binding.collapsingToolbar.setStatusBarScrimColor(getResources().getColor(this.primaryColorRes));
        binding.collapsingToolbar.setContentScrimColor(getResources().getColor(this.primaryColorRes));
        binding.collapsingToolbar.setTitle(title);

        this.setStatusBarDefault();
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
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
     * Returns the application context, so Toasts and color lookups go through it. Use getActivity
     * wherever an Activity is required.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Both ends get the same color, which makes the header gradient flat. Views that are already
     * styled keep their old colors until they are styled again.
     */
    @Override
    public void useAlternateColors() {
        this.primaryColorRes = R.color.tickets_default_color;
        this.accentColorRes = R.color.tickets_default_color;
    }

    /**
     * Calls super first, then clears and hides the header views through setupEmptyLayout before
     * the transition-aware finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setupEmptyLayout();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A window feature must be requested before content is set, so this call stays ahead of
        // setContentView.
        getWindow().requestFeature(12);

        binding = VacationsBinding.inflate(this.getLayoutInflater());

        this.setContentView(binding.getRoot());
        this.setSupportActionBar(binding.toolbar);
        this.setHeaderTitle(LanguageManager.translate(StringDecoder.decode(-9120339168504459920L)));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // The list stays hidden until showCalendarList and the FAB until setupFab, so neither
        // appears before the presenter supplies data.
        binding.recyclerView.setVisibility(View.GONE);

        binding.fab.hide();
        // The deferred path runs only on a fresh start with no saved state and when the launching
        // intent carries the extra. On recreation, or without the extra, the presenter is made
        // immediately.
        if (bundle == null && this.getIntent().hasExtra(StringDecoder.decode(-9120339232928969360L))) {
            Transition sharedTransition = this.getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    (new Handler(Looper.getMainLooper())).postDelayed(() -> initPresenter(), 1L);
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

                private void initPresenter() {
                    assignPresenter(VacationsActivity.this, new VacationCalendarPresenterImpl(VacationsActivity.this, getIntent()));
                }
            });
        } else {
            presenter = new VacationCalendarPresenterImpl(this, this.getIntent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow performs the same clean-up as back, but without calling
        // super.onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            setupEmptyLayout();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void collapseHeader() {
        binding.appBar.setExpanded(false, false);
        ViewCompat.setNestedScrollingEnabled(binding.contentView, false);
    }

    @Override
    public void showDayDialog(ArrayList cellDays, int selectedCell, int totalDays) {
        // Confirming the dialog opens vacation requests with the presenter's current calendar.
        DialogUtils.showCalendarDaysDialog((BaseActivity) this.getActivity(), cellDays, selectedCell, totalDays, true, (dialog, which) -> this.onDialogConfirm(dialog, which));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
