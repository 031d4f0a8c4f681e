package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout period_block_view.xml. */
public final class PeriodBlockViewBinding {
    /**
     * Both buttons are required; bind throws instead of building a binding with a null button.
     */
    private final LinearLayout rootView;

    public final ButtonView editButton;
    public final ButtonView commentButton;

    private PeriodBlockViewBinding(LinearLayout rootView, ButtonView editButton, ButtonView commentButton) {
        this.rootView = rootView;
        this.editButton = editButton;
        this.commentButton = commentButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PeriodBlockViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the block's own root reaches bind, then attaches by hand;
     * attachToParent true with a null parent throws at addView.
     */
    public static PeriodBlockViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.period_block_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PeriodBlockViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.edit_button;
            ButtonView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.comment_button;
            ButtonView commentButton = ViewBindings.findChildViewById(rootView, id);
            if (commentButton == null) {
                break missingId;
            }
            // Reached only when both buttons exist; a root that is not a LinearLayout makes this
            // cast throw.
            return new PeriodBlockViewBinding((LinearLayout) rootView, editButton, commentButton);
        }
        // id is whichever of edit_button or comment_button broke out of the block first.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
