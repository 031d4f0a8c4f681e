package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/sample.xml.
 */
public final class SampleBinding {
    private final LinearLayout rootView;



    private SampleBinding(LinearLayout rootView) {
        this.rootView = rootView;

    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SampleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SampleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sample, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SampleBinding bind(View view) {

        return new SampleBinding((LinearLayout) view);
    }

    private static SampleBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
