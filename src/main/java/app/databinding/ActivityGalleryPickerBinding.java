package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/activity_gallery_picker.xml, holding the views its users touch.
 */
public final class ActivityGalleryPickerBinding {
    /**
     * All three fields are set once and are never null, because bind throws when any view is
     * absent.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private ActivityGalleryPickerBinding(LinearLayout rootView, Toolbar toolbar, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGalleryPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only shapes layout params during inflation; the root is added to it
     * afterwards, and only if attachToParent is true.
     */
    public static ActivityGalleryPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_gallery_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGalleryPickerBinding bind(View rootView) {
        // id is reassigned before each lookup, so when the block is left early it still names the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // A root of another type fails here with ClassCastException, and only after all three
            // children were found.
            return new ActivityGalleryPickerBinding((LinearLayout) rootView, toolbar, tabLayout, viewPager);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
