package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout attachment_view.xml. */
public final class AttachmentViewBinding {
    private final LinearLayout rootView;


    private AttachmentViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AttachmentViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AttachmentViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.attachment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AttachmentViewBinding bind(View rootView) {
        return new AttachmentViewBinding((LinearLayout) rootView);
    }
}
