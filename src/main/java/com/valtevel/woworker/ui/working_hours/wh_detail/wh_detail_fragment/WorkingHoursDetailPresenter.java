/*
 * Drives a paged list of working-hours intervals. The constructor builds the model and recovers
 * state from a saved bundle or from the launching intent. It shows any saved records at once, then
 * asks the model for the first page. The model calls back into onIntervalsLoaded, which turns raw
 * intervals into typed rows and passes them to renderList; renderList creates the adapter on first
 * use and updates it afterwards. pageIndex, pageLimit and endReached are shared by loadData,
 * onIntervalsLoaded and the footer retry listener, and status changes are forwarded to the two
 * listeners the owner supplies.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import workinghours2.WorkingHoursModel;
import workinghours2.WorkingHoursModelImpl;
import workinghours2.WorkingHoursPresenterContract;

import adapter.IntervalAdapter;
import app.workinghours.adapter.IntervalAdapterApi;
import app.workinghours.adapter.IntervalItem;
import app.workinghours.adapter.WorkingHoursAdapter;

import workinghours.WorkingHoursUpdateListener;

import app.workhours.dialog.WorkingHoursListener;

import app.util.DateUtils;
import app.util.LanguageManager;
import app.util.AppLogger;

import strings.StringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class WorkingHoursDetailPresenter implements WorkingHoursPresenterContract, WorkingHoursListener {

    private final WorkingHoursModel model;
    private final WorkingHoursDetailView view;
    private final WorkingHoursListener statusListener;
    private final WorkingHoursUpdateListener statusCallback;

    /**
     * Set by restoreState, readIntent, onStatusLoaded, setStatusAndReload or updateStatus, and
     * read by the edit, add and upcoming checks and by both adapters.
     */
    private ResponseWorkingHoursStatus status;
    /**
     * Null until the first non-empty row list is rendered; it is cast to IntervalAdapterApi
     * wherever data is pushed, so both adapter types built in createAdapter have to implement that
     * interface or the casts fail.
     */
    private RecyclerView.Adapter adapter;
    private final ResponseLogin loginData;

    /**
     * Assigned only in the constructor, from the model's saved records for the current listMode.
     */
    private ArrayList intervals;
    /**
     * Recomputed by updateAddPermission for each page in list mode 0, but handed to the adapter
     * only when the adapter is first created.
     */
    private boolean canAdd;
    /**
     * True when state came from the launching intent rather than a saved bundle; it narrows
     * editing to the status interval and makes the upcoming and add checks compare against
     * initialInterval.
     */
    private boolean isFromIntent;
    /**
     * Only readIntent sets this; when present, loading is limited to that interval's day, or to
     * its week when it has no day.
     */
    private Interval initialInterval;

    private final int initialOffset = 0;
    private final int pageSize = 50;
    private final int hiddenDuration = 1000;

    private String logTag = WorkingHoursDetailPresenter.class.getSimpleName();

    /**
     * Mode 0 is the grouped view with a top row, day headers and a loading footer; any other value
     * renders plain interval rows through IntervalAdapter.
     */
    private int listMode = 0;

    private int pageIndex = 0;
    /**
     * The page size requested from the model; a page shorter than this marks the end of the list.
     */
    private int pageLimit = pageSize;
    private boolean endReached = false;

    public WorkingHoursDetailPresenter(
            WorkingHoursDetailView view,
            WorkingHoursListener statusListener,
            WorkingHoursUpdateListener statusCallback,
            Bundle dataBundle,
            Intent intent) {

        this.view = view;
        this.statusListener = statusListener;
        this.statusCallback = statusCallback;
        // Default caller tag; when a bundle exists it is replaced by the bundle value, appended to
        // logTag and passed to the model.
        String callerTag = StringDecoder.decode(-9119991830204265104L);

        if (dataBundle != null) {
            callerTag = dataBundle.getString(StringDecoder.decode(-9119991864564003472L), StringDecoder.decode(-9119991907513676432L));
            logTag += StringDecoder.decode(-9119991941873414800L) + callerTag;
        }

        AppLogger.logDebug(logTag, StringDecoder.decode(-9119991950463349392L));
        // The model has to exist before appendTag, setPresenter and the restore or read step,
        // because readIntent calls model.saveSetting.
        model = new WorkingHoursModelImpl(view.getContext());

        AppLogger.logDebug(logTag, StringDecoder.decode(-9119992019182826128L));

        model.appendTag(callerTag);
        model.setPresenter(this);
        loginData = model.getUserData();

        // A bundle means the screen is being recreated, so listMode and status come from it and
        // initialInterval stays null; otherwise both come from the intent.
        if (dataBundle != null) {
            restoreState(dataBundle);
        } else {
            readIntent(intent);
        }

        // For the general list, cached records are shown at once as a silent load. pageIndex is
        // set back to 0 because onIntervalsLoaded advanced it, so the request below still fetches
        // the first page.
        if (initialInterval == null) {
            intervals = model.getSavedRecords(listMode);
            if (intervals != null) {
                onIntervalsLoaded(intervals, true);
                pageIndex = 0;
            }
        }

        loadData(true, true);
    }

    /**
     * True when there is no adapter, the adapter holds no intervals, or its last interval is on
     * another day. Example: if the last shown interval and the new page's first interval share a
     * day, no duplicate header is added.
     */
    private boolean isDifferentDay(Interval interval) {
        return adapter == null
                || ((IntervalAdapterApi) adapter).getIntervals().size() <= 0
                || !((IntervalAdapterApi) adapter).getLastInterval().getDay()
                .equals(interval.getDay());
    }

    /**
     * Requires a status whose config allows edition (value 1). When opened from an intent, the
     * given interval must also have the id of the status interval; since && binds tighter than ||,
     * the null check on interval only guards that id comparison.
     */
    private boolean isEditAllowed(Interval interval) {
        return status != null
                && status.getWorkingHoursConfig().getAllowEdition() == 1
                && (!isFromIntent
                || interval != null
                && Objects.equals(status.getInterval().getId(), interval.getId()));
    }

    /**
     * An interval can be upcoming only when not clocked in. With an initial day, it is upcoming
     * when the status interval's day is not past. With an initial week, it is upcoming when the
     * status week matches and the given interval is null or not past, or else when the current
     * calendar week matches. Without an initial interval, it is upcoming when there is no status
     * interval or its day is not past.
     */
    private boolean isUpcoming(Interval interval) {
        boolean isUpcoming = false;
        if (!status.isClockedIn()) {
            if (isFromIntent && initialInterval != null) {

                if (!TextUtils.isEmpty(initialInterval.getDay())) {

                    Date currentDay = DateUtils.parse(status.getInterval().getDay(), StringDecoder.decode(-9119992452974523024L));
                    if (!DateUtils.isPast(currentDay)) {
                        isUpcoming = true;
                    }
                } else if (DateUtils.getWeekOfYear(DateUtils.parse(status.getInterval().getDay(), StringDecoder.decode(-9119992500219163280L))) == initialInterval.getWeek()) {
                    if (interval == null || !DateUtils.isPast(DateUtils.parse(interval.getDay(), StringDecoder.decode(-9119992547463803536L)))) {
                        isUpcoming = true;
                    }
                } else if (DateUtils.getWeekOfYear(Calendar.getInstance().getTime()) == initialInterval.getWeek()) {
                    isUpcoming = true;
                }
            } else {
                if (status.getInterval() == null ||
                        !DateUtils.isPast(DateUtils.parse(status.getInterval().getDay(), StringDecoder.decode(-9119992594708443792L)))) {
                    isUpcoming = true;
                }
            }
        }
        return isUpcoming;
    }

    /**
     * Placeholder used as the top row when the first interval is upcoming or there is none.
     */
    private Interval createHiddenInterval() {
        Interval interval = new Interval();
        interval.setDuration(hiddenDuration);
        interval.setHideInterval(true);
        return interval;
    }

    private Interval createHeaderInterval(String date) {
        Interval interval = new Interval();
        interval.setDay(date);
        interval.setHeader(true);
        return interval;
    }

    private View.OnClickListener createClickListener() {
        return this::onRetryClicked;
    }

    /**
     * Example: with pageLimit 50, a page of 50 leaves endReached false; a page of 49 sets it true,
     * and callers then drop the footer listener so no further page is requested.
     */
    private boolean updateEndReached(int size) {
        endReached = size < pageLimit;
        return endReached;
    }

    /**
     * Fetches the next page without clearing the list, with the loading indicator shown.
     */
    private void onRetryClicked(View v) {
        loadData(false, true);
    }

    /**
     * size is the raw interval count used for end detection, while intervals is the built row
     * list. In mode 0 the rows always include the footer, so the empty branch is reached only in
     * other modes; it shows the empty state only when nothing is displayed yet.
     */
    private void renderList(int size, ArrayList intervals) {

        if (intervals.size() > 0) {
            view.setEmptyState(false);
            if (adapter == null) {

                adapter = createAdapter(intervals);
                view.getRecyclerView().setAdapter(adapter);
            } else {
                ((IntervalAdapterApi) adapter).updateData(status, intervals);
            }

            if (updateEndReached(size)) {
                ((IntervalAdapterApi) adapter).setFooterListener(null);
            }
        } else {

            if (adapter == null || adapter.getItemCount() == 0) {
                view.setEmptyState(true);
            } else {

                if (updateEndReached(size)) {
                    ((IntervalAdapterApi) adapter).setFooterListener(null);
                }
            }
        }
    }

    private void restoreState(Bundle dataBundle) {

        listMode = dataBundle.getInt(StringDecoder.decode(-9119992100787204752L));
        status = (ResponseWorkingHoursStatus) dataBundle.getSerializable(StringDecoder.decode(-9119992139441910416L));
        // Cleared so the edit and add checks use their unrestricted rules after recreation.
        isFromIntent = false;
    }

    private void readIntent(Intent intent) {

        initialInterval = (Interval) intent.getSerializableExtra(StringDecoder.decode(-9119992229636223632L));
        if (initialInterval != null) {
            // A setting flag is saved on the model whenever an initial interval arrives.
            model.saveSetting(true);
        }

        status = (ResponseWorkingHoursStatus) intent.getSerializableExtra(StringDecoder.decode(-9119992268290929296L));
        isFromIntent = true;
    }

    /**
     * With an initial interval, this sets the title and a date range and requests mode 0;
     * otherwise it requests listMode with fixed range strings. resetList and showLoading are
     * passed straight to the model.
     */
    private void loadData(boolean resetList, boolean showLoading) {
        AppLogger.logDebug(logTag, StringDecoder.decode(-9119992641953084048L));

        if (initialInterval != null) {

            String initialDay, finalDay;

            if (!TextUtils.isEmpty(initialInterval.getDay())) {
                Date dateOfInterval = DateUtils.parse(initialInterval.getDay(), StringDecoder.decode(-9119992736442364560L));
                view.setTitle(DateUtils.formatDate(dateOfInterval, StringDecoder.decode(-9119992783687004816L)));

                initialDay = DateUtils.formatDate(dateOfInterval, StringDecoder.decode(-9119992856701448848L));
                // A day-scoped view uses the same date as the first and last day of the range.
                finalDay = initialDay;
            } else {
                Date weekStartDate = DateUtils.getDateOfWeek(initialInterval.getWeek(), initialInterval.getYear());
                view.setTitle(LanguageManager.translate(StringDecoder.decode(-9119992903946089104L)) + StringDecoder.decode(-9119992925420925584L) + initialInterval.getWeek()
                        + StringDecoder.decode(-9119992934010860176L) + DateUtils.formatDate(weekStartDate, StringDecoder.decode(-9119992946895762064L)));

                initialDay = DateUtils.formatDate(weekStartDate, StringDecoder.decode(-9119992994140402320L));

                // Adding 6 days to the week's start gives an inclusive range of seven calendar
                // days.
                Date weekEndDate = DateUtils.addDays(weekStartDate, 6);
                finalDay = DateUtils.formatDate(weekEndDate, StringDecoder.decode(-9119993041385042576L));
            }

            model.requestUpdate(0, pageIndex, pageLimit, initialDay, finalDay, showLoading, resetList);

        } else {
            model.requestUpdate(
                    listMode,
                    pageIndex,
                    pageLimit,
                    StringDecoder.decode(-9119993088629682832L),
                    StringDecoder.decode(-9119993092924650128L),
                    showLoading,
                    resetList
            );
        }
    }

    /**
     * Clears the shown intervals and reattaches the retry footer listener, which renderList may
     * have removed at the end of the list.
     */
    private void resetAdapter() {
        if (adapter != null) {
            ((IntervalAdapterApi) adapter).clearIntervals();
            ((IntervalAdapterApi) adapter).setFooterListener(createClickListener());
        }
    }

    /**
     * Mode 0 uses WorkingHoursAdapter, with this presenter as listener and callbacks that open the
     * planned register or request records by interval id. Other modes use IntervalAdapter, whose
     * click handler reads the Interval from the clicked view's tag.
     */
    private RecyclerView.Adapter createAdapter(ArrayList list) {

        if (listMode == 0) {
            return new WorkingHoursAdapter(
                    view.getActivity(),
                    loginData,
                    list,
                    status,
                    canAdd,
                    this,
                    createClickListener(),
                    new WorkingHoursAdapter.IntervalActionListener() {
                        @Override
                        public void onOpenPlannedRegister() {
                            view.openPlannedRegister();
                        }

                        @Override
                        public void onRecordsRequested(Interval interval) {
                            model.requestRecords(interval.getId());
                        }
                    }
            );
        } else {
            return new IntervalAdapter(
                    view.getActivity(),
                    list,
                    listMode,
                    status,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Interval interval = (Interval) v.getTag();
                            view.onIntervalSelected(interval);
                        }
                    },
                    createClickListener()
            );
        }
    }

    /**
     * Starts false and stays false if the register button is hidden, or if availability is not
     * allowed and the config type is not 1. Without an intent restriction it becomes true. When
     * clocked in, the day or week of the status interval has to match the initial interval. When
     * not clocked in, a day view needs the initial day to be past and a week view needs the
     * current week.
     */
    private void updateAddPermission(Interval firstItem) {
        canAdd = false;

        if (status.isHideRegisterButton()) return;

        if (!status.isAvailabilityAllowed()
                && status.getWorkingHoursConfig().getType() != 1) return;

        if (isFromIntent && initialInterval != null) {
            if (status.isClockedIn()) {
                if (!TextUtils.isEmpty(initialInterval.getDay())) {
                    if (status.getInterval().getDay().equals(initialInterval.getDay())) {
                        canAdd = true;
                    }
                } else {
                    Date currentDate = DateUtils.parse(status.getInterval().getDay(), StringDecoder.decode(-9119992358485242512L));
                    int currentWeek = DateUtils.getWeekOfYear(currentDate);
                    if (currentWeek == initialInterval.getWeek()) {
                        canAdd = true;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(initialInterval.getDay())) {

                    Date startDay = DateUtils.parse(initialInterval.getDay(), StringDecoder.decode(-9119992405729882768L));
                    if (DateUtils.isPast(startDay)) {
                        canAdd = true;
                    }
                } else {
                    int currentNextWeek = DateUtils.getWeekOfYear(Calendar.getInstance().getTime());
                    if (currentNextWeek == initialInterval.getWeek()) {
                        canAdd = true;
                    }
                }
            }
        } else {
            canAdd = true;
        }
    }

    /**
     * Stores the status and forwards it to statusListener; if a callback was supplied, it is given
     * the status and asked to refresh.
     */
    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus status) {
        this.status = status;
        statusListener.onStatusLoaded(status);
        if (statusCallback != null) {
            statusCallback.setStatus(status);
            statusCallback.refresh();
        }
    }

    @Override
    public void onDialogClosed() {

    }

    @Override
    public boolean isEndReached() {
        return endReached;
    }

    @Override
    public void reloadSilently() {
        // Keeps the list and shows no loading indicator; pageIndex is not reset, so this fetches
        // the next page.
        loadData(false, false);
    }

    @Override
    public ResponseWorkingHoursStatus getStatus() {
        return status;
    }

    @Override
    public void setStatusAndReload(ResponseWorkingHoursStatus status) {
        // Paging goes back to the first page with the default size before the full reload.
        this.status = status;
        pageIndex = 0;
        pageLimit = pageSize;
        loadData(true, true);
    }

    @Override
    public void onIntervalsLoaded(ArrayList intervals, boolean silentLoad) {
        AppLogger.logDebug(logTag, StringDecoder.decode(-9119993122989421200L));

        // Silent loads, such as the cached records shown by the constructor, clear the adapter
        // first so rows are not appended twice.
        if (silentLoad) resetAdapter();

        if (adapter != null) {
            ((IntervalAdapterApi) adapter).setLoading(false);
        }

        view.setCanLoadMore(true);
        view.stopRefreshing();

        // Row types: 1 day header, 2 interval, 3 loading footer, 4 top row
        if (listMode == 0) {
            ArrayList<IntervalItem> items = new ArrayList<>();

            Interval firstItem = null;
            if (intervals.size() > 0) {
                firstItem = (Interval) intervals.get(0);
            }

            updateAddPermission(firstItem);

            Interval upcomingInterval = createHiddenInterval();

            // The top row shows the first interval itself only when it is not upcoming; otherwise
            // it shows the hidden placeholder.
            if (firstItem != null && !isUpcoming(firstItem)) {
                upcomingInterval = firstItem;
            }

            if (pageIndex == 0 && canAdd) {
                IntervalItem hiddenIntervalRow = new IntervalItem(upcomingInterval, 4);
                items.add(hiddenIntervalRow);
            }

            for (int i = 0; i < intervals.size(); i++) {
                Interval temporal = (Interval) intervals.get(i);
                // A page's first row is compared only with the adapter's last interval. Later rows
                // get a header only when they differ from both that interval and the previous
                // row's formatted day.
                if (i == 0) {

                    if (isDifferentDay(temporal)) {
                        IntervalItem header = new IntervalItem(createHeaderInterval(temporal.getDay()), 1);
                        items.add(header);
                    }
                } else {

                    String left = DateUtils.formatDate(
                            ((Interval) intervals.get(i - 1)).getDay(),
                            StringDecoder.decode(-9119993200298832528L),
                            StringDecoder.decode(-9119993247543472784L)
                    );
                    String right = DateUtils.formatDate(
                            temporal.getDay(),
                            StringDecoder.decode(-9119993333442818704L),
                            StringDecoder.decode(-9119993380687458960L)
                    );
                    if (isDifferentDay(temporal) && DateUtils.areDifferentDays(left, right)) {
                        IntervalItem header = new IntervalItem(createHeaderInterval(temporal.getDay()), 1);
                        items.add(header);
                    }
                }

                // Only the first interval of the first page can be marked editable.
                if (i == 0 && pageIndex == 0 && isEditAllowed(firstItem)) {
                    temporal.setAllowEdit(true);
                }

                items.add(new IntervalItem(temporal, 2));
            }

            items.add(new IntervalItem(null, 3));
            renderList(intervals.size(), items);
        } else {
            ArrayList<IntervalItem> items = new ArrayList<>();
            for (Interval interval : (ArrayList<Interval>) intervals) {
                IntervalItem item = new IntervalItem(interval, 2);
                items.add(item);
            }
            renderList(intervals.size(), items);
        }

        // Advanced after every delivered page, including empty ones, so the next loadData asks for
        // the following page.
        pageIndex++;
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void reloadCurrentStatus() {
        // Reuses the stored status, so the effect is a full reload from the first page.
        setStatusAndReload(status);
    }

    @Override
    public void finishLoading() {
        view.stopRefreshing();
        view.finishLoading();
    }

    /**
     * Resets only pageIndex; pageLimit keeps its current value.
     */
    public void refresh() {
        if (model != null) {
            pageIndex = 0;
            loadData(true, true);
        }
    }

    @Override
    public void startLoading(String message, boolean firstLoad) {
        view.showLoading(message);
    }

    /**
     * Same forwarding as onStatusLoaded, except that the callback is not asked to refresh.
     */
    public void updateStatus(ResponseWorkingHoursStatus status) {

        this.status = status;
        statusListener.onStatusLoaded(status);
        statusCallback.setStatus(status);
    }
}
