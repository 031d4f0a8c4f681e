package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/profile_header.xml.
 */
public final class ProfileHeaderBinding {
    private final LinearLayout rootView;

    public final TextView footerText;

    private ProfileHeaderBinding(LinearLayout rootView, TextView footerText) {
        this.rootView = rootView;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ProfileHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileHeaderBinding bind(View view) {
        TextView footerText = ViewBindings.findChildViewById(view, R.id.footer_text);
        if (footerText == null) {
            return missing(view, R.id.footer_text);
        }
        return new ProfileHeaderBinding((LinearLayout) view, footerText);
    }

    private static ProfileHeaderBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
