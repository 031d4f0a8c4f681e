package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout vote_dialog.xml. */
public final class VoteDialogBinding {
    private final LinearLayout rootView;


    private VoteDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static VoteDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoteDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vote_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoteDialogBinding bind(View rootView) {
        return new VoteDialogBinding((LinearLayout) rootView);
    }
}
