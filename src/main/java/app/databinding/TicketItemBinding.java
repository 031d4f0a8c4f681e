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
 * View binding for the ticket_item layout (res/layout/ticket_item.xml), holding the views its users touch.
 */
public final class TicketItemBinding {
    private final LinearLayout rootView;

    public final ImageView iconBackground;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView textName;
    public final TextView detailText;

    /**
     * Private; bind supplies a non-null view for every field.
     */
    private TicketItemBinding(LinearLayout rootView, ImageView iconBackground, ImageView iconImage, TextView nameText, TextView textName, TextView detailText) {
        this.rootView = rootView;
        this.iconBackground = iconBackground;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.textName = textName;
        this.detailText = detailText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TicketItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so parent still provides layout params, then attaches by hand
     * only when asked. A null parent is allowed only with attachToParent false.
     */
    public static TicketItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ticket_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TicketItemBinding bind(View view) {
        // Casting first means a wrong root type fails before any child is searched.
        LinearLayout rootView = (LinearLayout) view;
        ImageView iconBackground = ViewBindings.findChildViewById(rootView, R.id.icon_background);
        if (iconBackground == null) return missing(rootView, R.id.icon_background);
        ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
        if (iconImage == null) return missing(rootView, R.id.icon_image);
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
        if (nameText == null) return missing(rootView, R.id.name_text);
        // textName and nameText are separate IDs and both must exist in the layout.
        TextView textName = ViewBindings.findChildViewById(rootView, R.id.text_name);
        if (textName == null) return missing(rootView, R.id.text_name);
        TextView detailText = ViewBindings.findChildViewById(rootView, R.id.detail_text);
        if (detailText == null) return missing(rootView, R.id.detail_text);
        return new TicketItemBinding(rootView, iconBackground, iconImage, nameText, textName, detailText);
    }

    /**
     * Always throws; typed as the binding only so bind can return its call.
     */
    private static TicketItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
