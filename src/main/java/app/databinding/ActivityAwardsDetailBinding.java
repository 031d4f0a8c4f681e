package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout activity_awards_detail.xml. */
public final class ActivityAwardsDetailBinding {
    /**
     * Cast from the view given to bind. The layout's root element must be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout headerLayout;
    public final LinearLayout balanceLayout;
    public final TextView coinsText;
    public final ImageView coinImage;
    public final LinearLayout tabsLayout;
    public final TabLayout tabLayout;
    public final LinearLayout actionsLayout;
    public final ButtonView actionButton;

    /**
     * Arguments are positional and several share a type. headerLayout, balanceLayout, tabsLayout
     * and actionsLayout are all LinearLayout, so an order slip would compile silently.
     */
    private ActivityAwardsDetailBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout headerLayout, LinearLayout balanceLayout, TextView coinsText, ImageView coinImage, LinearLayout tabsLayout, TabLayout tabLayout, LinearLayout actionsLayout, ButtonView actionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.balanceLayout = balanceLayout;
        this.coinsText = coinsText;
        this.coinImage = coinImage;
        this.tabsLayout = tabsLayout;
        this.tabLayout = tabLayout;
        this.actionsLayout = actionsLayout;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAwardsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so parent only shapes layout params. attachToParent true needs a
     * non-null parent for addView.
     */
    public static ActivityAwardsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_awards_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAwardsDetailBinding bind(View rootView) {
        int id;
        // Nine lookups in declared order. id is reassigned before each search, so after a break it
        // names the first view not found.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.balance_layout;
            LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (balanceLayout == null) {
                break missingId;
            }
            id = R.id.coins_text;
            TextView coinsText = ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) {
                break missingId;
            }
            id = R.id.coin_image;
            ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
            if (coinImage == null) {
                break missingId;
            }
            id = R.id.tabs_layout;
            LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabsLayout == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.actions_layout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }
            id = R.id.action_button;
            ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The root cast comes last, so a wrong root
            // type shows up as ClassCastException, not the missing-view error.
            return new ActivityAwardsDetailBinding((LinearLayout) rootView, toolbar, headerLayout, balanceLayout, coinsText, coinImage, tabsLayout, tabLayout, actionsLayout, actionButton);
        }
        // Only the first absent ID is reported. Later views are never searched.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
