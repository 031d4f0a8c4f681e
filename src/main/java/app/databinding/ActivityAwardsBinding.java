package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout activity_awards.xml. */
public final class ActivityAwardsBinding {
    /**
     * The layout root is a CoordinatorLayout, unlike the LinearLayout roots of the other screens.
     * bind casts to this type, so the two must match.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final NestedScrollView scrollView;
    public final LinearLayout gridContainer;
    public final LinearLayout coinsLayout;
    public final TextView coinsText;
    public final ImageView coinsImage;
    public final ButtonView actionButton;

    /**
     * Ten views are taken in a fixed order. The call in bind must list them in exactly this order,
     * because several arguments share a type and a swap would still compile.
     */
    private ActivityAwardsBinding(CoordinatorLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, NestedScrollView scrollView, LinearLayout gridContainer, LinearLayout coinsLayout, TextView coinsText, ImageView coinsImage, ButtonView actionButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.gridContainer = gridContainer;
        this.coinsLayout = coinsLayout;
        this.coinsText = coinsText;
        this.coinsImage = coinsImage;
        this.actionButton = actionButton;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout_* attributes from the XML are not applied.
     */
    public static ActivityAwardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params even when not attaching. attachToParent true with a null
     * parent fails at addView.
     */
    public static ActivityAwardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_awards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAwardsBinding bind(View rootView) {
        int id;
        // Nine lookups run in field order. Each assigns id before searching, so a break carries
        // the ID of the first missing view to the error below.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.grid_container;
            LinearLayout gridContainer = ViewBindings.findChildViewById(rootView, id);
            if (gridContainer == null) {
                break missingId;
            }
            id = R.id.coins_layout;
            LinearLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
            if (coinsLayout == null) {
                break missingId;
            }
            id = R.id.coins_text;
            TextView coinsText = ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) {
                break missingId;
            }
            id = R.id.coins_image;
            ImageView coinsImage = ViewBindings.findChildViewById(rootView, id);
            if (coinsImage == null) {
                break missingId;
            }
            id = R.id.action_button;
            ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // Reached only when all nine views were found. The CoordinatorLayout cast happens
            // last, so a wrong root type surfaces only after every ID resolved.
            return new ActivityAwardsBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, toolbar, scrollView, gridContainer, coinsLayout, coinsText, coinsImage, actionButton);
        }
        // Only the first missing view is named. Views later in the order are not checked once one
        // fails.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
