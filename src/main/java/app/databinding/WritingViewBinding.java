package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout writing_view.xml. */
public final class WritingViewBinding {
    private final LinearLayout rootView;


    private WritingViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static WritingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WritingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.writing_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WritingViewBinding bind(View rootView) {
        return new WritingViewBinding((LinearLayout) rootView);
    }
}
