package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import com.melnenix.core.media.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

/** View binding for layout external_content_fragment.xml. */
public final class ExternalContentFragmentBinding {
    /**
     * bind casts the root to RelativeLayout, so the layout's top element must be one.
     */
    private final RelativeLayout rootView;

    public final SwipeRefreshLayout swipeRefresh;
    /**
     * The view under recycler_view must be a VideoPlayerRecyclerView. A plain RecyclerView fails
     * the assignment in bind with ClassCastException.
     */
    public final VideoPlayerRecyclerView recyclerView;
    /**
     * This holds the EmptyView widget itself, not an EmptyViewBinding, and it is bound as a single
     * view.
     */
    public final EmptyView emptyView;
    public final LinearLayout contentLayout;
    public final LinearLayout categoryContainer;
    public final FloatingActionButton fab;
    public final FABRevealMenu fabMenu;
    public final ContentLoadingProgressBar loadingView;

    private ExternalContentFragmentBinding(RelativeLayout rootView, SwipeRefreshLayout swipeRefresh, VideoPlayerRecyclerView recyclerView, EmptyView emptyView, LinearLayout contentLayout, LinearLayout categoryContainer, FloatingActionButton fab, FABRevealMenu fabMenu, ContentLoadingProgressBar loadingView) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
        this.categoryContainer = categoryContainer;
        this.fab = fab;
        this.fabMenu = fabMenu;
        this.loadingView = loadingView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ExternalContentFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Only addView attaches. attachToParent true with a null parent throws NullPointerException.
     */
    public static ExternalContentFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.external_content_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExternalContentFragmentBinding bind(View rootView) {
        int id;
        // Eight ids are checked in field order, from swipe_refresh to loading_view. id is set
        // before each search, so a break leaves it naming the first missing view.
        missingId: {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            VideoPlayerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.category_container;
            LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (categoryContainer == null) {
                break missingId;
            }
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.fab_menu;
            // fab_menu must be a FABRevealMenu, or the assignment throws ClassCastException.
            FABRevealMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
            if (fabMenu == null) {
                break missingId;
            }
            id = R.id.loading_view;
            ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // The root cast runs only after all eight lookups succeed. A non-RelativeLayout root
            // throws ClassCastException, not the missing-view error.
            return new ExternalContentFragmentBinding((RelativeLayout) rootView, swipeRefresh, recyclerView, emptyView, contentLayout, categoryContainer, fab, fabMenu, loadingView);
        }
        // This resolves the id stored at the break to its package:id/name form for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
