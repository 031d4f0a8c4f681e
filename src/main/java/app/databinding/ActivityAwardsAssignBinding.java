package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout activity_awards_assign.xml. */
public final class ActivityAwardsAssignBinding {
    /**
     * Cast from the view passed to bind, and returned unchanged by getRoot.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final TextView titleText;
    public final SwipeRefreshLayout swipeRefresh;
    public final ExpandableListView awardsList;

    /**
     * Private. bind is the only caller, and it checks each view for null first.
     */
    private ActivityAwardsAssignBinding(LinearLayout rootView, Toolbar toolbar, TextView titleText, SwipeRefreshLayout swipeRefresh, ExpandableListView awardsList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.swipeRefresh = swipeRefresh;
        this.awardsList = awardsList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAwardsAssignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here. Attaching is a separate addView call, which needs a
     * non-null parent when attachToParent is true.
     */
    public static ActivityAwardsAssignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_awards_assign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAwardsAssignBinding bind(View rootView) {
        int id;
        // Four lookups in a fixed order. A break leaves id at the view that failed, which the
        // message below reports.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.awards_list;
            ExpandableListView awardsList = ViewBindings.findChildViewById(rootView, id);
            if (awardsList == null) {
                break missingId;
            }
            return new ActivityAwardsAssignBinding((LinearLayout) rootView, toolbar, titleText, swipeRefresh, awardsList);
        }
        // Only the first absent ID is named. The root cast is never reached on this path.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
