package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for the working_hour_incidence layout (res/layout/working_hour_incidence.xml), holding the views its users touch.
 */
public final class WorkingHourIncidenceBinding {
    /**
     * bind casts to LinearLayout before any lookup, so working_hour_incidence.xml must keep one at
     * the top.
     */
    private final LinearLayout rootView;

    public final ImageView closeButton;
    public final Spinner incidenceSpinner;
    public final EditText commentInput;
    public final ImageView clearButton;
    public final ButtonView saveButton;

    private WorkingHourIncidenceBinding(LinearLayout rootView, ImageView closeButton, Spinner incidenceSpinner, EditText commentInput, ImageView clearButton, ButtonView saveButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.incidenceSpinner = incidenceSpinner;
        this.commentInput = commentInput;
        this.clearButton = clearButton;
        this.saveButton = saveButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static WorkingHourIncidenceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorkingHourIncidenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent's layout params apply. Attaching with a
        // null parent throws from addView.
        View view = inflater.inflate(R.layout.working_hour_incidence, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * All five views are required, in field order. The first one absent throws
     * NullPointerException with its resource name.
     */
    public static WorkingHourIncidenceBinding bind(View view) {
        // Casting first means a root of another type fails with ClassCastException before any id
        // check.
        LinearLayout rootView = (LinearLayout) view;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
        if (closeButton == null) return missing(rootView, R.id.close_button);
        Spinner incidenceSpinner = ViewBindings.findChildViewById(rootView, R.id.incidence_spinner);
        if (incidenceSpinner == null) return missing(rootView, R.id.incidence_spinner);
        EditText commentInput = ViewBindings.findChildViewById(rootView, R.id.comment_input);
        if (commentInput == null) return missing(rootView, R.id.comment_input);
        ImageView clearButton = ViewBindings.findChildViewById(rootView, R.id.clear_button);
        if (clearButton == null) return missing(rootView, R.id.clear_button);
        ButtonView saveButton = ViewBindings.findChildViewById(rootView, R.id.save_button);
        if (saveButton == null) return missing(rootView, R.id.save_button);
        return new WorkingHourIncidenceBinding(rootView, closeButton, incidenceSpinner, commentInput, clearButton, saveButton);
    }

    /**
     * Never returns. Its return type only lets bind write "return missing(...)" on each failing
     * path.
     */
    private static WorkingHourIncidenceBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
