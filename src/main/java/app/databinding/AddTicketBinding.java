package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for the add_ticket layout (res/layout/add_ticket.xml), holding the views its users touch.
 */
public final class AddTicketBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final View backgroundView;
    public final TextView subtitleView;
    public final LinearLayout contentView;
    public final LinearLayout contentContainer;
    public final LinearLayout widgetContainer;
    public final ProgressBar loadingView;
    public final ButtonView submitButton;

    private AddTicketBinding(LinearLayout rootView, Toolbar toolbar, View backgroundView, TextView subtitleView, LinearLayout contentView, LinearLayout contentContainer, LinearLayout widgetContainer, ProgressBar loadingView, ButtonView submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.backgroundView = backgroundView;
        this.subtitleView = subtitleView;
        this.contentView = contentView;
        this.contentContainer = contentContainer;
        this.widgetContainer = widgetContainer;
        this.loadingView = loadingView;
        this.submitButton = submitButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AddTicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached; added to parent only on request, so a null parent with attachToParent
     * true throws at addView.
     */
    public static AddTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.add_ticket, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Casts the root before any lookup, so a layout whose root is not a LinearLayout fails with
     * ClassCastException even when every child is missing.
     */
    public static AddTicketBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) return missing(rootView, R.id.toolbar);
        // Typed as plain View, so any view class under background_view is accepted; only its
        // absence fails the bind.
        View backgroundView = ViewBindings.findChildViewById(rootView, R.id.background_view);
        if (backgroundView == null) return missing(rootView, R.id.background_view);
        TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitle_view);
        if (subtitleView == null) return missing(rootView, R.id.subtitle_view);
        LinearLayout contentView = ViewBindings.findChildViewById(rootView, R.id.content_view);
        if (contentView == null) return missing(rootView, R.id.content_view);
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
        if (contentContainer == null) return missing(rootView, R.id.content_container);
        LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, R.id.widget_container);
        if (widgetContainer == null) return missing(rootView, R.id.widget_container);
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) return missing(rootView, R.id.loading_view);
        ButtonView submitButton = ViewBindings.findChildViewById(rootView, R.id.submit_button);
        // Each check returns through missing, which always throws, so no binding is built with a
        // null field.
        if (submitButton == null) return missing(rootView, R.id.submit_button);
        return new AddTicketBinding(rootView, toolbar, backgroundView, subtitleView, contentView, contentContainer, widgetContainer, loadingView, submitButton);
    }

    /**
     * Always throws; the return type only lets bind use it in a return statement.
     */
    private static AddTicketBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
