package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/poll_layout.xml.
 */
public final class PollLayoutBinding {
    private final LinearLayout rootView;

    public final TextView deadlineText;
    public final LinearLayout container;

    private PollLayoutBinding(LinearLayout rootView, TextView deadlineText, LinearLayout container) {
        this.rootView = rootView;
        this.deadlineText = deadlineText;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PollLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the poll root reaches bind, then attaches by hand. With attachToParent
     * true and a null parent, addView throws.
     */
    public static PollLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.poll_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each miss calls missing directly; the first absent id, checked in the order deadline_text
     * then container, is the one reported.
     */
    public static PollLayoutBinding bind(View view) {
        TextView deadlineText = ViewBindings.findChildViewById(view, R.id.deadline_text);
        if (deadlineText == null) {
            return missing(view, R.id.deadline_text);
        }
        LinearLayout container = ViewBindings.findChildViewById(view, R.id.container);
        if (container == null) {
            return missing(view, R.id.container);
        }
        return new PollLayoutBinding((LinearLayout) view, deadlineText, container);
    }

    /**
     * Always throws; it is declared to return a binding only so bind can return its call.
     */
    private static PollLayoutBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
