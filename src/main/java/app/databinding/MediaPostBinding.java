package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout media_post.xml. */
public final class MediaPostBinding {
    private final LinearLayout rootView;


    private MediaPostBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MediaPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MediaPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaPostBinding bind(View rootView) {
        return new MediaPostBinding((LinearLayout) rootView);
    }
}
