package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout recycler_search.xml. */
public final class RecyclerSearchBinding {
    private final LinearLayout rootView;


    private RecyclerSearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerSearchBinding bind(View rootView) {
        return new RecyclerSearchBinding((LinearLayout) rootView);
    }
}
