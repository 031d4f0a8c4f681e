package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;

/**
 * View binding for the fragment_working_hours_tabs layout (res/layout/fragment_working_hours_tabs.xml), holding the views its users touch.
 */
public final class FragmentWorkingHoursTabsBinding {
    private final LinearLayout rootView;

    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private FragmentWorkingHoursTabsBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWorkingHoursTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Detached inflation keeps the returned view the layout root; attaching needs a non-null
     * parent.
     */
    public static FragmentWorkingHoursTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_working_hours_tabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentWorkingHoursTabsBinding bind(View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // rather than a missing-view error.
        LinearLayout rootView = (LinearLayout) view;
        // Lookups search under the root, and tab_layout is checked first, so it is the one named
        // when both are absent.
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) return missing(rootView, R.id.tab_layout);
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
        if (viewPager == null) return missing(rootView, R.id.view_pager);
        return new FragmentWorkingHoursTabsBinding(rootView, tabLayout, viewPager);
    }

    private static FragmentWorkingHoursTabsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
