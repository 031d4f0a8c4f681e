package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/media_post.xml, holding the views its users touch.
 */
public final class MediaPostBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final TextView captionText;

    private MediaPostBinding(LinearLayout rootView, LinearLayout container, TextView captionText) {
        this.rootView = rootView;
        this.container = container;
        this.captionText = captionText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MediaPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only when attachToParent is false. Otherwise addView throws.
     */
    public static MediaPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both children are required, and container is checked before caption_text. If both are
     * absent, only container is named.
     */
    public static MediaPostBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            // id must be updated before this lookup so that a missing caption is reported under
            // its own name and not container's.
            id = R.id.caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            // The passed view must itself be a LinearLayout, or this cast throws
            // ClassCastException.
            return new MediaPostBinding((LinearLayout) rootView, container, captionText);
        }
        // This is reached only through a break, with id set to the failed lookup.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
