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
 * View binding for the expense_category_item layout (res/layout/expense_category_item.xml), holding the views its users touch.
 */
public final class ExpenseCategoryItemBinding {
    private final LinearLayout rootView;

    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    private ExpenseCategoryItemBinding(LinearLayout rootView, ImageView icon, TextView title, TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ExpenseCategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExpenseCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.expense_category_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Views are looked up in the order icon, title, subtitle. The first missing one ends binding
     * through missing().
     */
    public static ExpenseCategoryItemBinding bind(View view) {
        // The root is cast before any lookup, so a wrong root type throws ClassCastException even
        // when children are missing.
        LinearLayout rootView = (LinearLayout) view;
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) return missing(rootView, R.id.icon);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) return missing(rootView, R.id.title);
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        if (subtitle == null) return missing(rootView, R.id.subtitle);
        return new ExpenseCategoryItemBinding(rootView, icon, title, subtitle);
    }

    /**
     * Always throws. The return type lets callers write return missing(...) so every path in bind
     * ends.
     */
    private static ExpenseCategoryItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
