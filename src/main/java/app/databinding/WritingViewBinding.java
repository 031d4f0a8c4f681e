package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/writing_view.xml, holding the views its users touch.
 */
public final class WritingViewBinding {
    private final LinearLayout rootView;

    public final TextView writingText;

    private WritingViewBinding(LinearLayout rootView, TextView writingText) {
        this.rootView = rootView;
        this.writingText = writingText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static WritingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WritingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params apply. Attaching with a null parent
        // throws from addView.
        View root = inflater.inflate(R.layout.writing_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The single required view is writing_text. Its absence throws NullPointerException with its
     * resource name.
     */
    public static WritingViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.writing_text;
            TextView writingText = ViewBindings.findChildViewById(rootView, id);
            if (writingText == null) {
                break missingId;
            }
            // The cast runs after the lookup, so a non-LinearLayout root fails with
            // ClassCastException only here.
            return new WritingViewBinding((LinearLayout) rootView, writingText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
