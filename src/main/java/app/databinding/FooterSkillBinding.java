package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout footer_skill.xml. */
public final class FooterSkillBinding {
    /**
     * footer_skill has no bound children, so the binding only types the root.
     */
    private final LinearLayout rootView;


    private FooterSkillBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FooterSkillBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static FooterSkillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_skill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only casts, and throws ClassCastException if the root is not a LinearLayout.
     */
    public static FooterSkillBinding bind(View rootView) {
        return new FooterSkillBinding((LinearLayout) rootView);
    }
}
