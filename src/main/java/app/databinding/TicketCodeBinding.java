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
 * View binding for the ticket_code layout (res/layout/ticket_code.xml), holding the views its users touch.
 */
public final class TicketCodeBinding {
    /**
     * Root returned by getRoot; every call hands back this same instance.
     */
    private final LinearLayout rootView;

    public final ImageView closeButton;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final ImageView qrImage;
    public final LinearLayout footerLayout;
    public final TextView messageText;

    /**
     * Private, so bind is the only caller and every field is non-null once an instance exists.
     */
    private TicketCodeBinding(LinearLayout rootView, ImageView closeButton, LinearLayout contentLayout, TextView titleText, ImageView qrImage, LinearLayout footerLayout, TextView messageText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.qrImage = qrImage;
        this.footerLayout = footerLayout;
        this.messageText = messageText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TicketCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false here so the root takes layout params from parent without
     * being added; attaching happens below instead. attachToParent true with a null parent throws
     * at addView.
     */
    public static TicketCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ticket_code, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TicketCodeBinding bind(View view) {
        // Cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than a missing-view error.
        LinearLayout rootView = (LinearLayout) view;
        // Lookups run in field order and stop at the first absent ID, so the exception names only
        // that one.
        ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
        if (closeButton == null) return missing(rootView, R.id.close_button);
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (contentLayout == null) return missing(rootView, R.id.content_layout);
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) return missing(rootView, R.id.title_text);
        ImageView qrImage = ViewBindings.findChildViewById(rootView, R.id.qr_image);
        if (qrImage == null) return missing(rootView, R.id.qr_image);
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footer_layout);
        if (footerLayout == null) return missing(rootView, R.id.footer_layout);
        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text);
        if (messageText == null) return missing(rootView, R.id.message_text);
        return new TicketCodeBinding(rootView, closeButton, contentLayout, titleText, qrImage, footerLayout, messageText);
    }

    /**
     * Never returns; the return type only lets bind write "return missing(...)". The message
     * carries the resource name, in the form package:id/close_button.
     */
    private static TicketCodeBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
