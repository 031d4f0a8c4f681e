package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout comment_view.xml. */
public final class CommentViewBinding {
    private final LinearLayout rootView;


    private CommentViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommentViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommentViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommentViewBinding bind(View rootView) {
        return new CommentViewBinding((LinearLayout) rootView);
    }
}
