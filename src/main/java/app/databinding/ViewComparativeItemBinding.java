package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the view_comparative_item layout (res/layout/view_comparative_item.xml), holding the views its users touch.
 */
public final class ViewComparativeItemBinding {
    /**
     * Root must be a LinearLayout; bind casts it before any lookup.
     */
    private final LinearLayout rootView;

    public final RelativeLayout container;
    /**
     * Typed as plain View, so any widget under initials_background satisfies the lookup; the same
     * holds for disabledView.
     */
    public final View initialsBackground;
    public final TextView initialsText;
    public final ImageView avatarImage;
    public final ImageView adminIcon;
    public final ImageView availabilityIcon;
    public final View disabledView;
    public final LinearLayout daysLayout;

    private ViewComparativeItemBinding(LinearLayout rootView, RelativeLayout container, View initialsBackground, TextView initialsText, ImageView avatarImage, ImageView adminIcon, ImageView availabilityIcon, View disabledView, LinearLayout daysLayout) {
        this.rootView = rootView;
        this.container = container;
        this.initialsBackground = initialsBackground;
        this.initialsText = initialsText;
        this.avatarImage = avatarImage;
        this.adminIcon = adminIcon;
        this.availabilityIcon = availabilityIcon;
        this.disabledView = disabledView;
        this.daysLayout = daysLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewComparativeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; addView does when asked, so parent must be non-null if
     * attachToParent is true.
     */
    public static ViewComparativeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_comparative_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * All eight children are required; the first absent one in field order ends bind with an
     * exception.
     */
    public static ViewComparativeItemBinding bind(View view) {
        // Casting first means a wrong root type fails with ClassCastException before any child is
        // searched.
        LinearLayout rootView = (LinearLayout) view;
        // Searched from the root, not from inside container, so these views are found at any depth
        // below the root.
        RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) return missing(rootView, R.id.container);
        View initialsBackground = ViewBindings.findChildViewById(rootView, R.id.initials_background);
        if (initialsBackground == null) return missing(rootView, R.id.initials_background);
        TextView initialsText = ViewBindings.findChildViewById(rootView, R.id.initials_text);
        if (initialsText == null) return missing(rootView, R.id.initials_text);
        // Each typed lookup is cast on assignment; a view of another class under that ID throws
        // ClassCastException instead of the missing-view error.
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatar_image);
        if (avatarImage == null) return missing(rootView, R.id.avatar_image);
        ImageView adminIcon = ViewBindings.findChildViewById(rootView, R.id.admin_icon);
        if (adminIcon == null) return missing(rootView, R.id.admin_icon);
        ImageView availabilityIcon = ViewBindings.findChildViewById(rootView, R.id.availability_icon);
        if (availabilityIcon == null) return missing(rootView, R.id.availability_icon);
        View disabledView = ViewBindings.findChildViewById(rootView, R.id.disabled_view);
        if (disabledView == null) return missing(rootView, R.id.disabled_view);
        LinearLayout daysLayout = ViewBindings.findChildViewById(rootView, R.id.days_layout);
        if (daysLayout == null) return missing(rootView, R.id.days_layout);
        return new ViewComparativeItemBinding(rootView, container, initialsBackground, initialsText, avatarImage, adminIcon, availabilityIcon, disabledView, daysLayout);
    }

    /**
     * Never returns; typed as the binding only so bind can return its call. The message names the
     * ID in package:id/entry form.
     */
    private static ViewComparativeItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
