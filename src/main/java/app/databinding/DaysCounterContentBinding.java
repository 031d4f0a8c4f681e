package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for the days_counter_content layout (res/layout/days_counter_content.xml), holding the views its users touch.
 */
public final class DaysCounterContentBinding {
    private final LinearLayout rootView;

    public final ImageView icon;
    public final TextViewCF title;
    public final TextViewCF subtitle;
    public final TextViewCF value;

    /**
     * Private; bind passes only views it has already found.
     */
    private DaysCounterContentBinding(LinearLayout rootView, ImageView icon, TextViewCF title, TextViewCF subtitle, TextViewCF value) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DaysCounterContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, as addView is called on it otherwise.
     */
    public static DaysCounterContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.days_counter_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Casting first means a wrong root type fails before any child is looked up.
     * DaysCounterItemBinding relies on this bind for its included content.
     */
    public static DaysCounterContentBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // Lookups search below the root and stop at the first missing id, so only that one is
        // reported.
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) return missing(rootView, R.id.icon);
        TextViewCF title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) return missing(rootView, R.id.title);
        TextViewCF subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        if (subtitle == null) return missing(rootView, R.id.subtitle);
        TextViewCF value = ViewBindings.findChildViewById(rootView, R.id.value);
        if (value == null) return missing(rootView, R.id.value);
        return new DaysCounterContentBinding(rootView, icon, title, subtitle, value);
    }

    /**
     * Always throws with the resource name of id.
     */
    private static DaysCounterContentBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
