/*
 * Hosts the meeting-room picker screen and turns the presenter's view calls into widget setup,
 * dialogs and progress display. onCreate inflates the layout, creates the presenter and calls
 * start, which calls back setupRoomClicks and setupSearch and then asks for the room list. Search
 * submissions, search clears and child clicks are forwarded to the presenter as filter updates or
 * room clicks. A confirmed join goes back to the presenter, and the chosen room is returned to the
 * calling activity through returnRoom, which sets a result carrying the room and finishes the
 * screen.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import meetingroom.BookingView;

import meetingroom.SelectorMeetingRoomPresenterContract;

import adapters.MeetingRoomAdapter;

import app.databinding.SelectorMeetingRoomBinding;

import app.util.LanguageManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Lets the user pick a meeting room from a grouped list that can be filtered with a search box.
 */
public class SelectorMeetingRoomActivity extends BaseActivity implements BookingView {

    private SelectorMeetingRoomBinding binding;
    private SelectorMeetingRoomPresenterContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectorMeetingRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The binding must already be inflated here, because presenter.start calls setupRoomClicks
        // and setupSearch, which use it.
        presenter = new SelectorMeetingRoomPresenter(this);

        setupToolbar();
        presenter.start();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate(strings.StringDecoder.decode(-9120022006644486800L)));

            // ResourcesCompat may return null, so the back arrow is tinted with the primary colour
            // and installed only when a drawable exists.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private boolean onSearchSubmitted(final TextView v, final int actionId, final KeyEvent event) {
        // Only the IME search action applies the typed text as a filter; other editor actions are
        // ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String query = v.getText().toString();
            presenter.applyFilter(query, true);
        }
        // Returning false reports the action as not consumed, so the editor's default handling
        // still runs.
        return false;
    }

    private void onSearchCleared() {
        // Clearing the box applies a fixed decoded string with the search flag false; the
        // presenter stores it and rebuilds the list if rooms are loaded.
        presenter.applyFilter(strings.StringDecoder.decode(-9120022221392851600L), false);
    }

    private boolean onChildSelected(final ExpandableListView parent,
                                    final View v,
                                    final int groupPosition,
                                    final int childPosition,
                                    final long id) {
        // The presenter resolves the positions against the adapter's current, possibly filtered,
        // data.
        presenter.onRoomClick(groupPosition, childPosition);
        // False tells the list the click was not consumed by this listener.
        return false;
    }

    private void onJoinConfirmed(final MeetingRoom room, final DialogInterface dialog, final int which) {
        // Confirming the dialog asks the presenter to request selection of this room; the result
        // comes back through returnRoom.
        presenter.selectRoom(room);
    }

    @Override
    public void setupSearch() {
        AppUtils.tintEditText(binding.searchBar);

        binding.searchBar.setOnEditorActionListener((v, actionId, event) -> onSearchSubmitted(v, actionId, event));
        binding.searchBar.setListener(this::onSearchCleared);
    }

    @Override
    public void setupRoomClicks() {
        binding.listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onChildSelected(parent, v, groupPosition, childPosition, id));
    }

    @Override
    public void setAdapter(final MeetingRoomAdapter adapter) {
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void showJoinConfirmation(final String message, final MeetingRoom room) {
        // The title is a fixed decoded string, while the message comes from the presenter and both
        // button labels are translated; the lambda captures the room so the positive action knows
        // which room to select.
        DialogUtils.showTwoButtonsDialog(getHostActivity(),
                strings.StringDecoder.decode(-9120022156968342160L),
                message,
                LanguageManager.translate(strings.StringDecoder.decode(-9120022161263309456L)),
                LanguageManager.translate(strings.StringDecoder.decode(-9120022191328080528L)),
                (dialog, which) -> onJoinConfirmed(room, dialog, which));
    }

    @Override
    public void showProgressMessage(final String message) {
        // The message is set before the loading indicator is shown, so it appears with it.
        setProgressMessage(message);
        showLoading();
    }

    @Override
    public void expandGroups(final int size) {
        // Expands groups 0 to size-1; the presenter passes the group count of the list it just
        // built, so with 3 areas groups 0, 1 and 2 open.
        for (int group = 0; group < size; ++group) {
            binding.listView.expandGroup(group);
        }
    }

    @Override
    public void errorService(final HappyException happyException) {
        handleError(happyException);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // The application context is returned, so the repository built from it does not hold this
        // activity.
        return getApplicationContext();
    }

    @Override
    public void showAlert(final String title, final String message) {
        DialogUtils.showMessageAlert(this, title, message);
    }

    @Override
    public void returnRoom(final MeetingRoom room) {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        // The room is serialized into the result extras under a fixed key for the caller to read.
        extras.putSerializable(strings.StringDecoder.decode(-9120022101133767312L), room);
        intent.putExtras(extras);
        // The result uses the fixed code 156, and finish closes the picker right after.
        setResult(156, intent);
        finish();
    }

    public SelectorMeetingRoomActivity getHostActivity() {
        // Used as the host activity for the confirmation dialog.
        return this;
    }
}
