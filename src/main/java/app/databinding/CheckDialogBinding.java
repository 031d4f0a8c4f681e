package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/check_dialog.xml, holding the views its users touch.
 */
public final class CheckDialogBinding {
    private final LinearLayout rootView;

    public final TextView tvTitle;
    public final TextView tvMessage;
    public final LinearLayout layoutComment;
    public final EditText etComment;
    public final TextView btnClose;

    private CheckDialogBinding(LinearLayout rootView, TextView tvTitle, TextView tvMessage, LinearLayout layoutComment, EditText etComment, TextView btnClose) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.layoutComment = layoutComment;
        this.etComment = etComment;
        this.btnClose = btnClose;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckDialogBinding inflate(LayoutInflater inflater) {
        // A null parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static CheckDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; attaching below keeps the parent's layout params.
        View root = inflater.inflate(R.layout.check_dialog, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckDialogBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so breaking out reports the first missing view, in field
        // order.
        missingId: {
            id = R.id.tv_title;
            // findChildViewById searches below rootView, not rootView itself, and finds nothing
            // when rootView is not a ViewGroup.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.layout_comment;
            LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
            if (layoutComment == null) {
                break missingId;
            }
            id = R.id.et_comment;
            EditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }
            id = R.id.btn_close;
            // Typed as TextView, so any TextView subclass in the layout satisfies this lookup. A
            // view of an unrelated class throws ClassCastException.
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            // Throws ClassCastException if rootView is not a LinearLayout.
            return new CheckDialogBinding((LinearLayout) rootView, tvTitle, tvMessage, layoutComment, etComment, btnClose);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
