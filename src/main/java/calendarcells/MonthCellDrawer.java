package calendarcells;

import status.StatusBadge;
import status.StatusItem;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

/**
 * Builds what a month grid's day cell shows in a StatusBadgeView: the day number as the label
 * and, for days with events, a badge in the event colour.
 */
public class MonthCellDrawer {

    private final Context context;

    public MonthCellDrawer(Context context) {
        this.context = context;
    }

    /**
     * Day of the shown month, drawn in the default text colour; weekend days get dimmed text.
     */
    public StatusItem drawFull(int day, boolean hasEvents, int eventColor, boolean weekend, boolean today) {
        // Passes marked as false, so this cell never gets the primary-colour dot.
        return buildWithState(day, hasEvents, eventColor, weekend, today,
                ContextCompat.getColor(context, R.color.light_bk), false);
    }

    /**
     * Today is drawn in white on the primary colour. A marked day without events gets a dot in the
     * primary colour; a day with events gets a dot in the event colour.
     */
    public StatusItem buildWithState(int day, boolean hasEvents, int eventColor, boolean weekend, boolean today,
                                     int textColor, boolean marked) {
        // Weekend text keeps half the alpha of the colour. Today then overrides the label colour,
        // so today on a weekend is still full white.
        int labelColor = weekend ? AppUtils.withAlpha(textColor, 0.5f) : textColor;
        int backgroundColor = ContextCompat.getColor(context, R.color.colorWhite);

        if (today) {
            labelColor = ContextCompat.getColor(context, R.color.colorWhite);
            backgroundColor = AppUtils.primaryColor;
        }

        StatusBadge badge = null;
        // An event colour of 0, the fully transparent colour int, counts as none. Such a day falls
        // through to the marked dot or gets no badge.
        if (hasEvents && eventColor != 0) {
            // A badge with no text is drawn as a dot.
            badge = new StatusBadge(null, eventColor, 0);
        } else if (marked) {
            badge = new StatusBadge(null, AppUtils.primaryColor, 0);
        }

        return new StatusItem(String.valueOf(day), labelColor, backgroundColor, badge);
    }

    /**
     * Cell without day state (outside the shown month, or a cell with no data behind it).
     */
    public StatusItem buildPlainCell(int day, boolean hasEvents, int eventColor, int textColor) {
        // No weekend dimming, today or marked state here; only the event dot can appear.
        StatusBadge badge = hasEvents && eventColor != 0 ? new StatusBadge(null, eventColor, 0) : null;

        return new StatusItem(String.valueOf(day), textColor,
                ContextCompat.getColor(context, R.color.colorWhite), badge);
    }

    /**
     * Day of a labour calendar: the cell takes the journey's colours (or the defaults the caller
     * passes), and the journey code is shown in a badge with the colours swapped. Today, when it
     * has no code, gets a dot in the colour of the colour resource dayTextColorRes.
     */
    public StatusItem buildDayCell(int day, boolean hasEvents, boolean today, int backgroundColor, String code,
                                   int dayTextColorRes, int textColor) {
        StatusBadge badge = null;
        // A coded day shows its code even when it is today, so the today dot appears only on days
        // without a code.
        if (hasEvents && !TextUtils.isEmpty(code)) {
            // The colours are swapped: the cell's text colour fills the badge and the cell
            // background colours its text.
            badge = new StatusBadge(code, textColor, backgroundColor);
        } else if (today) {
            badge = new StatusBadge(null, ContextCompat.getColor(context, dayTextColorRes), 0);
        }

        return new StatusItem(String.valueOf(day), textColor, backgroundColor, badge);
    }
}
