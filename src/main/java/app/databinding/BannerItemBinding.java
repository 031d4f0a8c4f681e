package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/banner_item.xml.
 */
public final class BannerItemBinding {
    private final LinearLayout rootView;

    public final ImageView iconImage;
    public final BannerContentBinding content;

    private BannerItemBinding(LinearLayout rootView, ImageView iconImage, BannerContentBinding content) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.content = content;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BannerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannerItemBinding bind(View view) {
        ImageView iconImage = ViewBindings.findChildViewById(view, R.id.icon_image);
        if (iconImage == null) {
            return missing(view, R.id.icon_image);
        }
        // Only the included view's existence is checked here. Its own children are checked by the
        // nested bind, which throws for any of them that is missing.
        View contentView = ViewBindings.findChildViewById(view, R.id.content);
        if (contentView == null) {
            return missing(view, R.id.content);
        }
        // The included view must be a FrameLayout, or the nested bind fails its cast.
        BannerContentBinding content = BannerContentBinding.bind(contentView);
        return new BannerItemBinding((LinearLayout) view, iconImage, content);
    }

    /**
     * Always throws, and the binding return type exists only so callers can return its result.
     */
    private static BannerItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
