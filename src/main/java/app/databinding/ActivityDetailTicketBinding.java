package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.CommentView;

/**
 * View binding for the activity_detail_ticket layout (res/layout/activity_detail_ticket.xml), holding the views its users touch.
 */
public final class ActivityDetailTicketBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final LinearLayout documentsLayout;
    public final Button actionButton;
    public final CommentView commentView;

    private ActivityDetailTicketBinding(LinearLayout rootView, Toolbar toolbar, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, TextView emptyText, LinearLayout documentsLayout, Button actionButton, CommentView commentView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.documentsLayout = documentsLayout;
        this.actionButton = actionButton;
        this.commentView = commentView;
    }

    /**
     * Returns the same LinearLayout that bind() cast, never the parent passed to inflate().
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDetailTicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and then added by addView, so the return value wraps the
     * inflated root. attachToParent with a null parent throws NullPointerException.
     */
    public static ActivityDetailTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_detail_ticket, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Seven required children, checked in field order. Only the first missing one is reported.
     */
    public static ActivityDetailTicketBinding bind(View view) {
        // The cast happens before any lookup. A root of another type fails with ClassCastException
        // before children are checked, unlike bindings that cast last.
        LinearLayout rootView = (LinearLayout) view;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        // missing() always throws, so each following line runs only with a non-null view.
        if (toolbar == null) return missing(rootView, R.id.toolbar);
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
        if (swipeRefresh == null) return missing(rootView, R.id.swipe_refresh);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) return missing(rootView, R.id.recycler_view);
        TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
        if (emptyText == null) return missing(rootView, R.id.empty_text);
        LinearLayout documentsLayout = ViewBindings.findChildViewById(rootView, R.id.documents_layout);
        if (documentsLayout == null) return missing(rootView, R.id.documents_layout);
        // Must be an android.widget.Button or one of its subclasses. Any other class with this id
        // fails the unchecked cast.
        Button actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        if (actionButton == null) return missing(rootView, R.id.action_button);
        // The lookup is scoped to this root, so comment_view ids used by other layouts do not
        // interfere.
        CommentView commentView = ViewBindings.findChildViewById(rootView, R.id.comment_view);
        if (commentView == null) return missing(rootView, R.id.comment_view);
        // Every argument here has passed its null check.
        return new ActivityDetailTicketBinding(rootView, toolbar, swipeRefresh, recyclerView, emptyText, documentsLayout, actionButton, commentView);
    }

    /**
     * Declared with the binding as return type only to allow "return missing(...)". It always
     * throws.
     */
    private static ActivityDetailTicketBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
