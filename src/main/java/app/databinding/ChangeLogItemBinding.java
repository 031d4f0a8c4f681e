package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/change_log_item.xml, holding the views its users touch.
 */
public final class ChangeLogItemBinding {
    private final LinearLayout rootView;

    public final LinearLayout rootLayout;
    public final CommentContentBinding comment;
    public final ChangeLogContentBinding content;

    private ChangeLogItemBinding(LinearLayout rootView, LinearLayout rootLayout, CommentContentBinding comment, ChangeLogContentBinding content) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.comment = comment;
        this.content = content;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChangeLogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChangeLogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; the add below keeps parent layout params. A true attachToParent
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.change_log_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChangeLogItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.root_layout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.comment;
            // Looked up as a plain View because it is an included layout; its own children are
            // checked by CommentContentBinding.bind.
            View commentView = ViewBindings.findChildViewById(rootView, id);
            if (commentView == null) {
                break missingId;
            }
            // A missing child inside the include throws from the nested bind with that child's id,
            // not R.id.comment. This runs before content is looked up.
            CommentContentBinding comment = CommentContentBinding.bind(commentView);
            id = R.id.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            ChangeLogContentBinding content = ChangeLogContentBinding.bind(contentView);
            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ChangeLogItemBinding((LinearLayout) rootView, rootLayout, comment, content);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
