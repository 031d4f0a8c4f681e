package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the dialog layout (res/layout/dialog.xml), holding the views its users touch.
 */
public final class DialogBinding {
    private final LinearLayout rootView;

    public final ImageView cancelButton;
    public final ImageView confirmButton;
    public final LinearLayout statusContainer;
    public final LinearLayout cardsContainer;
    public final LinearLayout slideContainer;
    public final TextView locationText;
    public final TextView dateButton;
    public final TextView incidenceButton;

    /**
     * Private; bind calls it only once all eight children are found.
     */
    private DialogBinding(LinearLayout rootView, ImageView cancelButton, ImageView confirmButton, LinearLayout statusContainer, LinearLayout cardsContainer, LinearLayout slideContainer, TextView locationText, TextView dateButton, TextView incidenceButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.statusContainer = statusContainer;
        this.cardsContainer = cardsContainer;
        this.slideContainer = slideContainer;
        this.locationText = locationText;
        this.dateButton = dateButton;
        this.incidenceButton = incidenceButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached and then added, so the result is always the layout root. parent must be
     * non-null if attachToParent is true.
     */
    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root is cast before any lookup, so a non-LinearLayout root fails with ClassCastException
     * first.
     */
    public static DialogBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // Lookups run in field order and stop at the first missing id, so a layout missing several
        // views reports only the earliest.
        ImageView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
        if (cancelButton == null) return missing(rootView, R.id.cancel_button);
        ImageView confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
        if (confirmButton == null) return missing(rootView, R.id.confirm_button);
        LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, R.id.status_container);
        if (statusContainer == null) return missing(rootView, R.id.status_container);
        LinearLayout cardsContainer = ViewBindings.findChildViewById(rootView, R.id.cards_container);
        if (cardsContainer == null) return missing(rootView, R.id.cards_container);
        LinearLayout slideContainer = ViewBindings.findChildViewById(rootView, R.id.slide_container);
        if (slideContainer == null) return missing(rootView, R.id.slide_container);
        TextView locationText = ViewBindings.findChildViewById(rootView, R.id.location_text);
        if (locationText == null) return missing(rootView, R.id.location_text);
        // dateButton and incidenceButton are typed TextView. Any view of another type under these
        // ids fails at assignment with ClassCastException.
        TextView dateButton = ViewBindings.findChildViewById(rootView, R.id.date_button);
        if (dateButton == null) return missing(rootView, R.id.date_button);
        TextView incidenceButton = ViewBindings.findChildViewById(rootView, R.id.incidence_button);
        if (incidenceButton == null) return missing(rootView, R.id.incidence_button);
        return new DialogBinding(rootView, cancelButton, confirmButton, statusContainer, cardsContainer, slideContainer, locationText, dateButton, incidenceButton);
    }

    /**
     * Always throws. getResourceName turns id into its resource name for the message and throws
     * Resources.NotFoundException if id is unknown.
     */
    private static DialogBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
