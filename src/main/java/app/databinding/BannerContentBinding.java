package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for layout/banner_content.xml.
 */
public final class BannerContentBinding {
    private final FrameLayout rootView;

    public final RelativeLayout container;
    public final RoundedImageView bannerImage;
    public final ImageView overlayImage;
    public final LinearLayout infoLayout;
    public final TextViewCF bannerTitle;

    private BannerContentBinding(FrameLayout rootView, RelativeLayout container, RoundedImageView bannerImage, ImageView overlayImage, LinearLayout infoLayout, TextViewCF bannerTitle) {
        this.rootView = rootView;
        this.container = container;
        this.bannerImage = bannerImage;
        this.overlayImage = overlayImage;
        this.infoLayout = infoLayout;
        this.bannerTitle = bannerTitle;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static BannerContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BannerContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Adding to it is a separate step, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.banner_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannerContentBinding bind(View view) {
        // Lookups search the root's descendants, not the root itself, and stop at the first absent
        // view, so earlier checks mask later ones.
        RelativeLayout container = ViewBindings.findChildViewById(view, R.id.container);
        if (container == null) {
            return missing(view, R.id.container);
        }
        RoundedImageView bannerImage = ViewBindings.findChildViewById(view, R.id.banner_image);
        if (bannerImage == null) {
            return missing(view, R.id.banner_image);
        }
        ImageView overlayImage = ViewBindings.findChildViewById(view, R.id.overlay_image);
        if (overlayImage == null) {
            return missing(view, R.id.overlay_image);
        }
        LinearLayout infoLayout = ViewBindings.findChildViewById(view, R.id.info_layout);
        if (infoLayout == null) {
            return missing(view, R.id.info_layout);
        }
        TextViewCF bannerTitle = ViewBindings.findChildViewById(view, R.id.banner_title);
        if (bannerTitle == null) {
            return missing(view, R.id.banner_title);
        }
        // The root must be a FrameLayout. This cast runs only after all five children were found.
        return new BannerContentBinding((FrameLayout) view, container, bannerImage, overlayImage, infoLayout, bannerTitle);
    }

    /**
     * Declared to return the binding type so callers can write return missing(...). It never
     * returns normally and always throws with the resource name of the absent id.
     */
    private static BannerContentBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
