package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.melnenix.core.media.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import com.valtevel.woworker.R;

/**
 * View binding for layout/feed.xml.
 */
public final class FeedBinding {
    private final RelativeLayout rootView;

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final VideoPlayerRecyclerView recyclerView;

    private FeedBinding(RelativeLayout rootView, SwipeRefreshLayout swipeRefreshLayout, VideoPlayerRecyclerView recyclerView) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflating unattached and adding
     * afterwards returns the layout root instead of parent, while parent still supplies the layout
     * params.
     */
    public static FeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing ID. The root cast comes after both
     * lookups.
     */
    public static FeedBinding bind(View view) {
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipe_refresh_layout);
        if (swipeRefreshLayout == null) {
            return missing(view, R.id.swipe_refresh_layout);
        }
        VideoPlayerRecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView == null) {
            return missing(view, R.id.recycler_view);
        }
        return new FeedBinding((RelativeLayout) view, swipeRefreshLayout, recyclerView);
    }

    /**
     * Always throws. The return type lets bind end with "return missing(...)".
     */
    private static FeedBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
