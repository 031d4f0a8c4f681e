package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/vote_dialog.xml, holding the views its users touch.
 */
public final class VoteDialogBinding {
    /**
     * bind casts the root to LinearLayout, so vote_dialog.xml must keep one at the top.
     */
    private final LinearLayout rootView;

    public final TextView tvMessage;
    public final ImageView ivVote;
    public final TextView tvVote;
    public final SwitchCompat switchVote;
    public final ImageView ivOptionOne;
    public final ImageView ivOptionTwo;
    public final ImageView ivOptionThree;

    private VoteDialogBinding(LinearLayout rootView, TextView tvMessage, ImageView ivVote, TextView tvVote, SwitchCompat switchVote, ImageView ivOptionOne, ImageView ivOptionTwo, ImageView ivOptionThree) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.ivVote = ivVote;
        this.tvVote = tvVote;
        this.switchVote = switchVote;
        this.ivOptionOne = ivOptionOne;
        this.ivOptionTwo = ivOptionTwo;
        this.ivOptionThree = ivOptionThree;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static VoteDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoteDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params apply, then added by hand. Attaching
        // with a null parent throws from addView.
        View root = inflater.inflate(R.layout.vote_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All seven views are required. A variant of the layout lacking any one of them, such as
     * switch_vote, cannot be bound and throws NullPointerException naming it.
     */
    public static VoteDialogBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so a break reports the first missing view in field
        // order.
        missingId: {
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.iv_vote;
            ImageView ivVote = ViewBindings.findChildViewById(rootView, id);
            if (ivVote == null) {
                break missingId;
            }
            id = R.id.tv_vote;
            TextView tvVote = ViewBindings.findChildViewById(rootView, id);
            if (tvVote == null) {
                break missingId;
            }
            id = R.id.switch_vote;
            SwitchCompat switchVote = ViewBindings.findChildViewById(rootView, id);
            if (switchVote == null) {
                break missingId;
            }
            id = R.id.iv_option_one;
            ImageView ivOptionOne = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionOne == null) {
                break missingId;
            }
            id = R.id.iv_option_two;
            ImageView ivOptionTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionTwo == null) {
                break missingId;
            }
            id = R.id.iv_option_three;
            ImageView ivOptionThree = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionThree == null) {
                break missingId;
            }
            // The cast runs only after all seven lookups succeed, so a wrong root type throws
            // ClassCastException at this point.
            return new VoteDialogBinding((LinearLayout) rootView, tvMessage, ivVote, tvVote, switchVote, ivOptionOne, ivOptionTwo, ivOptionThree);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
