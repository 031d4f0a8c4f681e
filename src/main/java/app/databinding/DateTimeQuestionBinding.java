package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

/**
 * View binding for the date_time_question layout (res/layout/date_time_question.xml), holding the views its users touch.
 */
public final class DateTimeQuestionBinding {
    private final LinearLayout rootView;

    public final TextView groupTitle;
    public final TextView questionText;
    public final CalendarEvents calendarView;
    public final TimePicker timePicker;
    public final TextView infoText;

    /**
     * Private; bind checks every argument for null first.
     */
    private DateTimeQuestionBinding(LinearLayout rootView, TextView groupTitle, TextView questionText, CalendarEvents calendarView, TimePicker timePicker, TextView infoText) {
        this.rootView = rootView;
        this.groupTitle = groupTitle;
        this.questionText = questionText;
        this.calendarView = calendarView;
        this.timePicker = timePicker;
        this.infoText = infoText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DateTimeQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate never attaches, so the returned view is the layout root. Attaching is done here with
     * addView when asked.
     */
    public static DateTimeQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.date_time_question, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The cast runs before any lookup. A root that is not a LinearLayout fails with
     * ClassCastException even if every child is present.
     */
    public static DateTimeQuestionBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // Each child is checked in field order and the first absent one ends bind through missing.
        TextView groupTitle = ViewBindings.findChildViewById(rootView, R.id.group_title);
        if (groupTitle == null) return missing(rootView, R.id.group_title);
        TextView questionText = ViewBindings.findChildViewById(rootView, R.id.question_text);
        if (questionText == null) return missing(rootView, R.id.question_text);
        // calendarView must really be a CalendarEvents; another type under this id fails at the
        // assignment with ClassCastException.
        CalendarEvents calendarView = ViewBindings.findChildViewById(rootView, R.id.calendar_view);
        if (calendarView == null) return missing(rootView, R.id.calendar_view);
        TimePicker timePicker = ViewBindings.findChildViewById(rootView, R.id.time_picker);
        if (timePicker == null) return missing(rootView, R.id.time_picker);
        TextView infoText = ViewBindings.findChildViewById(rootView, R.id.info_text);
        if (infoText == null) return missing(rootView, R.id.info_text);
        return new DateTimeQuestionBinding(rootView, groupTitle, questionText, calendarView, timePicker, infoText);
    }

    /**
     * Never returns normally. The binding return type exists only so callers can write return
     * missing(...).
     */
    private static DateTimeQuestionBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
