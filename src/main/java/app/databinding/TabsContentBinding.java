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
 * View binding for the tabs_content layout (res/layout/tabs_content.xml), holding the views its users touch.
 */
public final class TabsContentBinding {
    private final LinearLayout rootView;

    public final TabLayout tabLayout;
    /**
     * Named contentView, but holds the ViewPager with ID content_view, not the root.
     */
    public final ViewPager contentView;

    private TabsContentBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager contentView) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.contentView = contentView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TabsContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabsContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. addView does that when requested, which needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.tabs_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TabsContentBinding bind(View view) {
        // The cast precedes the lookups, so a wrong root type throws ClassCastException before
        // missing IDs are reported. tab_layout is checked before content_view, and only the first
        // missing one is reported.
        LinearLayout rootView = (LinearLayout) view;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) return missing(rootView, R.id.tab_layout);
        ViewPager contentView = ViewBindings.findChildViewById(rootView, R.id.content_view);
        if (contentView == null) return missing(rootView, R.id.content_view);
        return new TabsContentBinding(rootView, tabLayout, contentView);
    }

    private static TabsContentBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
