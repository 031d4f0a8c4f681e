package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/activity_open_id_login.xml.
 */
public final class ActivityOpenIdLoginBinding {
    /**
     * content is a FrameLayout distinct from the FrameLayout root; both fields are set once and
     * never null.
     */
    private final FrameLayout rootView;

    public final FrameLayout content;
    public final ProgressBar progress;

    private ActivityOpenIdLoginBinding(FrameLayout rootView, FrameLayout content, ProgressBar progress) {
        this.rootView = rootView;
        this.content = content;
        this.progress = progress;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityOpenIdLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params while inflating; attaching is done by addView and
     * only on request.
     */
    public static ActivityOpenIdLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_open_id_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches below the root and not the root itself, so the root's own ID
     * never satisfies the content lookup.
     */
    public static ActivityOpenIdLoginBinding bind(View view) {
        FrameLayout content = ViewBindings.findChildViewById(view, R.id.content);
        if (content == null) {
            return missing(view, R.id.content);
        }
        ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
        if (progress == null) {
            return missing(view, R.id.progress);
        }
        return new ActivityOpenIdLoginBinding((FrameLayout) view, content, progress);
    }

    /**
     * Always throws NullPointerException naming the missing view; it never returns a binding.
     */
    private static ActivityOpenIdLoginBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
