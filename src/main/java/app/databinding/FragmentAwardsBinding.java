package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout fragment_awards.xml. */
public final class FragmentAwardsBinding {
    private final FrameLayout rootView;

    /**
     * A plain RecyclerView, while FeedBinding binds a VideoPlayerRecyclerView under the same
     * recycler_view ID.
     */
    public final RecyclerView recyclerView;

    private FragmentAwardsBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentAwardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The returned view is the layout root,
     * never parent.
     */
    public static FragmentAwardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_awards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is a single lookup. On failure, id still holds recycler_view, whose resource name goes
     * into the exception. The FrameLayout cast follows the lookup.
     */
    public static FragmentAwardsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentAwardsBinding((FrameLayout) rootView, recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
