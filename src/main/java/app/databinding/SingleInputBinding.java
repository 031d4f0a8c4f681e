package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout single_input.xml. */
public final class SingleInputBinding {
    private final LinearLayout rootView;


    private SingleInputBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SingleInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SingleInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleInputBinding bind(View rootView) {
        return new SingleInputBinding((LinearLayout) rootView);
    }
}
