package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for res/layout/view_follow_profile.xml, holding the views its users touch.
 */
public final class ViewFollowProfileBinding {
    private final LinearLayout rootView;

    public final RelativeLayout container;
    public final RelativeLayout followButton;
    public final TextViewCF followText;

    private ViewFollowProfileBinding(LinearLayout rootView, RelativeLayout container, RelativeLayout followButton, TextViewCF followText) {
        this.rootView = rootView;
        this.container = container;
        this.followButton = followButton;
        this.followText = followText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewFollowProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFollowProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params. Attaching happens below, so a null parent
        // is fine as long as attachToParent is false.
        View root = inflater.inflate(R.layout.view_follow_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the three views up in field order and throws NullPointerException naming the first one
     * absent. The lookup skips the root itself, so a root carrying one of these ids does not
     * satisfy it.
     */
    public static ViewFollowProfileBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.follow_button;
            RelativeLayout followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }
            id = R.id.follow_text;
            TextViewCF followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }
            // The cast comes after the lookups, so a root of another type fails with
            // ClassCastException only once every id has been found.
            return new ViewFollowProfileBinding((LinearLayout) rootView, container, followButton, followText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
