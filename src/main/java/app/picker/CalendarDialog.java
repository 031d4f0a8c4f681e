/*
 * Builds a bottom-anchored calendar picker dialog and reports the tapped day to a
 * SelectionListener. The constructor computes the width, then initView inflates the layout, binds
 * the views and sets the title, accent colour and day-click handler, all before show() is called.
 * A day tap goes from the calendar view through onCalendarDayClick into notifyDateSelected, which
 * builds a Date and passes it on. show() creates the real AlertDialog, keeps it in the dialog
 * field and restyles its window, so every dismissal path needs show() to have run first.
 */
package app.picker;

import com.valtevel.woworker.R;
import app.calendar2.CalendarCellDay;

import app.databinding.CalendarBinding;

import app.display.ScreenUtils;

import app.util.AppUtils;
import app.util.DateUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import calendar.SlotCalendar;

import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.utils.FormatUtils;

import java.util.Calendar;
import java.util.Date;

import strings.StringDecoder;

/**
 * Extends the builder, not the dialog, so it is configured like a builder and show() returns the
 * real dialog.
 */
public class CalendarDialog extends AlertDialog.Builder {

    private CalendarBinding binding;

    private String           title;
    /**
     * Null until show() runs; dismissIfShowing, onCloseClicked and notifyDateSelected (when
     * dismissOnSelect is set) dereference it.
     */
    private AlertDialog      dialog;
    private SelectionListener listener;
    /**
     * When true, picking a date closes the dialog after the listener has been told; when false the
     * dialog stays open for more picks.
     */
    private boolean          dismissOnSelect;
    private int              dialogWidth;
    private int              accentColor;

    private TextView    titleView;
    private CalendarEvents calendarView;

    public CalendarDialog(Activity activity, String title,
                          SelectionListener listener,
                          boolean dismissOnSelect, int accentColor) {
        super(activity);
        this.title           = title;
        this.listener        = listener;
        this.dismissOnSelect = dismissOnSelect;
        // The width is 95 percent of the screen in integer arithmetic, multiplied before dividing;
        // for example, a 1080 px screen gives 1080 * 95 / 100 = 1026 px.
        this.dialogWidth     = ScreenUtils.getScreenWidth(activity) * 95 / 100;
        this.accentColor     = accentColor;
        // Must come after the field assignments, because setupCalendar reads title, accentColor
        // and dialogWidth.
        initView();
    }

    // ── Listener ──────────────────────────────────────────────────────────────

    private void notifyDateSelected(int year, int month, int day) {
        // Joins the year, the month shifted up by one and the day, each formatted by
        // FormatUtils.twoDigits, with decoded separators between them; for example, a month index
        // of 0 is formatted as 1.
        String raw = year
                + StringDecoder.decode(-9120085323052364432L)
                + FormatUtils.twoDigits(month + 1)
                + StringDecoder.decode(-9120085331642299024L)
                + FormatUtils.twoDigits(day);
        // The text is parsed back with a decoded pattern, so the separators above and that pattern
        // must agree for the parse to give the picked day.
        Date date = DateUtils.parse(raw, StringDecoder.decode(-9120085340232233616L));
        // The listener is called before any dismissal, so it gets the date even when the dialog
        // closes right after.
        listener.onDateSelected(date);
        if (dismissOnSelect) {
            dialog.dismiss();
        }
    }

    // ── Setup ─────────────────────────────────────────────────────────────────

    private void setupCalendar() {
        titleView.setText(title);
        calendarView.setColor(accentColor);
        // The calendar is 24 dp, converted to pixels, narrower than the dialog width, so it fits
        // inside the dialog's content.
        calendarView.setWidth(dialogWidth - AppUtils.dpToPx(24));
        calendarView.setShowYearSelector(true);
        // Every day-cell tap goes to onCalendarDayClick, which passes on only year, month and day.
        calendarView.setClickCell(this::onCalendarDayClick);
    }

    private void bindViews() {
        final CalendarBinding b = binding;

        titleView    = b.titleText;
        calendarView = b.calendar;

        final ImageView   closeImage = b.closeButton;
        // SRC_ATOP tints the close icon's drawn pixels with the accent colour and leaves its
        // transparent areas clear.
        closeImage.setColorFilter(accentColor,
                android.graphics.PorterDuff.Mode.SRC_ATOP);
        closeImage.setOnClickListener(this::onCloseClicked);
    }

    private void initView() {
        // The system service is looked up by a decoded name and cast to LayoutInflater.
        final LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(
                        StringDecoder.decode(-9120085254332887696L));

        // Inflated without a parent and not attached; setView hands the root to the builder.
        binding = CalendarBinding.inflate(inflater, null, false);
        setView(binding.getRoot());

        // bindViews must come first, since setupCalendar uses the titleView and calendarView that
        // it assigns.
        bindViews();
        setupCalendar();

        setOnDismissListener     (CalendarDialog::onDismissed);
        setOnCancelListener      (CalendarDialog::onCancelled);
    }

    // ── Listeners ─────────────────────────────────────────────────────────────

    private void onCalendarDayClick(int year, int month, int day, CalendarCellDay dayInfo) {
        notifyDateSelected(year, month, day);
    }

    private void onCloseClicked(View view) {
        dialog.dismiss();
    }

    private static void onDismissed(DialogInterface dialog) {}
    private static void onCancelled(DialogInterface dialog) {}

    // ── Public Methods ────────────────────────────────────────────────────────

    public void dismissIfShowing() {
        // Needs show() to have been called, because before that dialog is null.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces the calendar's slot data, then redraws the month so the new events appear.
     */
    public void setEvents(SlotCalendar slots) {
        calendarView.setData(slots);
        calendarView.updateMonthView();
    }

    /**
     * Sets the calendar range from the current time to {@code dateUntil}.
     */
    public void showDate(Date dateUntil) {
        // The range starts at the moment of the call, taken from Calendar.getInstance in the
        // default time zone and locale.
        Calendar calFrom = Calendar.getInstance();
        Date    dateFrom = calFrom.getTime();
        calendarView.setDateRange(dateFrom, dateUntil);
        calendarView.updateMonthView();
    }

    @Override
    public AlertDialog show() {
        // The window can only be restyled once super.show() has created it; the result is kept for
        // later dismissal.
        dialog = super.show();
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A rectangle with corners rounded by 20 px.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(20f);
        dialog.getWindow().setBackgroundDrawable(gradientDrawable);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings, so only gravity,
        // width and animation change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity           = Gravity.BOTTOM;
        // This is the same 95 percent width as the constructor computed; the calendar inside is 24
        // dp narrower.
        layoutParams.width             = dialogWidth;
        layoutParams.windowAnimations  = R.style.BottomDialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }
}
