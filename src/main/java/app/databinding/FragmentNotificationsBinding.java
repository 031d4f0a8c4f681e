package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valtevel.android.swipe.allen.expandablelistview.SwipeExpandableListView;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for layout/fragment_notifications.xml.
 */
public final class FragmentNotificationsBinding {
    /**
     * The cast in bind requires the layout root to be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final ButtonView deleteAllButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeExpandableListView notificationsList;

    private FragmentNotificationsBinding(LinearLayout rootView, ButtonView deleteAllButton, SwipeRefreshLayout swipeRefresh, SwipeExpandableListView notificationsList) {
        this.rootView = rootView;
        this.deleteAllButton = deleteAllButton;
        this.swipeRefresh = swipeRefresh;
        this.notificationsList = notificationsList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNotificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without attaching and added afterwards only if asked. Passing
     * attachToParent true with a null parent throws at addView.
     */
    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This variant uses early returns instead of a labelled block. Each failed check returns
     * whatever missing yields, and missing never returns normally, so the constructor runs only
     * when all three views exist.
     */
    public static FragmentNotificationsBinding bind(View view) {
        ButtonView deleteAllButton = ViewBindings.findChildViewById(view, R.id.delete_all_button);
        if (deleteAllButton == null) {
            return missing(view, R.id.delete_all_button);
        }
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipe_refresh);
        if (swipeRefresh == null) {
            return missing(view, R.id.swipe_refresh);
        }
        SwipeExpandableListView notificationsList = ViewBindings.findChildViewById(view, R.id.notifications_list);
        if (notificationsList == null) {
            return missing(view, R.id.notifications_list);
        }
        return new FragmentNotificationsBinding((LinearLayout) view, deleteAllButton, swipeRefresh, notificationsList);
    }

    /**
     * The method is typed to return the binding only so callers can write return missing(...). It
     * always throws NullPointerException naming the resource.
     */
    private static FragmentNotificationsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
