package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for the signature_item layout (res/layout/signature_item.xml), holding the views its users touch.
 */
public final class SignatureItemBinding {
    /**
     * The root must be a LinearLayout, since bind casts to it first.
     */
    private final LinearLayout rootView;

    public final TextView titleText;
    public final TextView pendingStatusText;
    /**
     * Held as a LinearLayout, so the view under documents_container must be one. Any other class
     * throws ClassCastException in bind.
     */
    public final LinearLayout documentsContainer;
    public final ButtonView actionButton;

    private SignatureItemBinding(LinearLayout rootView, TextView titleText, TextView pendingStatusText, LinearLayout documentsContainer, ButtonView actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.pendingStatusText = pendingStatusText;
        this.documentsContainer = documentsContainer;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SignatureItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching keeps its layout params. The explicit addView
     * runs only when asked and needs a non-null parent.
     */
    public static SignatureItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.signature_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root is cast before lookups. Then the title, pending status, documents container and
     * action button are checked in that order. The first absent one ends binding with a
     * NullPointerException naming it.
     */
    public static SignatureItemBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) return missing(rootView, R.id.title_text);
        TextView pendingStatusText = ViewBindings.findChildViewById(rootView, R.id.pending_status_text);
        if (pendingStatusText == null) return missing(rootView, R.id.pending_status_text);
        LinearLayout documentsContainer = ViewBindings.findChildViewById(rootView, R.id.documents_container);
        if (documentsContainer == null) return missing(rootView, R.id.documents_container);
        ButtonView actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        if (actionButton == null) return missing(rootView, R.id.action_button);
        return new SignatureItemBinding(rootView, titleText, pendingStatusText, documentsContainer, actionButton);
    }

    /**
     * Always throws. The return type only lets bind use return missing(...).
     */
    private static SignatureItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
