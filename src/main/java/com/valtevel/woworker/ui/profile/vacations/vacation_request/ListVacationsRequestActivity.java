/*
 * Shows the list of vacation request days and a floating button for creating tickets, driven by
 * VacationRequestPresenterImpl. onCreate inflates the binding, hides the button and builds the
 * presenter, which immediately calls back into setupToolbar, setAdapter and possibly
 * showAddTicketButton. Choosing a ticket type launches AddTicketActivity through resultLauncher.
 * An OK result from it makes this screen return OK and close. Tapping a day opens
 * DetailTicketActivity for that day's ticket guid.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import androidx.activity.result.ActivityResult;
import app.base.BaseActivity;
import app.databinding.VacationRequestBinding;
import strings.StringDecoder;
import app.view.Direction;
import app.util.LanguageManager;
import app.calendar.CalendarDayAdapter;
import app.calendar.CalendarDayListView;
import app.calendar.VacationRequestPresenterContract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.Serializable;
import java.util.ArrayList;

public class ListVacationsRequestActivity extends BaseActivity implements CalendarDayListView {

    /* Views */
    private VacationRequestBinding binding;

    /* Presenter */
    private VacationRequestPresenterContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = VacationRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The button is called once here in onCreate, and a different call is made on it in
        // showAddTicketButton.
        binding.fab.hide();

        // The presenter calls back into this view from its constructor, through setupToolbar,
        // setAdapter and possibly showAddTicketButton. The binding must therefore already be
        // inflated at this point.
        presenter = new VacationRequestPresenterImpl(this, getIntent());

        // The layout manager is attached after the presenter has already set the adapter; the
        // RecyclerView lays out items only once both are present.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void showLoadingMessage(String message) {
        // The message is set before the progress indicator is shown, so the indicator appears with
        // the new text.
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void setAdapter(CalendarDayAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity; the presenter and interactor
        // use it for resources, the cache and user data.
        return getApplicationContext();
    }

    /**
     * With more than one ticket type, the button anchors a menu built from menuItems, and the
     * selected value i indexes arrTicket. The presenter gives each selectable entry an id equal to
     * its position in that list. With a single type, a plain click opens index 0. arrTicket always
     * has at least one entry here, because the presenter calls this only after adding a selectable
     * entry.
     */
    @Override
    public void showAddTicketButton(ArrayList arrTicket, ArrayList menuItems) {

        binding.fab.show();
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.base_color)));

        if (arrTicket.size() > 1) {
            binding.fabMenu.setMenuItems(menuItems);
            binding.fabMenu.bindAnchorView(binding.fab);
            binding.fabMenu.setOnFABMenuSelectedListener((view, i) -> onFabMenuItemSelected(arrTicket, view, i));
            binding.fabMenu.setMenuDirection(Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.blackOpacity_55);
            binding.fabMenu.setMenuBackground(R.color.white);

        } else {
            binding.fab.setOnClickListener(view -> onFabClicked(arrTicket, view));
        }

    }

    private void onFabClicked(ArrayList arrTicket, View view) {
        openAddTicket(arrTicket, 0);
    }

    private void onFabMenuItemSelected(ArrayList arrTicket, View view, int i) {

        openAddTicket(arrTicket, i);
    }

    /**
     * Passes the chosen ticket type, which must be Serializable, and the base color as an int to
     * the add-ticket screen.
     */
    protected void openAddTicket(ArrayList arrTicket, int i) {
        Intent intent = new Intent(getActivity(), AddTicketActivity.class);
        intent.putExtra(StringDecoder.decode(-9120338236496556688L), (Serializable) arrTicket.get(i));
        int color = this.getContext().getResources().getColor(R.color.base_color);
        intent.putExtra(StringDecoder.decode(-9120338288036164240L), color);

        // The result is delivered to onAddTicketResult.
        resultLauncher.launch(intent, (result) -> onAddTicketResult(result));
    }

    private void onAddTicketResult(ActivityResult result) {
        // Any result other than OK leaves this list open and unchanged.
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * This opens the ticket detail screen for the given guid, and the code passes a fixed value of
     * 10 alongside it.
     */
    @Override
    public void openTicketDetail(String ticketGuid) {
        Intent intent = new Intent(this, DetailTicketActivity.class);

        Bundle b = new Bundle();
        b.putString(StringDecoder.decode(-9120338313805968016L), ticketGuid);
        b.putString(StringDecoder.decode(-9120338361050608272L), String.valueOf(10));

        // The guid and the fixed value travel as one Bundle of string extras.
        intent.putExtras(b);

        startActivity(intent);
    }

    @Override
    public void setupToolbar(int color) {

        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // The title is HTML that wraps the translated text in a color taken from
            // blackOpacity_55 and converted to hex; the back arrow below is tinted with the same
            // color.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-9120338064697864848L) + AppUtils.colorToHex(this, R.color.blackOpacity_55) + StringDecoder.decode(-9120338124827406992L) + LanguageManager.translate(StringDecoder.decode(-9120338137712308880L)) + StringDecoder.decode(-9120338176367014544L)));
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_back);
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.blackOpacity_55), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeButtonEnabled(true);

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);

            // Masking with 0xffffff keeps only the RGB bits and drops alpha, so 0x80FF8800 becomes
            // 0xFF8800. The decoded pattern formats that value, and Color.parseColor turns the
            // string back into the bar's background color.
            String transformedString = String.format(StringDecoder.decode(-9120338210726752912L), (ContextCompat.getColor(this, color) & 0xffffff));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(transformedString)));
            // The status bar uses the resource color directly, without the alpha masking applied
            // to the action bar.
            setStatusBarColor(getResources().getColor(color));

        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
