package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout date_event_small.xml. */
public final class DateEventSmallBinding {
    private final LinearLayout rootView;


    private DateEventSmallBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DateEventSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DateEventSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_event_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DateEventSmallBinding bind(View rootView) {
        return new DateEventSmallBinding((LinearLayout) rootView);
    }
}
