package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for the activity_filter_tickets layout (res/layout/activity_filter_tickets.xml):
 * the toolbar, the column the filter options go in and the apply button.
 */
public final class ActivityFilterTicketsBinding {
    /**
     * The three views are required; bind throws rather than building a binding with a null field.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout optionsContainer;
    public final ButtonView confirmButton;

    private ActivityFilterTicketsBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout optionsContainer, ButtonView confirmButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.optionsContainer = optionsContainer;
        this.confirmButton = confirmButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFilterTicketsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the parent only provides layout params, then adds the
     * view itself when asked. Passing a null parent with attachToParent true throws at addView.
     */
    public static ActivityFilterTicketsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_filter_tickets, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityFilterTicketsBinding bind(View view) {
        // This cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any child is checked.
        LinearLayout rootView = (LinearLayout) view;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) return missing(rootView, R.id.toolbar);
        LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, R.id.options_container);
        if (optionsContainer == null) return missing(rootView, R.id.options_container);
        ButtonView confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
        if (confirmButton == null) return missing(rootView, R.id.confirm_button);
        return new ActivityFilterTicketsBinding(rootView, toolbar, optionsContainer, confirmButton);
    }

    /**
     * Always throws; the declared return type exists only so bind can return its call.
     */
    private static ActivityFilterTicketsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
