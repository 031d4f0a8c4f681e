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
 * View binding for layout/category.xml.
 */
public final class CategoryBinding {
    private final LinearLayout rootView;

    public final LinearLayout detailsLayout;
    public final LinearLayout targetHeader;
    public final ImageView targetIcon;
    public final TextView targetTitle;
    public final TextView targetText;
    public final LinearLayout procedureHeader;
    public final ImageView procedureIcon;
    public final TextView procedureTitle;
    public final TextView procedureText;
    public final ImageView anonymityIcon;
    public final TextView anonymityTitle;
    public final TextView anonymityText;
    public final LinearLayout itemsLayout;

    private CategoryBinding(LinearLayout rootView, LinearLayout detailsLayout, LinearLayout targetHeader, ImageView targetIcon, TextView targetTitle, TextView targetText, LinearLayout procedureHeader, ImageView procedureIcon, TextView procedureTitle, TextView procedureText, ImageView anonymityIcon, TextView anonymityTitle, TextView anonymityText, LinearLayout itemsLayout) {
        this.rootView = rootView;
        this.detailsLayout = detailsLayout;
        this.targetHeader = targetHeader;
        this.targetIcon = targetIcon;
        this.targetTitle = targetTitle;
        this.targetText = targetText;
        this.procedureHeader = procedureHeader;
        this.procedureIcon = procedureIcon;
        this.procedureTitle = procedureTitle;
        this.procedureText = procedureText;
        this.anonymityIcon = anonymityIcon;
        this.anonymityTitle = anonymityTitle;
        this.anonymityText = anonymityText;
        this.itemsLayout = itemsLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so no container layout params are applied and the root stays detached.
     */
    public static CategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attaching, so the parent is used only for layout params
        // here and the add happens below.
        View root = inflater.inflate(R.layout.category, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the thirteen children in field order and stops at the first one absent.
     * ViewBindings.findChildViewById searches below view, not view itself, and finds nothing when
     * view is not a ViewGroup, so such a view fails at details_layout.
     */
    public static CategoryBinding bind(View view) {
        // The returned type is inferred from the variable, so a child of another class fails with
        // ClassCastException here rather than through missing().
        LinearLayout detailsLayout = ViewBindings.findChildViewById(view, R.id.details_layout);
        if (detailsLayout == null) {
            return missing(view, R.id.details_layout);
        }
        LinearLayout targetHeader = ViewBindings.findChildViewById(view, R.id.target_header);
        if (targetHeader == null) {
            return missing(view, R.id.target_header);
        }
        ImageView targetIcon = ViewBindings.findChildViewById(view, R.id.target_icon);
        if (targetIcon == null) {
            return missing(view, R.id.target_icon);
        }
        TextView targetTitle = ViewBindings.findChildViewById(view, R.id.target_title);
        if (targetTitle == null) {
            return missing(view, R.id.target_title);
        }
        TextView targetText = ViewBindings.findChildViewById(view, R.id.target_text);
        if (targetText == null) {
            return missing(view, R.id.target_text);
        }
        LinearLayout procedureHeader = ViewBindings.findChildViewById(view, R.id.procedure_header);
        if (procedureHeader == null) {
            return missing(view, R.id.procedure_header);
        }
        ImageView procedureIcon = ViewBindings.findChildViewById(view, R.id.procedure_icon);
        if (procedureIcon == null) {
            return missing(view, R.id.procedure_icon);
        }
        TextView procedureTitle = ViewBindings.findChildViewById(view, R.id.procedure_title);
        if (procedureTitle == null) {
            return missing(view, R.id.procedure_title);
        }
        TextView procedureText = ViewBindings.findChildViewById(view, R.id.procedure_text);
        if (procedureText == null) {
            return missing(view, R.id.procedure_text);
        }
        ImageView anonymityIcon = ViewBindings.findChildViewById(view, R.id.anonymity_icon);
        if (anonymityIcon == null) {
            return missing(view, R.id.anonymity_icon);
        }
        TextView anonymityTitle = ViewBindings.findChildViewById(view, R.id.anonymity_title);
        if (anonymityTitle == null) {
            return missing(view, R.id.anonymity_title);
        }
        TextView anonymityText = ViewBindings.findChildViewById(view, R.id.anonymity_text);
        if (anonymityText == null) {
            return missing(view, R.id.anonymity_text);
        }
        LinearLayout itemsLayout = ViewBindings.findChildViewById(view, R.id.items_layout);
        if (itemsLayout == null) {
            return missing(view, R.id.items_layout);
        }
        // Throws ClassCastException if view is not a LinearLayout; this is checked only after all
        // children are found.
        return new CategoryBinding((LinearLayout) view, detailsLayout, targetHeader, targetIcon, targetTitle, targetText, procedureHeader, procedureIcon, procedureTitle, procedureText, anonymityIcon, anonymityTitle, anonymityText, itemsLayout);
    }

    /**
     * Declared to return CategoryBinding only so bind can write return missing(...); it never
     * returns, always throwing NullPointerException with the id's resource name.
     */
    private static CategoryBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
