package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout add_member.xml. */
public final class AddMemberBinding {
    private final LinearLayout rootView;


    private AddMemberBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddMemberBinding bind(View rootView) {
        return new AddMemberBinding((LinearLayout) rootView);
    }
}
