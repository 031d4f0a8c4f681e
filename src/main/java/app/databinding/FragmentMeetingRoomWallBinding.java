package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout fragment_meeting_room_wall.xml. */
public final class FragmentMeetingRoomWallBinding {
    /**
     * The cast in bind requires the layout root to be a FrameLayout.
     */
    private final FrameLayout rootView;

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    private FragmentMeetingRoomWallBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMeetingRoomWallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and then added on request. A null parent with attachToParent
     * true throws at addView.
     */
    public static FragmentMeetingRoomWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_meeting_room_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * swipe_refresh is checked before recycler_view, so if both are absent the error names
     * swipe_refresh. Both lookups start at the root, so recycler_view is found even when nested
     * inside the refresh layout.
     */
    public static FragmentMeetingRoomWallBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentMeetingRoomWallBinding((FrameLayout) rootView, swipeRefresh, recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
