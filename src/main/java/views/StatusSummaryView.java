package views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.DeviceUtils;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import java.util.Calendar;

/**
 * Summary row the working-hours dialog shows once a clock went through: the state icon, the hour
 * of the last entry (clocked in) or exit (clocked out), and the time worked today. A tap on it
 * closes the dialog.
 */
public class StatusSummaryView extends LinearLayout {

    /**
     * When the status is clocked in, its interval is read without a null check, so a clocked-in
     * status must carry one. The status itself must never be null.
     */
    public StatusSummaryView(Context context, AlertDialog dialog, ResponseWorkingHoursStatus status,
                             boolean incidenceMode) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = DeviceUtils.dpToPx(12);
        setPadding(padding, padding, padding, padding);

        boolean clockedIn = status.isClockedIn();
        Interval interval = status.getInterval();

        ImageView icon = new ImageView(context);
        icon.setImageResource(clockedIn ? R.drawable.ico_state__in_blue : R.drawable.ico_state__out);
        int iconSize = DeviceUtils.dpToPx(32);
        addView(icon, new LayoutParams(iconSize, iconSize));

        String time;
        if (clockedIn) {
            time = StatusCardView.formatTime(context, interval.getDateIn());
        } else {
            // When clocked out, use the exit hour of the interval if it has one. Otherwise fall
            // back to the status's last exit.
            String lastOut = interval != null && !TextUtils.isEmpty(interval.getDateOut())
                    ? interval.getDateOut() : status.getLastDateOut();
            time = StatusCardView.formatTime(context, lastOut);
        }
        // Seconds of the open interval up to now, added to the day total, so both must be in
        // seconds. For example, 3600 + 900 shows 4500 seconds. The clamp at 0 keeps a start later
        // than the device clock from lowering the total.
        long running = clockedIn
                ? Math.max(0, interval.getElapsedSecondsFromInitDate(Calendar.getInstance().getTime())) : 0;

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        // With no hour to show, only the duration line appears.
        if (!TextUtils.isEmpty(time)) {
            texts.addView(StatusCardView.createText(context, time, 18, Typeface.BOLD, Color.WHITE));
        }
        texts.addView(StatusCardView.createText(context,
                AppUtils.formatDuration(status.getDayTotal() + running), 14, Typeface.NORMAL, AppUtils.secondaryColor));
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));

        // With a null dialog the row still takes taps but does nothing.
        setOnClickListener(view -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }
}
