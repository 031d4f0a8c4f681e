package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/item_legal_response.xml.
 */
public final class ItemLegalResponseBinding {
    /**
     * Same view bind() received, cast to RelativeLayout; getRoot() hands it back unchanged.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout layout;
    public final ImageView icon;
    public final TextView date;
    public final TextView status;

    private ItemLegalResponseBinding(RelativeLayout rootView, RelativeLayout layout, ImageView icon, TextView date, TextView status) {
        this.rootView = rootView;
        this.layout = layout;
        this.icon = icon;
        this.date = date;
        this.status = status;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemLegalResponseBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_* attributes on the root element are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so a non-null parent only supplies layout params; the view is
     * added afterwards only when attachToParent is true, and then parent must be non-null.
     */
    public static ItemLegalResponseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_legal_response, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in this order and the first one absent throws. The root cast comes
     * last, so a missing child is reported before a wrong root type.
     */
    public static ItemLegalResponseBinding bind(View view) {
        RelativeLayout layout = ViewBindings.findChildViewById(view, R.id.layout);
        if (layout == null) {
            return missing(view, R.id.layout);
        }
        ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        if (icon == null) {
            return missing(view, R.id.icon);
        }
        TextView date = ViewBindings.findChildViewById(view, R.id.date);
        if (date == null) {
            return missing(view, R.id.date);
        }
        TextView status = ViewBindings.findChildViewById(view, R.id.status);
        if (status == null) {
            return missing(view, R.id.status);
        }
        return new ItemLegalResponseBinding((RelativeLayout) view, layout, icon, date, status);
    }

    /**
     * Declared to return the binding only so callers can write return missing(...); it always
     * throws.
     */
    private static ItemLegalResponseBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
