package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/activity_settings_legal.xml.
 */
public final class ActivitySettingsLegalBinding {
    /**
     * bind casts the root to LinearLayout only after toolbar, list and empty are all found.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ExpandableListView list;
    public final TextView empty;

    private ActivitySettingsLegalBinding(LinearLayout rootView, Toolbar toolbar, ExpandableListView list, TextView empty) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.list = list;
        this.empty = empty;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingsLegalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingsLegalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root. Attaching with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_settings_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingsLegalBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            // missing always throws, so this return never completes. The return form just
            // satisfies the compiler.
            return missing(view, R.id.toolbar);
        }
        ExpandableListView list = ViewBindings.findChildViewById(view, R.id.list);
        if (list == null) {
            return missing(view, R.id.list);
        }
        TextView empty = ViewBindings.findChildViewById(view, R.id.empty);
        if (empty == null) {
            return missing(view, R.id.empty);
        }
        return new ActivitySettingsLegalBinding((LinearLayout) view, toolbar, list, empty);
    }

    /**
     * Never returns normally. Its return type lets callers write return missing(...) as the
     * branch's last step.
     */
    private static ActivitySettingsLegalBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
