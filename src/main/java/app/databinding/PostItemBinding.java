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
import com.valtevel.woworker.customviews.TextViewEllipsable;

/**
 * View binding for the post_item layout (res/layout/post_item.xml), holding the views its users touch.
 */
public final class PostItemBinding {
    /**
     * The inflated layout's top view. bind() casts to LinearLayout before any lookup, so the
     * layout's root element must be a LinearLayout (or subclass) or bind() throws
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final RelativeLayout container;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView date;
    public final TextViewEllipsable description;
    public final TextView status;
    public final TextView label;
    public final RelativeLayout footer;
    public final LinearLayout actions;

    private PostItemBinding(LinearLayout rootView, RelativeLayout container, ImageView icon, TextView title, TextView subtitle, TextView date, TextViewEllipsable description, TextView status, TextView label, RelativeLayout footer, LinearLayout actions) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.description = description;
        this.status = status;
        this.label = label;
        this.footer = footer;
        this.actions = actions;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_*
     * attributes are dropped. Use the three-argument form when the target parent is known.
     */
    public static PostItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PostItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the new view rather than the
        // parent. parent still supplies the root's LayoutParams. Attaching happens below, and
        // needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.post_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Every listed id is required, and the first one not found makes bind() throw. So each layout
     * variant must contain all of them. A view of the wrong class under an id throws
     * ClassCastException at its assignment.
     */
    public static PostItemBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) return missing(rootView, R.id.container);
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) return missing(rootView, R.id.icon);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) return missing(rootView, R.id.title);
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        if (subtitle == null) return missing(rootView, R.id.subtitle);
        TextView date = ViewBindings.findChildViewById(rootView, R.id.date);
        if (date == null) return missing(rootView, R.id.date);
        TextViewEllipsable description = ViewBindings.findChildViewById(rootView, R.id.description);
        if (description == null) return missing(rootView, R.id.description);
        TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
        if (status == null) return missing(rootView, R.id.status);
        TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
        if (label == null) return missing(rootView, R.id.label);
        RelativeLayout footer = ViewBindings.findChildViewById(rootView, R.id.footer);
        if (footer == null) return missing(rootView, R.id.footer);
        LinearLayout actions = ViewBindings.findChildViewById(rootView, R.id.actions);
        if (actions == null) return missing(rootView, R.id.actions);
        return new PostItemBinding(rootView, container, icon, title, subtitle, date, description, status, label, footer, actions);
    }

    /**
     * Declared to return the binding only so bind() can write "return missing(...)". It always
     * throws, naming the absent id by its resource name.
     */
    private static PostItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
