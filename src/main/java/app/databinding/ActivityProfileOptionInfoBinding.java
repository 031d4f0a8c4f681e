package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;

/** View binding for layout activity_profile_option_info.xml. */
public final class ActivityProfileOptionInfoBinding {
    /**
     * The root must be a CoordinatorLayout. bind casts to this type only after all seven children
     * are found.
     */
    private final CoordinatorLayout rootView;

    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout headerLayout;
    public final Toolbar toolbar;
    public final LinearLayout contentLayout;
    public final ExpandableListView expandableList;
    public final FloatingActionButton saveButton;
    public final FloatingActionButton addButton;

    private ActivityProfileOptionInfoBinding(CoordinatorLayout rootView, CollapsingToolbarLayout collapsingToolbar, LinearLayout headerLayout, Toolbar toolbar, LinearLayout contentLayout, ExpandableListView expandableList, FloatingActionButton saveButton, FloatingActionButton addButton) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.expandableList = expandableList;
        this.saveButton = saveButton;
        this.addButton = addButton;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityProfileOptionInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProfileOptionInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the returned view is the layout root. The parent, when
        // given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_profile_option_info, parent, false);
        // Passing true with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProfileOptionInfoBinding bind(View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the first missing
        // view. The order here decides which one is reported when several are absent.
        missingId: {
            id = R.id.collapsing_toolbar;
            // A child with the right ID but the wrong class throws ClassCastException at its
            // assignment instead of the missing-view error.
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.expandable_list;
            ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
            if (expandableList == null) {
                break missingId;
            }
            // Both floating buttons are required. A layout without either one fails here.
            id = R.id.save_button;
            FloatingActionButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.add_button;
            FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            return new ActivityProfileOptionInfoBinding((CoordinatorLayout) rootView, collapsingToolbar, headerLayout, toolbar, contentLayout, expandableList, saveButton, addButton);
        }
        // Reached only through break. The message names the resource held in id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
