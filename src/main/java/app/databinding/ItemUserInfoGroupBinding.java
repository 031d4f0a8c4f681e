package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout item_user_info_group.xml. */
public final class ItemUserInfoGroupBinding {
    private final LinearLayout rootView;

    public final TextViewCF title;

    private ItemUserInfoGroupBinding(LinearLayout rootView, TextViewCF title) {
        this.rootView = rootView;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUserInfoGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; a non-null parent only supplies layout params, and attachToParent
     * true requires one.
     */
    public static ItemUserInfoGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_info_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only title is required; it must be a TextViewCF below the root, since the root itself is
     * never matched.
     */
    public static ItemUserInfoGroupBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextViewCF title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemUserInfoGroupBinding((LinearLayout) rootView, title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
