package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for layout/mood_content.xml.
 */
public final class MoodContentBinding {
    private final LinearLayout rootView;

    public final ImageView imageView;
    public final ImageView secondaryImage;
    public final TextViewCF titleText;
    public final LinearLayout contentLayout;
    public final MoodDetailBinding detail;

    private MoodContentBinding(LinearLayout rootView, ImageView imageView, ImageView secondaryImage, TextViewCF titleText, LinearLayout contentLayout, MoodDetailBinding detail) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.secondaryImage = secondaryImage;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.detail = detail;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MoodContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Otherwise it only provides layout
     * params for the root.
     */
    public static MoodContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mood_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in field order, and the first missing one ends binding with its name in
     * the exception.
     */
    public static MoodContentBinding bind(View view) {
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.image_view);
        if (imageView == null) {
            return missing(view, R.id.image_view);
        }
        ImageView secondaryImage = ViewBindings.findChildViewById(view, R.id.secondary_image);
        if (secondaryImage == null) {
            return missing(view, R.id.secondary_image);
        }
        TextViewCF titleText = ViewBindings.findChildViewById(view, R.id.title_text);
        if (titleText == null) {
            return missing(view, R.id.title_text);
        }
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
        if (contentLayout == null) {
            return missing(view, R.id.content_layout);
        }
        // detail is an included layout. Only its id is checked here, and its inner views are
        // checked by MoodDetailBinding.
        View detailView = ViewBindings.findChildViewById(view, R.id.detail);
        if (detailView == null) {
            return missing(view, R.id.detail);
        }
        // A failure inside the include throws from MoodDetailBinding.bind and names a mood_detail
        // id, not one from this layout.
        MoodDetailBinding detail = MoodDetailBinding.bind(detailView);
        // The root must be a LinearLayout. Another root type throws ClassCastException.
        return new MoodContentBinding((LinearLayout) view, imageView, secondaryImage, titleText, contentLayout, detail);
    }

    /**
     * This never returns normally. The return type only lets bind write "return missing(...)".
     */
    private static MoodContentBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
