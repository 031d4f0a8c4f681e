package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ComponentViewPagerPoints;

/** View binding for layout activity_profile_card.xml. */
public final class ActivityProfileCardBinding {
    /**
     * All seven views are required, including emptyView and closeButton. Each field is set once
     * and never null.
     */
    private final FrameLayout rootView;

    public final LinearLayout contentLayout;
    public final ViewPager viewPager;
    public final ComponentViewPagerPoints pageIndicator;
    public final LinearLayout emptyView;
    public final LinearLayout infoLayout;
    public final ImageView codeImage;
    public final ImageView closeButton;

    private ActivityProfileCardBinding(FrameLayout rootView, LinearLayout contentLayout, ViewPager viewPager, ComponentViewPagerPoints pageIndicator, LinearLayout emptyView, LinearLayout infoLayout, ImageView codeImage, ImageView closeButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.pageIndicator = pageIndicator;
        this.emptyView = emptyView;
        this.infoLayout = infoLayout;
        this.codeImage = codeImage;
        this.closeButton = closeButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityProfileCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root; addView does, and only when attachToParent is true.
     * Passing a null parent with that flag set throws NullPointerException.
     */
    public static ActivityProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProfileCardBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so an early break reports exactly the
        // first of the seven views that is missing.
        int id;
        missingId: {
            id = R.id.content_layout;
            // findChildViewById searches below the root and never matches the root itself.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.page_indicator;
            ComponentViewPagerPoints pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.code_image;
            ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
            if (codeImage == null) {
                break missingId;
            }
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // The FrameLayout cast happens only once every lookup has passed; a root of another
            // type throws ClassCastException here.
            return new ActivityProfileCardBinding((FrameLayout) rootView, contentLayout, viewPager, pageIndicator, emptyView, infoLayout, codeImage, closeButton);
        }
        // The exception message carries the resource name of the first missing view rather than
        // its numeric ID.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
