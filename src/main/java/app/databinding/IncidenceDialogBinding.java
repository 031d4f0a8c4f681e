package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.attachment_view.AttachmentView;

/**
 * View binding for res/layout/incidence_dialog.xml, holding the views its users touch.
 */
public final class IncidenceDialogBinding {
    private final LinearLayout rootView;

    public final TextView tvName;
    public final TextView tvComment;
    /**
     * Container for the status icon and text; iv_status and tv_status are looked up from the root,
     * not from this view.
     */
    public final LinearLayout layoutStatus;
    public final ImageView ivStatus;
    public final TextView tvStatus;
    /**
     * Required like every other child, so the dialog layout must always contain an AttachmentView
     * under attachment_view.
     */
    public final AttachmentView attachmentView;
    /**
     * A TextView, not a Button; the view under btn_close must be a TextView or subclass.
     */
    public final TextView btnClose;

    private IncidenceDialogBinding(LinearLayout rootView, TextView tvName, TextView tvComment, LinearLayout layoutStatus, ImageView ivStatus, TextView tvStatus, AttachmentView attachmentView, TextView btnClose) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvComment = tvComment;
        this.layoutStatus = layoutStatus;
        this.ivStatus = ivStatus;
        this.tvStatus = tvStatus;
        this.attachmentView = attachmentView;
        this.btnClose = btnClose;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncidenceDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached and then attached by hand so the binding's root is the dialog layout
     * itself; attachToParent true needs a non-null parent.
     */
    public static IncidenceDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.incidence_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncidenceDialogBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so the code after the block reports the first of
        // the seven IDs that was missing.
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }
            id = R.id.layout_status;
            LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }
            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.attachment_view;
            AttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
            if (attachmentView == null) {
                break missingId;
            }
            id = R.id.btn_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            // The LinearLayout cast is the last check and throws ClassCastException for another
            // root type.
            return new IncidenceDialogBinding((LinearLayout) rootView, tvName, tvComment, layoutStatus, ivStatus, tvStatus, attachmentView, btnClose);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
