/*
 * Shows a month's stories as a scrolling timeline and acts as the view that an EventsPresenter
 * drives. onCreateView builds the presenter, hands it the fragment arguments and asks it to load
 * the current month. The presenter then calls back here to show progress, list or refresh stories,
 * open dialogs and start other screens. Adding an event or opening a story's detail goes through
 * the inherited launcher, and certain result codes make the fragment reload the current month.
 * Events can also be handed to the device calendar through an insert intent.
 */
package app.events;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.StoriesBinding;

import app.calendar2.CalendarCellDay;

import app.util.DateUtils;
import app.util.LanguageManager;

import app.dialogs.DialogUtils;

import androidx.activity.result.ActivityResult;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class StoryListFragment extends BaseFragment implements TimelineCalendarView {
    /**
     * Assigned in onCreateView, so every method that touches binding views needs the view to have
     * been created first.
     */
    private StoriesBinding binding;
    /**
     * Created in onCreateView with this fragment as its view; it is never replaced after that.
     */
    private EventsPresenterContract presenter;
    /**
     * Null until the first showCalendarStories call, so indexOfStory and toggleFavourite must not
     * run before data has been shown.
     */
    private StoryTimelineAdapter adapter;

    /**
     * The area and category come from the lambda built in setAddEventTarget, and the clicked view
     * is not used.
     */
    private void onAddEventClicked(CompanyArea area, Category category, View view) {
        openAddEvent(area, category);
    }

    /**
     * position indexes dayObject's story list as shown in the dialog. The dialog is dismissed
     * before navigating. Stories the presenter lets the user edit open the detail screen directly
     * with a translated state label, and the rest are passed back to the presenter to open.
     */
    private void onDayStorySelected(CalendarCellDay dayObject, DialogInterface dialog, int position) {
        Story story = (Story) dayObject.getStories().get(position);
        dialog.dismiss();
        if (presenter.canEdit(story)) {
            openStoryDetail(story, LanguageManager.translate(strings.StringDecoder.decode(-9119929235350893200L)));
        } else {
            presenter.openStory(story);
        }
    }

    /**
     * Positive-button handler of the dialog from showDialog; the view argument is ignored.
     */
    private void onAddToCalendarClicked(String title, String startDate, String endDate, View view) {
        addToCalendar(title, startDate, endDate);
    }

    /**
     * Used as the dialog's second button handler, so that button runs no action of its own.
     */
    private static void ignoreClick(View view) {

    }

    /**
     * The two arguments are read back when onCreateView passes getArguments() to
     * presenter.restoreState, so these keys must match what restoreState expects.
     */
    public static StoryListFragment newInstance(CompanyArea area, Category category) {
        StoryListFragment fragment = new StoryListFragment();

        Bundle args = new Bundle();
        args.putSerializable(strings.StringDecoder.decode(-9119927809421750928L), area);
        args.putSerializable(strings.StringDecoder.decode(-9119927830896587408L), category);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A reload happens only for result code 129 or RESULT_OK (-1). A cancelled result (0) or any
     * other code leaves the list as it is.
     */
    private void onAddEventResult(ActivityResult result) {
        if (result.getResultCode() == 129 || result.getResultCode() == Activity.RESULT_OK) {
            presenter.loadCurrentMonth(false);
        }
    }

    /**
     * Only codes 122 and 109 reload the month, so RESULT_OK from the detail screen does not
     * refresh the list.
     */
    private void onDetailResult(ActivityResult result) {
        if (result.getResultCode() == 122 || result.getResultCode() == 109) {
            presenter.loadCurrentMonth(false);
        }
    }

    @Override
    public void showDialog(String title, String startDate, String endDate) {
        // The message is two translated labels, each followed by a date formatted with its own
        // pattern: the first label goes with the start date and the second with the end date.
        String message = LanguageManager.translate(strings.StringDecoder.decode(-9119928303342989968L)) + strings.StringDecoder.decode(-9119928329112793744L) + DateUtils.formatDate(startDate, strings.StringDecoder.decode(-9119928341997695632L))
                + strings.StringDecoder.decode(-9119928427897041552L) + LanguageManager.translate(strings.StringDecoder.decode(-9119928449371878032L)) + strings.StringDecoder.decode(-9119928466551747216L) + DateUtils.formatDate(endDate, strings.StringDecoder.decode(-9119928479436649104L));
        // The host activity is cast to BaseActivity, so this throws ClassCastException if the
        // fragment sits in any other activity.
        DialogUtils.showMessageDialog(
                (BaseActivity) getActivity(),
                title,
                message,
                null,
                LanguageManager.translate(strings.StringDecoder.decode(-9119928565335995024L)),
                LanguageManager.translate(strings.StringDecoder.decode(-9119928651235340944L)),
                AppUtils.primaryColor,
                (view) -> onAddToCalendarClicked(title, startDate, endDate, view),
                StoryListFragment::ignoreClick,
                true
        );
    }

    @Override
    public int indexOfStory(String uuid) {
        // Returns the adapter's index in its full story list. This is not a row position: the
        // filter and calendar rows come first.
        return adapter.indexOfStory(uuid);
    }

    @Override
    public void openAddEvent(CompanyArea area, Category category) {
        // The result is routed to onAddEventResult, which decides from the result code whether to
        // reload.
        Intent addEventIntent = new Intent(getActivity(), AddEventActivity.class);
        addEventIntent.putExtra(strings.StringDecoder.decode(-9119928243213447824L), area);
        addEventIntent.putExtra(strings.StringDecoder.decode(-9119928264688284304L), category);
        launcher.launch(addEventIntent, this::onAddEventResult);
    }

    /**
     * Builds an insert intent on CalendarContract.Events.CONTENT_URI with the title, start time in
     * millis, an end time, a boolean flag, an int flag, the default time zone's display name and
     * the app's primary color.
     */
    public void addToCalendar(String title, String startDate, String endDate) {
        Intent intent = new Intent(strings.StringDecoder.decode(-9119928681300112016L));
        intent.setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(strings.StringDecoder.decode(-9119928805854163600L), title);
        intent.putExtra(strings.StringDecoder.decode(-9119928831623967376L), DateUtils.toMillis(startDate));

        // If endDate is empty, the start millis are stored under a different extra key than the
        // one used for a real end date. No end time is derived in that case.
        if (TextUtils.isEmpty(endDate)) {
            intent.putExtra(strings.StringDecoder.decode(-9119928874573640336L), DateUtils.toMillis(startDate));
        } else {
            intent.putExtra(strings.StringDecoder.decode(-9119928917523313296L), DateUtils.toMillis(endDate));
        }

        intent.putExtra(strings.StringDecoder.decode(-9119928951883051664L), false);
        intent.putExtra(strings.StringDecoder.decode(-9119928981947822736L), 1);
        // getDisplayName() gives the human-readable zone name for the default locale, not the zone
        // ID.
        intent.putExtra(strings.StringDecoder.decode(-9119929020602528400L), TimeZone.getDefault().getDisplayName());
        intent.putExtra(strings.StringDecoder.decode(-9119929080732070544L), AppUtils.primaryColor);

        AndroidApplication.instanceCount = 1;
        startActivity(intent);
    }

    @Override
    public FloatingActionButton getFab() {
        // Exposes the binding's button to the presenter. It is only valid after onCreateView.
        return binding.fab;
    }

    @Override
    public void showProgressMessage(String text) {
        // The text is set before the dialog is shown, so the dialog appears with its message
        // already in place.
        setDialogMessage(text);
        showProgressDialog();
    }

    @Override
    public void showAddButton() {
        binding.fab.show();
    }

    @Override
    public void setAddEventTarget(CompanyArea area, Category category) {
        // Each call replaces the previous listener. The area and category are captured at this
        // moment, so later clicks open the add screen for the last target set.
        binding.fab.setOnClickListener((view) -> onAddEventClicked(area, category, view));
    }

    @Override
    public void errorService(HappyException exception) {
        // getActivity() is null while the fragment is detached, and in that case the error is
        // dropped silently.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void showCalendarStories(ArrayList calendarItems, Calendar date) {
        // The first call creates the adapter, which keeps a reference to calendarItems. Later
        // calls keep the same adapter and replace its contents through updateStories.
        if (adapter == null) {
            adapter = new StoryTimelineAdapter(
                    getActivity(),
                    presenter.getCategory(),
                    calendarItems,
                    presenter,
                    date
            );
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.updateStories(calendarItems, date);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showSummary(CalendarCellDay dayObject) {
        // Lists the tapped day's stories. Picking one is handled by onDayStorySelected, which also
        // closes the dialog.
        DialogUtils.showStoryListDialog(
                (BaseActivity) getActivity(),
                dayObject,
                (dialog, position) -> onDayStorySelected(dayObject, dialog, position)
        );
    }

    @Override
    public void openStoryDetail(Story story, String state) {
        // Carries the story id, the state label passed in, two boolean flags set to false, the
        // event id and event-date id, the whole story object and the story's own state. The result
        // goes to onDetailResult.
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        intent.putExtra(strings.StringDecoder.decode(-9119927869551293072L), story.getId());
        intent.putExtra(strings.StringDecoder.decode(-9119927899616064144L), state);
        intent.putExtra(strings.StringDecoder.decode(-9119927933975802512L), false);
        intent.putExtra(strings.StringDecoder.decode(-9119927981220442768L), false);
        intent.putExtra(strings.StringDecoder.decode(-9119928045644952208L), story.getEventId());
        intent.putExtra(strings.StringDecoder.decode(-9119928080004690576L), story.getIdEventDate());
        intent.putExtra(strings.StringDecoder.decode(-9119928131544298128L), story);
        intent.putExtra(strings.StringDecoder.decode(-9119928187378872976L), story.getState());
        launcher.launch(intent, this::onDetailResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = StoriesBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        presenter = new EventsPresenter(this);
        // The presenter is restored from the arguments before it is asked to set up the add button
        // or load data, so those calls run after the area and category are available to it.
        presenter.restoreState(this.getArguments());
        presenter.setupAddButton();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        // The layout manager is attached before loadCurrentMonth, so the RecyclerView can lay out
        // the adapter that showCalendarStories creates.
        binding.recyclerView.setLayoutManager(layoutManager);
        presenter.loadCurrentMonth(true);
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));

        return rootView;
    }

    @Override
    public void showConfirmDialog(String title, DialogInterface.OnClickListener listener) {
        // The translated text is the dialog title, and the caller's title becomes its message; the
        // single translated button fires the given listener.
        DialogUtils.showOneButtonDialog(
                (BaseActivity) getActivity(),
                LanguageManager.translate(strings.StringDecoder.decode(-9119929127976710800L)),
                title,
                LanguageManager.translate(strings.StringDecoder.decode(-9119929205286122128L)),
                listener
        );
    }

    @Override
    public void toggleFavourite(int index) {
        // index is a data index; the adapter shifts it past the filter and calendar rows when it
        // notifies the change.
        adapter.toggleFavourite(index);
    }

    @Override
    public FABRevealMenu getRevealMenu() {
        return binding.revealMenu;
    }
}
