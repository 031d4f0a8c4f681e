package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;

/** View binding for layout selector_meeting_room.xml. */
public final class SelectorMeetingRoomBinding {
    /**
     * Typed to match the cast in bind. The layout root must be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ClearableEditText searchBar;
    public final ExpandableListView listView;

    private SelectorMeetingRoomBinding(LinearLayout rootView, Toolbar toolbar, ClearableEditText searchBar, ExpandableListView listView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchBar = searchBar;
        this.listView = listView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout attributes are not resolved against any container.
     */
    public static SelectorMeetingRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectorMeetingRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation borrows layout params from parent but never attaches here. Attaching happens
        // only through addView and only on request, and it throws if parent is null.
        View root = inflater.inflate(R.layout.selector_meeting_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order: toolbar, search bar, list. The exception names the first one
     * absent. A view found under an id but of another class throws ClassCastException at the
     * assignment instead.
     */
    public static SelectorMeetingRoomBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the constructor and reaches the throw with id still
        // set.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.search_bar;
            ClearableEditText searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.list_view;
            ExpandableListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            return new SelectorMeetingRoomBinding((LinearLayout) rootView, toolbar, searchBar, listView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
