package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/reaction_item.xml, holding the views its users touch.
 */
public final class ReactionItemBinding {
    private final LinearLayout rootView;

    public final ImageView ivImage;
    public final TextView tvName;

    private ReactionItemBinding(LinearLayout rootView, ImageView ivImage, TextView tvName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReactionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and then added with addView, so parent must be non-null
     * whenever attachToParent is true.
     */
    public static ReactionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reaction_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are looked up in declaration order and the first one not found ends the search. The
     * LinearLayout cast runs only after both are found.
     */
    public static ReactionItemBinding bind(View rootView) {
        int id;
        // A break skips the return below, so id still holds the lookup that came back null and the
        // message names that view.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            return new ReactionItemBinding((LinearLayout) rootView, ivImage, tvName);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
