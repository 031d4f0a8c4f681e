package views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.DeviceUtils;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import java.util.Date;

/**
 * One card of the row of figures in the working-hours dialog, counted up to the time the clock
 * would be recorded (pickedDate). Index 0 is the open record: its running time and the hour it
 * began. Index 1 is today and index 2 this week: time worked, with the planned time beneath when
 * there is one. The daily and weekly cards stay empty when the settings hide them.
 */
public class StatusCardView extends LinearLayout {

    public StatusCardView(Context context, ResponseWorkingHoursStatus status, boolean incidenceMode,
                          int index, int width, Date pickedDate) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // width is in pixels, and the height fits the text. A hidden card keeps this width, so the
        // other cards stay in place.
        setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        int padding = DeviceUtils.dpToPx(8);
        setPadding(padding, padding, padding, padding);

        Interval interval = status.getInterval();
        // Time of the open record up to the moment the clock is recorded; nothing runs when the
        // user is clocked out.
        long running = interval != null && status.isClockedIn()
                ? Math.max(0, interval.getElapsedSecondsFromInitDate(pickedDate)) : 0;
        WorkingHoursConfig config = status.getWorkingHoursConfig();

        String value;
        String detail;
        if (index == 0) {
            value = AppUtils.formatDuration(running);
            // With no open record, or an unreadable start date, detail is null and the line below
            // is hidden.
            detail = interval != null ? formatTime(context, interval.getDateIn()) : null;
        } else if (index == 1) {
            if (config != null && config.isHideDaily()) {
                // The return comes before any addView, so the card stays empty but still takes its
                // place in the row.
                return;
            }
            // Both values are in seconds. For example, a dayTotal of 3600 with 1800 running shows
            // the duration of 5400.
            value = AppUtils.formatDuration(status.getDayTotal() + running);
            // A planned time of 0 or less shows no detail line.
            detail = status.getDayDuration() > 0 ? AppUtils.formatDuration(status.getDayDuration()) : null;
        } else {
            if (config != null && config.isHideWeekly()) {
                return;
            }
            value = AppUtils.formatDuration(status.getWeekTotal() + running);
            detail = status.getWeekDuration() > 0 ? AppUtils.formatDuration(status.getWeekDuration()) : null;
        }

        addView(createText(context, value, 18, Typeface.BOLD, Color.WHITE));
        TextView detailView = createText(context, detail, 12, Typeface.NORMAL, AppUtils.secondaryColor);
        // GONE, so the value stands centred alone when there is no detail.
        detailView.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        addView(detailView);
    }

    /** The hour of a server date in the device's time format; null when the date is unreadable. */
    static String formatTime(Context context, String serverDate) {
        // An empty date skips parsing. A date that DateUtils cannot read also gives null.
        Date date = TextUtils.isEmpty(serverDate) ? null : DateUtils.parse(serverDate);
        return date == null ? null : DateFormat.getTimeFormat(context).format(date);
    }

    static TextView createText(Context context, String text, int sizeSp, int style, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(sizeSp);
        textView.setTypeface(null, style);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        return textView;
    }
}
