package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout color_list.xml. */
public final class ColorListBinding {
    private final LinearLayout rootView;


    private ColorListBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ColorListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ColorListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.color_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ColorListBinding bind(View rootView) {
        return new ColorListBinding((LinearLayout) rootView);
    }
}
