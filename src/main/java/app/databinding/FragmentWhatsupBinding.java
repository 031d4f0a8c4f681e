package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;

/**
 * View binding for layout/fragment_whatsup.xml.
 */
public final class FragmentWhatsupBinding {
    private final ConstraintLayout rootView;

    public final TabLayout tabs;
    public final ImageView filterButton;

    private FragmentWhatsupBinding(ConstraintLayout rootView, TabLayout tabs, ImageView filterButton) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.filterButton = filterButton;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWhatsupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, still supplies layout params for the root even though inflation
     * itself never attaches.
     */
    public static FragmentWhatsupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_whatsup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * tabs is checked before filterButton, so a layout lacking both reports tabs. A
     * non-ConstraintLayout root fails at the cast, after both lookups.
     */
    public static FragmentWhatsupBinding bind(View view) {
        TabLayout tabs = ViewBindings.findChildViewById(view, R.id.tabs);
        if (tabs == null) {
            return missing(view, R.id.tabs);
        }
        ImageView filterButton = ViewBindings.findChildViewById(view, R.id.filter_button);
        if (filterButton == null) {
            return missing(view, R.id.filter_button);
        }
        return new FragmentWhatsupBinding((ConstraintLayout) view, tabs, filterButton);
    }

    /**
     * Never returns normally; the message carries the full resource name of the missing ID.
     */
    private static FragmentWhatsupBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
