package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/days_counter_item.xml.
 */
public final class DaysCounterItemBinding {
    private final RelativeLayout rootView;

    public final DaysCounterContentBinding content;
    public final ImageView badge;

    /**
     * Private; bind creates instances after the nested content binding succeeded.
     */
    private DaysCounterItemBinding(RelativeLayout rootView, DaysCounterContentBinding content, ImageView badge) {
        this.rootView = rootView;
        this.content = content;
        this.badge = badge;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static DaysCounterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached, then added, so the returned view is the layout root, not parent.
     */
    public static DaysCounterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.days_counter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters: the content view is checked, then bound in full, before badge. A missing
     * child inside content is therefore reported ahead of a missing badge.
     */
    public static DaysCounterItemBinding bind(View view) {
        View contentView = ViewBindings.findChildViewById(view, R.id.content);
        if (contentView == null) {
            return missing(view, R.id.content);
        }
        // Throws if the content view is not a LinearLayout or lacks any of its own four children.
        DaysCounterContentBinding content = DaysCounterContentBinding.bind(contentView);
        ImageView badge = ViewBindings.findChildViewById(view, R.id.badge);
        if (badge == null) {
            return missing(view, R.id.badge);
        }
        return new DaysCounterItemBinding((RelativeLayout) view, content, badge);
    }

    /**
     * Always throws; the return type only serves return missing(...).
     */
    private static DaysCounterItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
