/*
 * Turns a ResponseComparative into rows for the comparison list. There is one header row for the
 * response's user, covering each day of a chosen range, and one row per compared user whose days
 * line up with the header's. Header days are coloured from the response's calendar entries. Each
 * other row takes its colours from that user's matches, falling back to the header day's secondary
 * colour, and its matches are merged into runs of requested periods. load must supply the range
 * before anything is built; the adapter is created on the first load with rows and refreshed after
 * that.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import app.base.BaseActivity;

import app.util.DateUtils;

import comparison.ComparativeAdapter;
import comparison.ComparativeItemView;

import strings.StringDecoder;

import android.text.TextUtils;
import android.view.View;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.ComparativeDay;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.beans.ComparativeRequest;
import com.valtevel.woworker.dto.response.ResponseComparative;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ComparativeRenderer {

    private CompareView view;
    private ResponseComparative response;
    /**
     * Passed unchanged to both comparative dialogs this class opens.
     */
    private final int typeId;
    /**
     * Mode 1 also places the header row in the legend container. The value is passed on to the
     * adapter and the dialogs.
     */
    private int mode;
    private ComparativeAdapter adapter;
    /**
     * Range given to the last load call. buildHeaderItem reads these fields, so load sets them
     * before building.
     */
    private String startDate;
    private String endDate;

    public ComparativeRenderer(CompareView view, ResponseComparative response, int typeId, int mode) {
        this.view = view;
        this.response = response;
        this.typeId = typeId;
        this.mode = mode;
    }

    /**
     * Colours one header day from every calendar entry whose range contains date. A request entry
     * sets the primary colour only when its status equals the user's request status id, and a
     * later matching one overwrites it. A non-request entry fills the primary colour only while it
     * is empty and always overwrites the secondary. For example, non-request entries A then B on
     * one day give primary A and secondary B.
     */
    private void applyDayColors(ResponseComparative response, Date date, ComparativeDay comparativeDay) {
        for (CalendarDay calendarDay : (ArrayList<CalendarDay>) response.getCalendar()) {
            Date innerStart = DateUtils.parse(calendarDay.getStartDate(), StringDecoder.decode(-9120042884480512656L));
            Date innerEnd = DateUtils.parse(calendarDay.getEndDate(), StringDecoder.decode(-9120042931725152912L));

            if (DateUtils.isBetween(innerStart, innerEnd, date)) {
                if (calendarDay.isRequest()) {
                    if (response.getUser().getRequestStatusId() == calendarDay.getStatus()) {
                        comparativeDay.setPrimaryColor(calendarDay.getColor());
                    }
                } else {
                    if (TextUtils.isEmpty(comparativeDay.getPrimaryColor())) {
                        comparativeDay.setPrimaryColor(calendarDay.getColor());
                    }
                    comparativeDay.setSecondaryColor(calendarDay.getColor());
                }
            }
        }
    }

    /**
     * The first calendar entry whose status equals the user's request status id gives the colour.
     * With none, the request keeps no colour.
     */
    private void applyRequestColor(ResponseComparative response, ComparativeRequest comparativeRequest) {
        for (CalendarDay calendarDay : (ArrayList<CalendarDay>) response.getCalendar()) {
            if (calendarDay.getStatus() == response.getUser().getRequestStatusId()) {
                comparativeRequest.setColor(calendarDay.getColor());
                break;
            }
        }
    }

    /**
     * Linear search by exact string equality, so header day strings must be in the same form as
     * match dates. Returns null when the user has no match that day.
     */
    private Comparative.ComparativeMatch findMatch(ArrayList<Comparative.ComparativeMatch> matches, String date) {
        for (Comparative.ComparativeMatch match : matches) {
            if (date.equals(match.getDate()))
                return match;
        }
        return null;
    }

    /**
     * One row per compared user, in response order. Its days copy the header's days one for one,
     * so the columns line up.
     */
    private ArrayList buildItems(ComparativeItem header, ResponseComparative response) {
        ArrayList<ComparativeItem> data = new ArrayList<>();

        for (Comparative comparative : (ArrayList<Comparative>) response.getComparatives()) {
            ComparativeItem current = new ComparativeItem();
            current.setName(comparative.getName());
            current.setEmail(comparative.getEmail());
            current.setImage(comparative.getImage());
            current.setAdmin(comparative.getIsAdmin());
            current.setUserAvailability(comparative.getUserAvailability());
            current.setEnabled(comparative.getEnabled());
            buildRequestedPeriods(comparative, current);

            ArrayList<ComparativeDay> comparativeDays = new ArrayList<>();
            for (ComparativeDay referenceDay : header.getComparativeDays()) {
                ComparativeDay day = new ComparativeDay();
                day.setDay(referenceDay.getDay());
                Comparative.ComparativeMatch match = findMatch(comparative.getMatches(), referenceDay.getDay());
                // A match colours the day with its own colour and keeps the header's secondary
                // colour beside it. Without a match, the header's secondary colour becomes the
                // primary, so a day marked by a non-request entry still shows on that row.
                if (match != null) {
                    day.setPrimaryColor(match.getColor());
                    if (!TextUtils.isEmpty(referenceDay.getSecondaryColor())) {
                        day.setSecondaryColor(referenceDay.getSecondaryColor());
                    }
                } else if (!TextUtils.isEmpty(referenceDay.getSecondaryColor())) {
                    day.setPrimaryColor(referenceDay.getSecondaryColor());
                }
                comparativeDays.add(day);
            }
            current.setComparativeDays(comparativeDays);
            data.add(current);
        }

        return data;
    }

    /**
     * Builds the row for the response's user: one requested period spanning the whole loaded
     * range, coloured by applyRequestColor, and one day entry per date.
     */
    private ComparativeItem buildHeaderItem(ResponseComparative response) {
        ComparativeItem item = new ComparativeItem();
        item.setHeader(true);
        item.setName(response.getUser().getName());
        item.setEmail(response.getUser().getEmail());
        item.setImage(response.getUser().getImage());
        item.setAdmin(response.getUser().getIsAdmin());
        item.setUserAvailability(response.getUser().getUserAvailability());
        item.setEnabled(response.getUser().getEnabled());

        ArrayList<ComparativeRequest> periods = new ArrayList<>();
        ComparativeRequest request = new ComparativeRequest();

        request.setStartRequestDate(startDate);
        request.setEndRequestDate(endDate);
        applyRequestColor(response, request);

        periods.add(request);
        item.setRequestedPeriods(periods);

        // The loop stops when the cursor reaches the day after the end, so the end day itself is
        // included, e.g. start 1st and end 4th gives the 1st to the 4th. If the end is before the
        // start, the loop never ends.
        Date startDate = DateUtils.parse(this.startDate, StringDecoder.decode(-9120042648257311376L));
        Date endDate = DateUtils.addDays(DateUtils.parse(this.endDate, StringDecoder.decode(-9120042695501951632L)), 1);
        ArrayList<ComparativeDay> comparativeDays = new ArrayList<>();

        while (!DateUtils.isSameDay(startDate, endDate)) {
            String currentDate = DateUtils.formatDate(startDate, StringDecoder.decode(-9120042742746591888L));
            ComparativeDay day = new ComparativeDay();
            day.setDay(currentDate);
            applyDayColors(response, startDate, day);
            comparativeDays.add(day);
            // Only the local date advances; the field this.startDate keeps the loaded start.
            startDate = DateUtils.addDays(startDate, 1);
        }

        item.setComparativeDays(comparativeDays);
        return item;
    }

    /**
     * Replaces whatever the legend container held with a single view of the header row. Tapping
     * the container opens the comparative dialog for the header.
     */
    private void showDetail(ComparativeItem header) {
        view.getLegendContainer().removeAllViews();

        ComparativeItemView itemView = new ComparativeItemView(view.getActivity(), header);
        view.getLegendContainer().addView(itemView);

        view.getLegendContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showComparativeDialog((BaseActivity) view.getActivity(), header, typeId, mode);
            }
        });
    }

    // Merges consecutive days that share the same info into a single requested period
    private void buildRequestedPeriods(Comparative comparative, ComparativeItem current) {
        // Matches are walked in list order, so a run is found only where neighbouring list entries
        // are also neighbouring days. With no matches, the row gets no requested periods.
        if (comparative.getMatches().size() == 0)
            return;
        ArrayList<ComparativeRequest> requests = new ArrayList<>();
        ArrayList<Comparative.ComparativeMatch> matches = comparative.getMatches();
        // The first match opens the first period. The loop starts at index 1 because it compares
        // each match with the one before it.
        Comparative.ComparativeMatch match = matches.get(0);
        ComparativeRequest request = new ComparativeRequest();
        request.setStartRequestDate(match.getDate());
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < comparative.getMatches().size(); i++) {
            if (i == 0)
                continue;

            Comparative.ComparativeMatch nextMatch = comparative.getMatches().get(i);
            Date currentDate = DateUtils.parse(match.getDate(), StringDecoder.decode(-9120042789991232144L));
            calendar.setTime(DateUtils.parse(nextMatch.getDate(), StringDecoder.decode(-9120042837235872400L)));
            calendar.add(Calendar.DAY_OF_MONTH, -1);

            // A period closes when the next match is not exactly the following day or carries
            // different info. For example, matches on the 1st (A), 2nd (A), 4th (A) and 5th (B)
            // give the periods 1st–2nd A, 4th–4th A and 5th–5th B. Each period takes its info and
            // colour from its last match.
            if (!calendar.getTime().equals(currentDate) || !nextMatch.getInfo().equals(match.getInfo())) {
                request.setEndRequestDate(match.getDate());
                request.setInfo(match.getInfo());
                request.setColor(match.getColor());
                requests.add(request);
                request = new ComparativeRequest();
                request.setStartRequestDate(nextMatch.getDate());
            }

            match = nextMatch;
        }
        // The period still open after the loop ends at the last match, so a single match yields a
        // one-day period.
        request.setEndRequestDate(match.getDate());
        request.setInfo(match.getInfo());
        request.setColor(match.getColor());
        requests.add(request);

        current.setRequestedPeriods(requests);
    }

    public void load(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        ComparativeItem header = null;
        // Without a user there is no header, and the empty view is shown below even if compared
        // users exist.
        if (response.getUser() != null) {
            header = buildHeaderItem(response);
            if (this.mode == 1)
                showDetail(header);
        }

        if (response.getComparatives().size() > 0 && header != null) {
            view.showComparativeList();
            ArrayList<ComparativeItem> data = buildItems(header, response);
            // The click listener relies on each tapped view's tag being its row's ComparativeItem.
            if (adapter == null) {
                adapter = new ComparativeAdapter(view.getActivity(), data, this.mode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ComparativeItem item = (ComparativeItem) v.getTag();
                        DialogUtils.showComparativeDialog((BaseActivity) view.getActivity(), item, typeId, mode);
                    }
                });
                view.getLegendList().setAdapter(adapter);
            } else {
                adapter.setData(data);
            }
        } else {
            view.showEmpty();
        }
    }
}
