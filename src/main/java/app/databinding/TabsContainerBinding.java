package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;

/** View binding for layout tabs_container.xml. */
public final class TabsContainerBinding {
    private final LinearLayout rootView;

    public final TabLayout tabLayout;

    private TabsContainerBinding(LinearLayout rootView, TabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TabsContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaches only through addView below. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.tabs_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabsContainerBinding bind(View rootView) {
        // Set before the lookup, so the message after the labeled block names the ID that was not
        // found.
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // The cast runs only after tab_layout is found. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new TabsContainerBinding((LinearLayout) rootView, tabLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
