package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/status_badge.xml, holding the views its users touch.
 */
public final class StatusBadgeBinding {
    /**
     * The layout root must be a LinearLayout for the cast in bind.
     */
    private final LinearLayout rootView;

    public final TextView statusText;
    public final TextView badgeText;

    private StatusBadgeBinding(LinearLayout rootView, TextView statusText, TextView badgeText) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.badgeText = badgeText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static StatusBadgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false keeps parent's layout params and leaves attaching to the flag. A
     * true flag needs a non-null parent.
     */
    public static StatusBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.status_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both texts are required, found in the order status then badge. The exception names the first
     * missing one.
     */
    public static StatusBadgeBinding bind(View rootView) {
        int id;
        // On a break, id still holds the resource that was not found.
        missingId: {
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.badge_text;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }
            return new StatusBadgeBinding((LinearLayout) rootView, statusText, badgeText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
