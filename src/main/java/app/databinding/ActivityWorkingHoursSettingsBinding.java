package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/activity_working_hours_settings.xml.
 */
public final class ActivityWorkingHoursSettingsBinding {
    /**
     * Kept private; callers reach the root only through getRoot(), and it is always the view given
     * to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout reminderContainer;
    public final TextView reminderStatus;
    public final Button cancelReminder;

    private ActivityWorkingHoursSettingsBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout reminderContainer,
                                                TextView reminderStatus, Button cancelReminder) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.reminderContainer = reminderContainer;
        this.reminderStatus = reminderStatus;
        this.cancelReminder = cancelReminder;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ActivityWorkingHoursSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent's layout params still apply, then adds the view
     * only when asked; attachToParent true with a null parent fails at addView.
     */
    public static ActivityWorkingHoursSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_working_hours_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required views in a fixed order and throws on the first one absent, so the
     * message names that id and not a later one.
     */
    public static ActivityWorkingHoursSettingsBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        LinearLayout reminderContainer = ViewBindings.findChildViewById(view, R.id.reminder_container);
        if (reminderContainer == null) {
            return missing(view, R.id.reminder_container);
        }
        TextView reminderStatus = ViewBindings.findChildViewById(view, R.id.reminder_status);
        if (reminderStatus == null) {
            return missing(view, R.id.reminder_status);
        }
        Button cancelReminder = ViewBindings.findChildViewById(view, R.id.cancel_reminder);
        if (cancelReminder == null) {
            return missing(view, R.id.cancel_reminder);
        }
        return new ActivityWorkingHoursSettingsBinding((LinearLayout) view, toolbar, reminderContainer, reminderStatus, cancelReminder);
    }

    /**
     * Never returns normally; the binding return type only lets bind write "return missing(...)".
     */
    private static ActivityWorkingHoursSettingsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
