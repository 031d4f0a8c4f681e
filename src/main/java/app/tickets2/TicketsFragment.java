/*
 * Shows one tab of tickets in a RecyclerView and routes the user's actions through a presenter.
 * That presenter is built in onCreateView from the fragment arguments that newInstance writes. The
 * presenter calls back through the TicketsListView methods to set the adapter, show and style the
 * add, filter and attachment buttons, and switch between the list and an empty view. Add, filter,
 * detail and scan screens are started with launcher.launch, each with its own result callback. Add
 * and detail results that come back OK make the presenter reload, and filter results replace the
 * presenter's tickets.
 */
package app.tickets2;

import com.valtevel.woworker.R;
import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.TicketsBinding;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;

import com.google.zxing.integration.android.IntentIntegrator;

import app.view.Direction;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.ui.reports.list_tickets.filter_tickets.FilterTicketsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class TicketsFragment extends BaseFragment implements TicketsListView {
    private TabsTicketsActivity tabsActivity;
    private TicketsView presenter;
    private TicketsBinding binding;
    /**
     * Starts as AppUtils.primaryColor until setThemeColor replaces it. It is read when buttons are
     * tinted and when each intent is built, so a change affects only later calls.
     */
    private int themeColor = AppUtils.primaryColor;

    /**
     * position indexes types, so the menu items given to showMenuItems must be in the same order
     * as types.
     */
    private void onMenuItemSelected(ArrayList list, View view, int position) {
        openAddTicket((TypeTicket)list.get(position));
    }

    /**
     * Reached only when there is a single type, so it opens the first entry.
     */
    private void onSingleItemClick(ArrayList list, View view) {
        openAddTicket((TypeTicket)list.get(0));
    }

    private void onFilterClick(View view) {
        openFilterScreen();
    }

    private void onNewTicketClick(View view) {
        openAttachment();
    }

    /**
     * which is the index picked in the calendar-days dialog. Each day's object must be a Ticket,
     * as buildCalendarDays in TicketSections sets it.
     */
    private void onDialogTicketSelected(ArrayList days, DialogInterface dialog, int which) {
        openDetail((Ticket)((CalendarDay)days.get(which)).getObject());
    }

    private void openAddTicket(TypeTicket type) {
        Intent intent = new Intent(getActivity(), AddTicketActivity.class);
        // Sends the chosen type and the theme color as extras; the outcome returns through
        // onAddTicketResult.
        intent.putExtra(StringDecoder.decode(-9120052625466339984L), type);
        intent.putExtra(StringDecoder.decode(-9120052677005947536L), themeColor);

        launcher.launch(intent,
                result -> onAddTicketResult(result));
    }

    private void openFilterScreen() {
        Intent intent = new Intent(getActivity(), FilterTicketsActivity.class);
        // Passes the category id of the presenter's ticket type, the currently selected types and
        // the theme color.
        intent.putExtra(StringDecoder.decode(-9120052397833073296L), presenter.getTicketType().getIdTicketCategory());
        intent.putExtra(StringDecoder.decode(-9120052419307909776L), presenter.getSelectedTicketTypes());
        intent.putExtra(StringDecoder.decode(-9120052509502222992L),themeColor);

        launcher.launch(intent,
                result -> onFilterResult(result) );
    }

    /**
     * The color, mode, category and tickets are read back by TicketListPresenter through getArguments.
     */
    public static TicketsFragment newInstance(int mode, TypeTicket category, ArrayList tickets, int color) {
        TicketsFragment fragment = new TicketsFragment();
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(-9120052118660199056L), color);
        args.putInt(StringDecoder.decode(-9120052144430002832L), mode);
        args.putSerializable(StringDecoder.decode(-9120052187379675792L), category);
        args.putSerializable(StringDecoder.decode(-9120052238919283344L), tickets);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only RESULT_OK triggers a reload, so a cancelled add leaves the list as it is.
     */
    private void onAddTicketResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.reload();
        }
    }

    private void onEditTicketResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.reload();
        }
    }

    /**
     * Needs both RESULT_OK and result data. The returned ticket list goes to the presenter and,
     * when the host is a TabsTicketsActivity, to the host as well, so both hold the same filtered
     * list.
     */
    private void onFilterResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            ArrayList tickets = (ArrayList) result.getData().getSerializableExtra(StringDecoder.decode(-9120052535272026768L));

            onTicketsSaved(tickets);
            if (getActivity() instanceof TabsTicketsActivity) {
                ((TabsTicketsActivity) getActivity()).setTickets(tickets);
            }
        }
    }

    /**
     * Unlike the other callbacks, this one ignores the result code: whenever data comes back, its
     * string extra is shown through the presenter.
     */
    private void onAttachmentResult(ActivityResult result) {
        if (result.getData() != null) {
            presenter.showMessage(result.getData().getStringExtra(StringDecoder.decode(-9120052801559999120L)));
        }
    }

    @Override
    public void setupRecycler() {
        // A vertical list with dividers that match the layout manager's orientation; the adapter
        // itself arrives later through setAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(),
                layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void setAdapter(Object adapter) {
        // The presenter passes the adapter as Object, so it must be a RecyclerView.Adapter or the
        // cast fails.
        binding.recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    }

    public void onToolbarClick(View view) {
        presenter.onAddClick(view);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            binding.addButton.show();
        } else {
            binding.addButton.hide();
        }
    }

    public void onTicketsSaved(ArrayList tickets) {
        presenter.setTickets(tickets);
    }

    @Override
    public void openAttachment() {
        // The new-ticket button leads here. IntentIntegrator builds a ZXing scan intent bound to
        // this fragment, and the scan result is handled in onAttachmentResult.
        Intent intent = IntentIntegrator.forSupportFragment(this).createScanIntent();

        launcher.launch(intent,
                result -> onAttachmentResult(result) );
    }

    public void setTabsActivity(TabsTicketsActivity activity) {
        this.tabsActivity = activity;
    }

    @Override
    public void showLoading(String message) {
        setDialogMessage(message);
        showProgressDialog();
    }

    public void reloadTicketList() {
        presenter.reloadTickets();
    }

    @Override
    public void showMenuItems(ArrayList types, ArrayList menuItems) {
        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(themeColor));

        // With two or more types, the add button anchors a FAB menu whose positions index types.
        // Otherwise a plain click opens the type at index 0, so types must not be empty in that
        // branch.
        if(types.size() > 1) {
            binding.fabMenu.setMenuItems(menuItems);
            binding.fabMenu.bindAnchorView(binding.addButton);
            binding.fabMenu.setOnFABMenuSelectedListener((view, position) -> onMenuItemSelected(types, view, position) );
            binding.fabMenu.setMenuDirection(Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.category_counter_selected);
            binding.fabMenu.setMenuBackground(R.color.comment_entry_stroke);
        } else {
            binding.addButton.setOnClickListener(view -> onSingleItemClick(types, view) );
        }
    }

    @Override
    public void setFilterButtonVisible(boolean visible) {
        // The click listener is set only when the button is shown; hiding it does not remove a
        // listener set earlier.
        if (visible) {
            binding.filterButton.show();
            binding.filterButton.setOnClickListener((View.OnClickListener) view -> onFilterClick(view));
        } else {
            binding.filterButton.hide();
        }
    }

    @Override
    public void setAddButtonVisible(boolean visible) {
        if (visible) {
            binding.attachmentButton.show();
            binding.attachmentButton.setBackgroundTintList(ColorStateList.valueOf(themeColor));
            // The icon takes a fixed resource color while the background takes the theme color.
            // setSortButtonState uses the reverse pairing for its non-sortable state.
            binding.attachmentButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.category_counter_selected),
                    PorterDuff.Mode.SRC_ATOP);
            binding.attachmentButton.setOnClickListener((View.OnClickListener) view -> onNewTicketClick(view));
        } else {
            binding.attachmentButton.hide();
        }
    }

    @Override
    public void errorService(HappyException exception) {
        // Errors go to the host activity's handleError only while an activity is attached. The
        // cast expects that host to be a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void setThemeColor(int color) {
        themeColor = color;
    }

    @Override
    public void showMessageDialog(String title, String message) {
        // Skipped when the fragment is not added, since then there is no activity to show the
        // alert on.
        if (isAdded()) {
            DialogUtils.showMessageAlert((BaseActivity) getActivity(), title, message);
        }
    }

    @Override
    public void showTickets() {
        removeEmptyView(binding.getRoot());
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public TabsTicketsActivity getTabsActivity() {
        return tabsActivity;
    }

    @Override
    public void showEmpty() {
        // Reuses an empty view already in the root, so repeated calls do not stack views. A new
        // one is inserted at child index 1, which needs the root to hold at least one child
        // already.
        EmptyView emptyView = findEmptyView(binding.getRoot());

        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            binding.getRoot().addView(emptyView, 1);
        }

        emptyView.showText(LanguageManager.translate(StringDecoder.decode(-9120052329113596560L)),R.drawable.empty_tickets);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setSortButtonState(boolean sortable) {
        // When sortable, the background takes the theme color and the icon is the sort icon.
        // Otherwise the background is neutral and the active-filter icon is tinted with the theme
        // color.
        if (sortable) {
            binding.filterButton.setBackgroundTintList(ColorStateList.valueOf(themeColor));
            binding.filterButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sort, null));
            binding.filterButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.category_counter_selected),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.filterButton.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.category_counter_selected)));
            binding.filterButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_filter_active, null));
            binding.filterButton.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = TicketsBinding.inflate(inflater, container, false);
        // Both buttons start hidden until setFilterButtonVisible or setAddButtonVisible shows
        // them.
        binding.filterButton.hide();
        binding.attachmentButton.hide();
        // binding is assigned before the presenter is built from this fragment and its arguments,
        // so view methods that touch binding work from that point on.
        presenter = new TicketListPresenter(this, getArguments());
        return binding.getRoot();
    }

    @Override
    public void showConfirmDialog(ArrayList items, int position, int startIndex) {
        // The chosen index comes back as which and is resolved against the same items list in
        // onDialogTicketSelected.
        DialogUtils.showCalendarDaysDialog((BaseActivity) getActivity(), items, position,
                startIndex, false,
                (dialog, which) -> onDialogTicketSelected(items, dialog, which));
    }

    @Override
    public void openDetail(Ticket ticket) {
        // Passes the ticket, the presenter's status id and the theme color; an OK result reloads
        // the list through onEditTicketResult.
        Intent intent = new Intent(this.getContext(), DetailTicketActivity.class);
        intent.putExtra(StringDecoder.decode(-9120052702775751312L), ticket);
        intent.putExtra(StringDecoder.decode(-9120052732840522384L), presenter.getStatusId());
        intent.putExtra(StringDecoder.decode(-9120052775790195344L), themeColor);

        launcher.launch(intent,
                result -> onEditTicketResult(result));
    }
}
