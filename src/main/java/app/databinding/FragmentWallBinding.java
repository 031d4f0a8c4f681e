package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.core.media.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import com.valtevel.woworker.R;

/**
 * View binding for layout/fragment_wall.xml.
 */
public final class FragmentWallBinding {
    /**
     * Root of the inflated layout; bind() requires it to be a RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final VideoPlayerRecyclerView recyclerView;
    public final TextView emptyView;
    public final FloatingActionButton addButton;

    private FragmentWallBinding(RelativeLayout rootView, VideoPlayerRecyclerView recyclerView, TextView emptyView, FloatingActionButton addButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.addButton = addButton;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the layout root, not the parent, comes back, then attaches by hand;
     * attachToParent true needs a non-null parent.
     */
    public static FragmentWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in order and the first absent one throws, naming only its ID; the
     * RelativeLayout cast runs after all three are found.
     */
    public static FragmentWallBinding bind(View view) {
        VideoPlayerRecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView == null) {
            return missing(view, R.id.recycler_view);
        }
        TextView emptyView = ViewBindings.findChildViewById(view, R.id.empty_view);
        if (emptyView == null) {
            return missing(view, R.id.empty_view);
        }
        FloatingActionButton addButton = ViewBindings.findChildViewById(view, R.id.add_button);
        if (addButton == null) {
            return missing(view, R.id.add_button);
        }
        return new FragmentWallBinding((RelativeLayout) view, recyclerView, emptyView, addButton);
    }

    /**
     * Always throws; the binding return type only lets bind() write return missing(...).
     */
    private static FragmentWallBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
