package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the tab_title layout (res/layout/tab_title.xml), holding the views its users touch.
 */
public final class TabTitleBinding {
    private final LinearLayout rootView;

    public final TextView title;

    private TabTitleBinding(LinearLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TabTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps parent's layout params without attaching. addView attaches when
        // asked, and a null parent then throws.
        View view = inflater.inflate(R.layout.tab_title, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TabTitleBinding bind(View view) {
        // Casts first, so a root that is not a LinearLayout throws ClassCastException before title
        // is looked up.
        LinearLayout rootView = (LinearLayout) view;
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) return missing(rootView, R.id.title);
        return new TabTitleBinding(rootView, title);
    }

    /**
     * Never returns. It throws with the resource name of the missing ID.
     */
    private static TabTitleBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
