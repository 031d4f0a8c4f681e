package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/view_pager_points.xml, holding the views its users touch.
 */
public final class ViewPagerPointsBinding {
    private final LinearLayout rootView;

    public final LinearLayout dotsLayout;
    public final TextView counterText;

    private ViewPagerPointsBinding(LinearLayout rootView, LinearLayout dotsLayout, TextView counterText) {
        this.rootView = rootView;
        this.dotsLayout = dotsLayout;
        this.counterText = counterText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewPagerPointsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewPagerPointsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params apply. Attaching with a null parent
        // throws from addView.
        View root = inflater.inflate(R.layout.view_pager_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPagerPointsBinding bind(View rootView) {
        int id;
        // Checks dots_layout, then counter_text. id keeps the one that failed, so the message
        // names it.
        missingId: {
            id = R.id.dots_layout;
            LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
            if (dotsLayout == null) {
                break missingId;
            }
            id = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }
            // The cast runs last, so a wrong root type shows up only once both views exist.
            return new ViewPagerPointsBinding((LinearLayout) rootView, dotsLayout, counterText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
