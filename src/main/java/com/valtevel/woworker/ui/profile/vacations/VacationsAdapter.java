/*
 * Feeds the vacation screen's RecyclerView a fixed row layout: one calendar row at the top, one
 * row per list item, and a footer at the end. The calendar row wires CalendarEvents so that month
 * changes and day taps go back to the presenter, and draws a CalendarData built from the
 * response's calendar. updateData swaps in a new response and item list, rebuilds that
 * CalendarData and redraws every row. After the first update, the start-date range is no longer
 * applied.
 */
package com.valtevel.woworker.ui.profile.vacations;

import com.valtevel.woworker.R;
import vacationscontract.CalendarData;

import app.databinding.FooterItemBinding;
import app.databinding.RequestItemBinding;
import app.databinding.CalendarItemBinding;
import app.databinding.TextItemBinding;

import app.calendar2.CalendarCellDay;
import app.calendar2.DateSelectionListener;

import app.util.DateUtils;
import app.util.DeviceUtils;

import strings.StringDecoder;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;

import java.util.ArrayList;
import java.util.Calendar;

public class VacationsAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    private final VacationCalendarPresenter presenter;

    private ResponseVacationsCalendar calendar;
    private ArrayList<VacationCalendarPresenterImpl.ListItem> items;

    /**
     * An empty filterName colors the calendar with the vacations gradient start; any other value
     * uses the tickets color.
     */
    private final String filterName;

    private String startDate;

    private CalendarData calendarData;

    /**
     * Stays true until the first updateData, so the range derived from startDate is applied only
     * while the original data is shown.
     */
    private boolean firstLoad = true;

    public VacationsAdapter(Activity activity, ResponseVacationsCalendar calendar, ArrayList<VacationCalendarPresenterImpl.ListItem> items, String filterName, String startDate, VacationCalendarPresenter presenter) {
        this.activity = activity;
        this.calendar = calendar;
        this.items = items;

        this.filterName = filterName;

        this.startDate = startDate;

        this.presenter = presenter;

        this.calendarData = new CalendarData(this.calendar.getCalendar());
    }

    public void updateData(ResponseVacationsCalendar calendar, ArrayList<VacationCalendarPresenterImpl.ListItem> items) {
        this.calendar = calendar;
        this.items = items;

        this.calendarData = new CalendarData(this.calendar.getCalendar());

        firstLoad = false;

        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds two rows beyond items, the calendar at 0 and the footer last. For example, three
        // items give five rows, and an empty list still gives a calendar and a footer.
        return 2 + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == items.size() + 1) {
            return 3;
        } else {
            if (items.get(position - 1).getKind() == 1) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CalendarHolder) {
            CalendarHolder mainHolder = (CalendarHolder) holder;

            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // The calendar width is the full display width less 24dp, recomputed on every bind.
            int width = size.x - DeviceUtils.dpToPx(24);

            if (TextUtils.isEmpty(filterName)) {
                mainHolder.calendarEvents.setColor(activity.getResources().getColor(R.color.vacations_gradient_start));
            } else {
                mainHolder.calendarEvents.setColor(activity.getResources().getColor(R.color.tickets_default_color));
            }
            mainHolder.calendarEvents.setClickChangeMonth(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shown year is compared as a String, so getYears must hold plain decimal
                    // years. A year missing from that list resets the month offset instead of
                    // asking the presenter to change month.
                    ArrayList<String> years = calendar.getYears();

                    int year = mainHolder.calendarEvents.getYearShowing();

                    if (years.contains(String.valueOf(year))) {
                        presenter.changeMonth(year);
                    } else {
                        mainHolder.calendarEvents.resetMonthOffset();
                    }
                }
            });
            mainHolder.calendarEvents.setClickCell(new DateSelectionListener() {
                @Override
                public void onDateSelected(int year, int month, int day, CalendarCellDay calendarDay) {
                    ArrayList<CalendarDay> cellItemsPlan = new ArrayList<>();
                    ArrayList<CalendarDay> cellItemsRequest = new ArrayList<>();

                    // Splits the tapped day's stories: request entries go to a ticket list and the
                    // rest count as planned entries. A day holding both kinds shows a message and
                    // also opens the ticket list.
                    for (CalendarDay cell : (ArrayList<CalendarDay>) calendarDay.getStories()) {
                        if (cell.isRequest()) {
                            cellItemsRequest.add(cell);
                        } else {
                            cellItemsPlan.add(cell);
                        }
                    }

                    if (cellItemsPlan.size() > 0) {
                        // Only the first planned entry is reported, by its name, or by its title
                        // when the name is empty.
                        presenter.showMessage(TextUtils.isEmpty(cellItemsPlan.get(0).getName()) ? cellItemsPlan.get(0).getTitle() : cellItemsPlan.get(0).getName());
                    }

                    if (cellItemsRequest.size() > 0) {
                        presenter.showTicketList(cellItemsRequest, calendarDay.getDay(), calendarDay.getMonth());
                    }
                }
            });
            mainHolder.calendarEvents.setWidth(width);
            mainHolder.calendarEvents.setData(calendarData);
            // The range runs from the current time to startDate parsed with a fixed pattern, and
            // is set only while firstLoad is true and startDate is non-empty.
            if (firstLoad && !TextUtils.isEmpty(startDate)) {
                mainHolder.calendarEvents.setDateRange(Calendar.getInstance().getTime(), DateUtils.parse(startDate, StringDecoder.decode(-9120338859266814608L)));
            }
            mainHolder.calendarEvents.updateMonthView();
        } else if (holder instanceof TextHolder) {
            TextHolder mainHolder = (TextHolder) holder;
            // Subtracts one because the calendar occupies row 0.
            VacationCalendarPresenterImpl.ListItem lItem = items.get(position - 1);

            mainHolder.titleView.setText(lItem.getTitle());
        } else if (holder instanceof RequestHolder) {
            RequestHolder requestHolder = (RequestHolder) holder;
            VacationCalendarPresenterImpl.ListItem lItem = items.get(position - 1);

            // Request rows show the item's subtitle and value, while text rows show only its
            // title. Footer rows get no binding and keep their inflated content.
            requestHolder.titleView.setText(lItem.getSubtitle());
            requestHolder.valueView.setText(lItem.getValue());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            CalendarItemBinding binding = CalendarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CalendarHolder(binding);
        } else if (viewType == 1) {
           TextItemBinding binding = TextItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
           return new TextHolder(binding);

        } else if (viewType == 2) {
            RequestItemBinding binding = RequestItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
            return new RequestHolder(binding);
        } else {
            // Any view type other than 0, 1 or 2 gets a footer holder.
            FooterItemBinding binding = FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
            return new FooterHolder(binding);
        }
    }

    /**
     * Holders keep references to the binding's views, so onBindViewHolder can set them directly.
     */
    public static class TextHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        TextViewCF titleView;

        public TextHolder(TextItemBinding binding) {
            super(binding.getRoot());
            this.rootView = this.itemView;
            titleView = binding.titleView;
        }
    }

    public static class RequestHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        TextView titleView;
        TextView valueView;
        LinearLayout containerView;

        public RequestHolder(RequestItemBinding binding) {
            super(binding.getRoot());
            this.rootView = this.itemView;
            titleView = binding.titleView;
            valueView = binding.valueView;
            containerView = binding.containerView;
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        LinearLayout container;
        ImageView iconView;
        TextView labelView;

        public FooterHolder(FooterItemBinding binding) {
            super(binding.getRoot());
            this.rootView = this.itemView;
            container = binding.container;
            iconView = binding.iconView;
            labelView = binding.labelView;
        }
    }

    public static class CalendarHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        CalendarEvents calendarEvents;

        public CalendarHolder(CalendarItemBinding binding) {
            super(binding.getRoot());
            this.rootView = this.itemView;
            calendarEvents = binding.calendarEvents;
        }
    }
}
