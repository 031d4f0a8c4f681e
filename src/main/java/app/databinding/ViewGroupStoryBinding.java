package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for res/layout/view_group_story.xml, holding the views its users touch.
 */
public final class ViewGroupStoryBinding {
    private final LinearLayout rootView;

    public final CircleImageView avatar;
    public final ImageView badge;
    public final TextViewCF title;

    private ViewGroupStoryBinding(LinearLayout rootView, CircleImageView avatar, ImageView badge, TextViewCF title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewGroupStoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewGroupStoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params apply. attachToParent true with a null
        // parent throws from addView.
        View root = inflater.inflate(R.layout.view_group_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewGroupStoryBinding bind(View rootView) {
        int id;
        // Every later lookup reassigns id, so a break reports the first view that is absent, in
        // field order: avatar, badge, title.
        missingId: {
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.title;
            TextViewCF title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root must be a LinearLayout. Any other type throws ClassCastException here,
            // after all three views were found.
            return new ViewGroupStoryBinding((LinearLayout) rootView, avatar, badge, title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
