package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.CommentView;

/** View binding for layout activity_detail_post.xml. */
public final class ActivityDetailPostBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final TextView hintText;
    public final TextView errorText;
    public final RecyclerView commentsList;
    public final CommentView commentView;

    private ActivityDetailPostBinding(LinearLayout rootView, Toolbar toolbar, TextView hintText, TextView errorText, RecyclerView commentsList, CommentView commentView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.errorText = errorText;
        this.commentsList = commentsList;
        this.commentView = commentView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached and adding afterwards returns the inflated root rather than the parent.
     * attachToParent requires a non-null parent.
     */
    public static ActivityDetailPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_detail_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five required children, checked in field order. The first one missing ends the bind with
     * NullPointerException.
     */
    public static ActivityDetailPostBinding bind(View rootView) {
        // Carries the id of the lookup in progress, so a break leaves the missing view's id here.
        int id;
        // Leaving this block other than by its return means some view was not found.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.comments_list;
            RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
            if (commentsList == null) {
                break missingId;
            }
            id = R.id.comment_view;
            // CommentView is a custom type. A view with this id of any other class fails with
            // ClassCastException at this assignment.
            CommentView commentView = ViewBindings.findChildViewById(rootView, id);
            if (commentView == null) {
                break missingId;
            }
            // The root cast comes last, so a missing child is reported before a wrong root type.
            return new ActivityDetailPostBinding((LinearLayout) rootView, toolbar, hintText, errorText, commentsList, commentView);
        }
        // Reached only through a break. getResourceName throws if the id is not in these
        // resources.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
