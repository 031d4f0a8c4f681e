/*
 * Draws a month calendar into a GridLayout: one row of seven weekday headers, then 35 or 42 day
 * cells starting on the Monday on or before the 1st. The month shown is a base date plus
 * monthOffset; the base is selectedTimeMillis, or the current time when that is 0. The offset is
 * moved by the prev and next buttons, the year popup, setDate and setDateRange. The setData
 * overload called last sets mode, and mode decides how cells are built and which source gives
 * their events. Setters do not redraw, so updateMonthView must be called afterwards; cell clicks
 * reach the DateSelectionListener with the cell's CalendarCellDay tag.
 */
package com.valtevel.woworker.customviews.event_view.calendar;

import calendar.SlotCalendar;

import vacationscontract.CalendarData;

import app.tickets2.CalendarDayIndex;

import app.databinding.CalendarMonthBinding;

import app.calendar2.CalendarCellDay;
import app.calendar2.CalendarRangeHelper;
import app.calendar2.DateSelectionListener;
import app.calendar2.YearListView;

import calendarcells.MonthCellDrawer;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.LanguageManager;

import widget.CalendarDayView;
import widget.StatusBadgeView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CalendarEvents extends LinearLayout
{
    protected CalendarViews views;
    protected DateSelectionListener cellClickListener;
    /**
     * Months from the base month to the month shown, negative for earlier months. For example, -1
     * shows the month before the base.
     */
    private int monthOffset = 0;
    /**
     * The offset before the last prev or next press, kept so resetMonthOffset can undo that one
     * step.
     */
    private int savedMonthOffset;
    /**
     * Year of the month drawn by the last updateMonthView. isDifferentYear and onListCellClick
     * rely on it.
     */
    private int currentYear;
    protected int cellWidth = app.util.AppUtils.dpToPx(40);
    /**
     * The height follows the width at a ratio of 1.3. For example, a width of 80 px gives
     * Math.round(61.54) = 62. setWidth later changes only the width.
     */
    protected int cellHeight = Math.round(cellWidth / 1.3f);
    private CalendarData dataSource;
    private CalendarDayIndex dayEventsProvider;
    private SlotCalendar rangeEventsProvider;
    /**
     * Maps day-of-month to a list of Story. Only setData(ArrayList) fills it, and only mode 100
     * reads it.
     */
    private HashMap eventsByDay = new HashMap();
    protected int color = AppUtils.primaryColor;
    /**
     * Mode values: 0 means no data, 100 is a Story list, 101 is CalendarData, 102 is SlotCalendar
     * and 103 is CalendarDayIndex.
     */
    protected int mode = 0;
    private long selectedTimeMillis = 0;
    private boolean showNavButtons = true;
    private boolean highlightToday = true;
    private boolean showEmptyCells = true;
    /**
     * True while the year list is shown. While set, both nav buttons do nothing and no second
     * popup is added.
     */
    private boolean popupOpen = false;
    private boolean showYearSelector = false;
    private OnClickListener changeMonthListener;
    /**
     * Pattern passed to DateUtils.formatDate for the title; setFormatTitle replaces it.
     */
    private String titleFormat = StringDecoder.decode(-9120100346847965840L);

    public CalendarEvents(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.initViews();
    }

    /**
     * Cells built without a dataSource carry no tag, so the listener then receives a null
     * CalendarCellDay.
     */
    private void onDayCellClick(int year, int month, int day, View v)
    {
        if (this.cellClickListener != null)
            this.cellClickListener.onDateSelected(year, month, day, (CalendarCellDay) v.getTag());
    }

    /**
     * List cells carry no year, so currentYear is used instead. Only cells of the shown month get
     * this listener, and currentYear is the year of that month.
     */
    private void onListCellClick(int month, int day, View v)
    {
        if (this.cellClickListener != null)
            this.cellClickListener.onDateSelected(this.currentYear, month, day, (CalendarCellDay) v.getTag());
    }

    private void onTimedDayCellClick(int year, int month, int day, View v)
    {
        if (this.cellClickListener != null)
            this.cellClickListener.onDateSelected(year, month, day, (CalendarCellDay) v.getTag());
    }

    private void onEventCellClick(int year, int month, int day, View v)
    {
        if (this.cellClickListener != null) this.cellClickListener.onDateSelected(year, month, day, (CalendarCellDay)v.getTag());
    }

    /**
     * The new calendar starts on the 1st of the base month and only takes the picked year; the
     * remainder then moves the month by the current offset within that year, and the offset is
     * rebuilt from the base date.
     */
    private void onYearPicked(YearListView yearListView, AdapterView<?> parent, View v, int position, long id)
    {
        String strYear = (String) parent.getItemAtPosition(position);
        Calendar baseCal = Calendar.getInstance();
        // Uses the same base as updateMonthView so the new offset is measured from the month the
        // grid counts from.
        if (selectedTimeMillis != 0)
        {
            baseCal.setTimeInMillis(selectedTimeMillis);
        }
        // Day 1 keeps the later year and month changes from rolling a day such as 31 into the next
        // month.
        baseCal.set(Calendar.DATE, 1);
        Calendar newCal = (Calendar) baseCal.clone();
        newCal.set(Calendar.YEAR, Integer.parseInt(strYear));

        int month = newCal.get(Calendar.MONTH);
        // Example: offset -14 and month 1 give remainder 10, so month becomes 11 within the
        // picked year.
        int monthRemainder = this.computeMonthRemainder(month);
        newCal.set(Calendar.MONTH, month + monthRemainder);

        monthOffset = DateUtils.monthsBetween(baseCal.getTime(), newCal.getTime());

        updateMonthView();
        ((RelativeLayout) this.views.grid.getParent()).removeView(yearListView);

        // The list is taken out of the grid's parent and the flag cleared so the title and nav
        // buttons work again.
        popupOpen = false;
    }

    private void onTitleClick(View v)
    {
        this.showYearPopup();
    }

    public static class CalendarViews
    {
        public GridLayout grid;
        TextView titleView;
        ImageView prevButton, nextButton;

        public CalendarViews(CalendarMonthBinding binding)
        {
            this.grid = binding.grid;
            this.titleView = binding.titleText;
            this.prevButton = binding.prevButton;
            this.nextButton = binding.nextButton;
        }
    }

    /**
     * Builds a cell for modes 0 and 101. Without a dataSource it uses light_bk and an empty
     * helper; with one, the events, their color and the tag come from CalendarData. The weekend
     * flag is always false here.
     */
    private void addDayCell(int day, int month, int year, boolean today, int month_showing)
    {
        CalendarDayView todaynum = new CalendarDayView(this.getContext());

        CalendarRangeHelper helper = new CalendarRangeHelper();
        int color = this.getContext().getResources().getColor(R.color.light_bk);
        if (dataSource != null)
        {
            ArrayList<Story> events = dataSource.getEventsFor(day, month, year);

            helper.setItems(events);
            helper.setSelectedIndex(day);
            color = dataSource.colorFor(events, this.getContext().getResources().getColor(R.color.light_bk));

            todaynum.setTag(new CalendarCellDay(events, day, month));
        }

        // The listener is attached to every cell, including dimmed cells from neighbouring months.
        todaynum.setOnClickListener(v -> this.onDayCellClick(year, month, day, v));

        // Out-of-month cells are bound dimmed only when showEmptyCells is set. Otherwise the blank
        // cell is still added, so the later cells keep their grid columns.
        if (month_showing == month)
        {
            todaynum.bind(day, helper, false, today, color);
        } else
        {
            if (this.showEmptyCells)
            {
                todaynum.bindDimmed(day, helper, color, today);
            }
        }

        // The height is fixed at cellHeight here. The other cell builders wrap their content and
        // use cellHeight only as a minimum.
        todaynum.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));

        this.views.grid.addView(todaynum);
    }

    /**
     * Mode 103 gets CalendarDayIndex cells; any other mode reaching here, such as 102, gets
     * SlotCalendar cells.
     */
    private void addDayCellWithMode(int day, int month, int year, boolean today, int month_showing, int dayOfWeek)
    {
        if (this.mode == 103)
        {
            this.addProviderDayCell(day, month, year, today, month_showing, dayOfWeek);
        } else
        {
            this.addRangeDayCell(day, month, year, today, month_showing, dayOfWeek);
        }
    }

    private void addWeekdayHeader(String text)
    {
        TextView dayname = new TextView(this.getContext());
        dayname.setText(text);
        dayname.setTextColor(this.color);
        dayname.setGravity(Gravity.CENTER);
        dayname.setTypeface(dayname.getTypeface(), Typeface.BOLD);
        // The header background is the calendar color at 10% alpha. Its height is a fixed 40 dp
        // while its width follows cellWidth.
        dayname.setBackgroundColor(AppUtils.withAlpha(color, 0.1f));

        dayname.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, app.util.AppUtils.dpToPx(40)));

        this.views.grid.addView(dayname);
    }

    /**
     * Works like addDayCell, but events come from CalendarDayIndex, weekends are flagged from
     * dayOfWeek, and clicks go to onTimedDayCellClick.
     */
    private void addProviderDayCell(int day, int month, int year, boolean today, int month_showing, int dayOfWeek)
    {
        CalendarDayView todaynum = new CalendarDayView(this.getContext());

        CalendarRangeHelper helper = new CalendarRangeHelper();
        int color = this.getContext().getResources().getColor(R.color.light_bk);
        if (dayEventsProvider != null)
        {
            ArrayList<Story> events = dayEventsProvider.getDaysFor(day, month, year);

            helper.setItems(events);
            helper.setSelectedIndex(day);
            color = dayEventsProvider.colorFor(events, this.getContext().getResources().getColor(R.color.light_bk));

            todaynum.setTag(new CalendarCellDay(events, day, month));
        }

        todaynum.setOnClickListener(v -> this.onTimedDayCellClick(year, month, day, v));

        if (month_showing == month)
        {
            todaynum.bind(day, helper, this.isWeekend(dayOfWeek), today, color);
        } else
        {
            if (this.showEmptyCells)
            {
                todaynum.bindDimmed(day, helper, color, today);
            }
        }

        // The width is fixed and the height wraps the content, with cellHeight as the minimum, so
        // a cell with taller content can grow its row.
        todaynum.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT));
        todaynum.setMinimumHeight(cellHeight);

        this.views.grid.addView(todaynum);
    }

    /**
     * Only days for which SlotCalendar.hasFieldOn is true get a tag and a click listener; other
     * days are not clickable. The tag carries no event list, only the day and month.
     */
    private void addRangeDayCell(int day, int month, int year, boolean today, int month_showing, int dayOfWeek)
    {
        StatusBadgeView todaynum = new StatusBadgeView(this.getContext());
        MonthCellDrawer builder = new MonthCellDrawer(this.getContext());

        boolean hasEvents = false;
        if (this.rangeEventsProvider != null && this.rangeEventsProvider.hasFieldOn(day, month, year))
        {
            hasEvents = true;

            todaynum.setTag(new CalendarCellDay(null, day, month));
            todaynum.setOnClickListener(v -> this.onEventCellClick(year, month, day, v));
        }

        if (month_showing == month)
        {
            todaynum.bind(builder.buildWithState(day, false, 0, this.isWeekend(dayOfWeek), today, this.getContext().getResources().getColor(R.color.light_bk), hasEvents));
        } else
        {
            if (this.showEmptyCells)
            {
                // Out-of-month cells get a plain cell with no event mark, even when the provider
                // has a field on that day.
                todaynum.bind(builder.buildPlainCell(day, false, 0, this.getContext().getResources().getColor(R.color.light_bk)));
            }
        }

        todaynum.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT));
        todaynum.setMinimumHeight(cellHeight);

        this.views.grid.addView(todaynum);
    }

    /**
     * Recomputes the year of the month at the current offset and compares it with the year of the
     * last drawn grid. For example, pressing next while December is shown gives January of the
     * next year and returns true.
     */
    private boolean isDifferentYear()
    {
        Calendar realCal = Calendar.getInstance();

        if (selectedTimeMillis != 0)
        {
            realCal.setTimeInMillis(this.selectedTimeMillis);
        }

        realCal.set(Calendar.DATE, 1);
        realCal.add(Calendar.MONTH, this.monthOffset);

        int year = realCal.get(Calendar.YEAR);
        return year != this.currentYear;
    }

    /**
     * Reduces the offset to a month shift within -11..11 that keeps month + shift inside 0..11
     * in either direction. Example: offset 14 and month 10 give 2, then 12 is over 11, so the
     * result is -10; offset -14 and month 1 give 2, then -1 is under 0, so the result is 10.
     */
    private int computeMonthRemainder(int month)
    {
        int res = Math.abs(this.monthOffset);
        // Same as res % 12 for the non-negative res; for example 26 becomes 2.
        while (res >= 12)
        {
            res -= 12;
        }

        if (this.monthOffset < 0)
        {
            if (month - res < 0)
            {
                res -= 12;
            }
            res *= -1;
        } else
        {
            if (month + res > 11)
            {
                res -= 12;
            }
        }

        return res;
    }

    /**
     * The popup is sized to this view and placed below the title inside the grid's parent, which
     * is cast to RelativeLayout. The popupOpen guard means repeated title clicks add only one
     * list.
     */
    private void showYearPopup()
    {
        if (! this.popupOpen)
        {
            this.popupOpen = true;
            YearListView yearListView = new YearListView(this.getContext());
            yearListView.setupYears();

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.getWidth(), this.getHeight());
            lp.addRule(RelativeLayout.BELOW, this.views.titleView.getId());
            yearListView.setLayoutParams(lp);
            ((RelativeLayout) this.views.grid.getParent()).addView(yearListView);

            yearListView.setOnItemClickListener((parent, view, position, id) -> this.onYearPicked(yearListView, parent, view, position, id));
        }
    }

    /**
     * Column index in a Monday-first week: Monday gives 0 and Sunday gives 6.
     */
    private int getWeekdayIndex(Calendar cal)
    {
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) // monday
        {
            return 0;
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 3) // tuesday
        {
            return 1;
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 4) // wednesday
        {
            return 2;
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 5) // thursday
        {
            return 3;
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 6) // friday
        {
            return 4;
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 7) // saturday
        {
            return 5;
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 1) // sunday
        {
            return 6;
        }
        return 0;
    }

    /**
     * Returns the first story's color when all stories share it. Otherwise it returns the first
     * color that differs from it: red, red, blue, green gives blue. An empty list gives 0.
     * Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
     */
    private int getEventColor(ArrayList<Story> stories)
    {
        int color = 0;

        for(Story story: stories)
        {
            int storyColor = Color.parseColor(story.getEventType().getColor());

            // 0 marks "no color yet", so a story whose color parses to 0 is treated the same as
            // none seen.
            if (color == 0)
            {
                color = storyColor;
            } else
            {
                if (color != storyColor)
                {
                    color = storyColor;
                    break;
                }
            }
        }

        return color;
    }

    private boolean isWeekend(int dayOfWeek)
    {
        // Uses the Calendar constants, not the Monday-first column index from getWeekdayIndex.
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }

    public int getMonth()
    {
        Calendar myCal = Calendar.getInstance();
        if (selectedTimeMillis != 0)
        {
            myCal.setTimeInMillis(selectedTimeMillis);
        }
        // Unlike getYearShowing, the day is not set to 1 first. Calendar.add clamps the day, so 31
        // January plus one month is 28 or 29 February and the month still matches the one shown.
        myCal.add(Calendar.MONTH, monthOffset);

        return myCal.get(Calendar.MONTH);
    }

    public int getYear()
    {
        Calendar myCal = Calendar.getInstance();
        if (selectedTimeMillis != 0)
        {
            myCal.setTimeInMillis(selectedTimeMillis);
        }
        myCal.add(Calendar.MONTH, monthOffset);

        return myCal.get(Calendar.YEAR);
    }

    public int getYearShowing()
    {
        Calendar realCal = Calendar.getInstance();

        if (selectedTimeMillis != 0)
        {
            realCal.setTimeInMillis(selectedTimeMillis);
        }

        realCal.set(Calendar.DATE, 1);
        realCal.add(Calendar.MONTH, this.monthOffset);

        int year = realCal.get(Calendar.YEAR);

        return year;
    }

    /**
     * Undoes only the last prev or next press, because each press overwrites savedMonthOffset. The
     * grid is not redrawn.
     */
    public void resetMonthOffset()
    {
        monthOffset = savedMonthOffset;
    }

    /**
     * The base becomes start and the offset is counted from start to finish, so the month shown
     * is the month of finish.
     */
    public void setDateRange(Date start, Date finish)
    {
        monthOffset = DateUtils.monthsBetween(start, finish);

        selectedTimeMillis = start.getTime();
    }

    public void setData(CalendarData data)
    {
        // In mode 101 cells are built by addDayCell, and the nav buttons check isDifferentYear
        // before redrawing. The other data sources stay set but are unused.
        this.mode = 101;
        this.dataSource = data;
    }

    public void setData(SlotCalendar calendarData)
    {
        this.mode = 102;
        // Mode 102 routes cells through addDayCellWithMode to addRangeDayCell.
        this.rangeEventsProvider = calendarData;
    }

    public void setData(CalendarDayIndex calendarData)
    {
        // Mode 103 routes cells through addDayCellWithMode to addProviderDayCell.
        this.mode = 103;
        this.dayEventsProvider = calendarData;
    }

    public void setClickCell(DateSelectionListener cellClickListener)
    {
        this.cellClickListener = cellClickListener;
    }

    public void setClickChangeMonth(OnClickListener changeMonthListener)
    {
        // In modes 100 and 101 the nav buttons call this listener without a null check, so it must
        // be set before they can be pressed.
        this.changeMonthListener = changeMonthListener;
    }

    public void setColor(int color)
    {
        // The buttons are tinted at once. The title and weekday headers take the new color on the
        // next updateMonthView; day cells use their own colors.
        this.color = color;
        this.views.prevButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.views.nextButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setDate(long time)
    {
        // Resetting the offset makes the month of time the month shown. A time of 0 falls back to
        // the current time.
        this.monthOffset = 0;
        this.selectedTimeMillis = time;
    }

    public void setFormatTitle(String format)
    {
        this.titleFormat = format;
    }

    public void setShowYearSelector(boolean show)
    {
        this.showYearSelector = show;
    }

    public void setWidth(int width)
    {
        // Splits the width over seven columns; for example 700 px gives 100 px cells. cellHeight
        // is not recomputed.
        this.cellWidth = width / 7;
    }

    public void updateMonthView()
    {
        this.views.grid.removeAllViews();

        Calendar curDate = Calendar.getInstance(); // today
        if (this.selectedTimeMillis != 0)
        {
            curDate.setTimeInMillis(selectedTimeMillis);
        }

        // Read before moving to the month shown, so the highlighted "today" is the base date,
        // which may be the selected date rather than the current day.
        int real_day = curDate.get(Calendar.DAY_OF_MONTH);
        int real_month = curDate.get(Calendar.MONTH);
        int real_year = curDate.get(Calendar.YEAR);

        // Day 1 first, so adding the offset cannot clamp, and the grid is laid out from the first
        // of the month.
        curDate.set(Calendar.DATE, 1);
        curDate.add(Calendar.MONTH, this.monthOffset);
        int month_showing = curDate.get(Calendar.MONTH);

        if (this.showNavButtons)
        {
            this.views.prevButton.setVisibility(VISIBLE);
            this.views.nextButton.setVisibility(VISIBLE);
        } else
        {
            this.views.prevButton.setVisibility(GONE);
            this.views.nextButton.setVisibility(GONE);
        }

        String title = DateUtils.formatDate(curDate.getTime(), titleFormat);
        // Capitalises only the first character of the formatted title.
        title = title.substring(0, 1).toUpperCase() + title.substring(1);
        this.views.titleView.setText(title);
        this.views.titleView.setTextColor(this.color);

        if (this.showYearSelector)
        {
            this.views.titleView.setOnClickListener(this::onTitleClick);
        }

        // Seven headers, one per column, each label translated through LanguageManager. They fill
        // the first grid row before any day cell.
        this.addWeekdayHeader(LanguageManager.translate(StringDecoder.decode(-9120100501466788496L)));
        this.addWeekdayHeader(LanguageManager.translate(StringDecoder.decode(-9120100570186265232L)));
        this.addWeekdayHeader(LanguageManager.translate(StringDecoder.decode(-9120100638905741968L)));
        this.addWeekdayHeader(LanguageManager.translate(StringDecoder.decode(-9120100707625218704L)));
        this.addWeekdayHeader(LanguageManager.translate(StringDecoder.decode(-9120100776344695440L)));
        this.addWeekdayHeader(LanguageManager.translate(StringDecoder.decode(-9120100845064172176L)));
        this.addWeekdayHeader(LanguageManager.translate(StringDecoder.decode(-9120100913783648912L)));

        this.currentYear = curDate.get(Calendar.YEAR);
        // Number of days from Monday to the 1st, and so the number of leading cells from the
        // previous month.
        int first_wday = this.getWeekdayIndex(curDate);

        int totalViews = 35; // 5 rows
        // Five rows suffice unless the days left after the first row exceed 28. A 31-day month
        // starting Saturday gives 31 - (7 - 5) = 29, so 42 cells. A 28-day month starting Monday
        // gives 28 - 7 = 21, so 35.
        if (curDate.getActualMaximum(Calendar.DAY_OF_MONTH) - (7 - first_wday) > 28)
        {
            // Draw 42 days.
            totalViews = 42;
        }

        // Steps back to the Monday of the first row. Those leading days have a month different
        // from month_showing and are drawn as out-of-month cells.
        curDate.add(Calendar.DATE, -first_wday);
        for (int i = 0; i < totalViews; i++)
        {
            // A cell is "today" only when highlighting is on and its day, month and year all equal
            // the base date.
            boolean today = this.highlightToday && real_day == curDate.get(Calendar.DATE) &&
                            real_month == curDate.get(Calendar.MONTH) &&
                            real_year == curDate.get(Calendar.YEAR);

            if (this.mode == 100)
            {
                this.addSimpleDayCell(curDate.get(Calendar.DAY_OF_MONTH), curDate.get(Calendar.MONTH), today, month_showing, curDate.get(Calendar.DAY_OF_WEEK));
            } else if (this.mode == 101 || this.mode == 0)
            {
                this.addDayCell(curDate.get(Calendar.DAY_OF_MONTH), curDate.get(Calendar.MONTH), curDate.get(Calendar.YEAR), today, month_showing);
            } else
            {
                this.addDayCellWithMode(curDate.get(Calendar.DAY_OF_MONTH), curDate.get(Calendar.MONTH), curDate.get(Calendar.YEAR), today, month_showing, curDate.get(Calendar.DAY_OF_WEEK));
            }

            // Advances one day per cell, so trailing cells run into the next month.
            curDate.add(Calendar.DATE, 1);
        }
    }

    /**
     * Builds a mode 100 cell from eventsByDay. The int day is autoboxed the same way it was when
     * put, so lookups match. Only in-month days with a non-empty list get a color, a tag and a
     * click listener.
     */
    protected void addSimpleDayCell(int day, int month, boolean today, int month_showing, int dayOfWeek)
    {
        StatusBadgeView todaynum = new StatusBadgeView(this.getContext());
        MonthCellDrawer drawer = new MonthCellDrawer(this.getContext());

        if (month_showing == month)
        {
            // eventsByDay is filled only for the month set by setData, based on the base month
            // plus the offset at that time, so it may not match the month shown.
            boolean hasEvents = this.eventsByDay.containsKey(day) && ((ArrayList<Story>) this.eventsByDay.get(day)).size() > 0;

            int color = 0;
            if (hasEvents)
            {
                color = this.getEventColor((ArrayList<Story>) this.eventsByDay.get(day));

                todaynum.setTag(new CalendarCellDay((ArrayList<Story>) this.eventsByDay.get(day), day, month));

                todaynum.setOnClickListener(v -> this.onListCellClick(month, day, v));
            }

            todaynum.bind(drawer.drawFull(day, hasEvents, color, this.isWeekend(dayOfWeek), today));
        } else
        {
            if (this.showEmptyCells)
            {
                todaynum.bind(drawer.buildPlainCell(day, false, 0, this.getContext().getResources().getColor(R.color.light_bk)));
            }
        }

        todaynum.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT));
        todaynum.setMinimumHeight(cellHeight);
        this.views.grid.addView(todaynum);
    }

    void initViews()
    {
        // The binding attaches its views to this LinearLayout. The holder and both button
        // listeners need these views, so this runs from the constructor.
        CalendarMonthBinding binding = CalendarMonthBinding.inflate((LayoutInflater)this.getContext().getSystemService(StringDecoder.decode(-9120100432747311760L)), this, true);
        this.views = new CalendarViews(binding);

        this.views.prevButton.setColorFilter(this.color, PorterDuff.Mode.SRC_ATOP);
        this.views.prevButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                if (!popupOpen)
                {
                    // Saving the offset first lets resetMonthOffset undo this step.
                    savedMonthOffset = monthOffset;
                    monthOffset--;
                    // Mode 100 redraws and then notifies the listener. Mode 101 redraws when the
                    // year is unchanged; on a year change it only notifies the listener and leaves
                    // the old grid until updateMonthView is called again. Other modes just redraw.
                    if (mode == 100)
                    {
                        updateMonthView();

                        changeMonthListener.onClick(v);
                    } else if(mode == 101)
                    {
                        if (isDifferentYear())
                        {
                            changeMonthListener.onClick(v);
                        } else
                        {
                            updateMonthView();
                        }
                    } else
                    {
                        updateMonthView();
                    }
                }
            }
        });

        this.views.nextButton.setColorFilter(this.color, PorterDuff.Mode.SRC_ATOP);
        this.views.nextButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!popupOpen)
                {
                    // Same flow as the previous button, one month forward.
                    savedMonthOffset = monthOffset;
                    monthOffset++;

                    if (mode == 100)
                    {
                        updateMonthView();

                        changeMonthListener.onClick(v);
                    } else if(mode == 101)
                    {
                        if (isDifferentYear())
                        {
                            changeMonthListener.onClick(v);
                        } else
                        {
                            updateMonthView();
                        }
                    } else
                    {
                        updateMonthView();
                    }
                }
            }
        });
    }

    /**
     * Sets mode 100 and precomputes eventsByDay for the month at the current offset. Data for
     * other months is not kept.
     */
    public void setData(ArrayList<Story> dataList)
    {
        this.mode = 100;
        // A fresh map, so days from an earlier call do not linger.
        this.eventsByDay = new HashMap();

        Calendar myCal = Calendar.getInstance();
        if (selectedTimeMillis != 0)
        {
            myCal.setTimeInMillis(selectedTimeMillis);
        }
        // Starts at the 1st of the month shown. The loop stops when adding a day rolls into the
        // next month, so every day of the month is visited once.
        myCal.set(Calendar.DATE, 1);
        myCal.add(Calendar.MONTH, this.monthOffset);
        int currentMonth = myCal.get(Calendar.MONTH);

        while (currentMonth == myCal.get(Calendar.MONTH))
        {
            ArrayList<Story> dayEvents = new ArrayList<>();
            int currentDay = myCal.get(Calendar.DAY_OF_MONTH);

            for(Story story: dataList)
            {
                Date startDate = DateUtils.parse(story.getEventDateStart());
                Date finishDate = DateUtils.parse(story.getEventDateFinish());

                boolean startsToday = DateUtils.isSameDay(startDate, myCal.getTime());
                // A story covers a day only when it has a finish date, starts before that day and
                // finishes on or after it. A story from the 3rd to the 5th is counted on the 3rd
                // as starting and on the 4th and 5th as covering.
                boolean coversToday = !TextUtils.isEmpty(story.getEventDateFinish()) &&
                        DateUtils.isBefore(startDate, myCal.getTime()) &&
                        (DateUtils.isAfter(finishDate, myCal.getTime()) ||
                                DateUtils.isSameDay(finishDate, myCal.getTime()));

                if (startsToday || coversToday)
                {
                    boolean added = false;
                    // Skips a story whose event id is already in the day's list, so a repeated
                    // story is listed once.
                    for (int i = 0; i < dayEvents.size(); i++)
                    {
                        Story loop = dayEvents.get(i);
                        if (story.getEventId() == loop.getEventId())
                        {
                            added = true;
                        }
                    }

                    if (!added)
                    {
                        dayEvents.add(story);
                    }
                }
            }
            // Every day of the month gets an entry, possibly an empty list. addSimpleDayCell
            // treats an empty list as no events.
            this.eventsByDay.put(currentDay, dayEvents);
            myCal.add(Calendar.DATE, 1);
        }
    }
}
