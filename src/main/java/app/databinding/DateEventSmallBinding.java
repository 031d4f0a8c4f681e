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
 * View binding for res/layout/date_event_small.xml, holding the views its users touch.
 */
public final class DateEventSmallBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final TextViewCF dayText;
    public final TextViewCF monthText;
    public final TextViewCF yearText;
    public final ImageView icon;

    /**
     * Private; bind is the only caller and passes only found, non-null views.
     */
    private DateEventSmallBinding(LinearLayout rootView, LinearLayout container, TextViewCF dayText, TextViewCF monthText, TextViewCF yearText, ImageView icon) {
        this.rootView = rootView;
        this.container = container;
        this.dayText = dayText;
        this.monthText = monthText;
        this.yearText = yearText;
        this.icon = icon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DateEventSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added afterwards so the method can return the layout root
     * even when attaching.
     */
    public static DateEventSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_event_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order. On a break, id holds the id whose view was not found, and that
     * id is named in the exception.
     */
    public static DateEventSmallBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.day_text;
            TextViewCF dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }
            id = R.id.month_text;
            TextViewCF monthText = ViewBindings.findChildViewById(rootView, id);
            if (monthText == null) {
                break missingId;
            }
            id = R.id.year_text;
            TextViewCF yearText = ViewBindings.findChildViewById(rootView, id);
            if (yearText == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // Cast last, so a wrong root type surfaces only once all five children exist.
            return new DateEventSmallBinding((LinearLayout) rootView, container, dayText, monthText, yearText, icon);
        }
        // Reached only by a break out of missingId; a successful bind returns inside the block.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
