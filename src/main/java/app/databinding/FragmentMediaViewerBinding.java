package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import uk.co.senab.photoview.PhotoView;

/** View binding for layout fragment_media_viewer.xml. */
public final class FragmentMediaViewerBinding {
    /**
     * The cast in bind requires the layout root to be a RelativeLayout. If the root is any other
     * type, bind throws ClassCastException after all nine lookups succeed.
     */
    private final RelativeLayout rootView;

    public final FrameLayout mediaLayout;
    public final PhotoView photoView;
    public final RelativeLayout captionLayout;
    public final TextView captionText;
    public final FrameLayout captionToggle;
    public final ImageView captionToggleIcon;
    public final RelativeLayout footerLayout;
    public final TextView categoryText;
    public final FrameLayout footerAction;

    private FragmentMediaViewerBinding(RelativeLayout rootView, FrameLayout mediaLayout, PhotoView photoView, RelativeLayout captionLayout, TextView captionText, FrameLayout captionToggle, ImageView captionToggleIcon, RelativeLayout footerLayout, TextView categoryText, FrameLayout footerAction) {
        this.rootView = rootView;
        this.mediaLayout = mediaLayout;
        this.photoView = photoView;
        this.captionLayout = captionLayout;
        this.captionText = captionText;
        this.captionToggle = captionToggle;
        this.captionToggleIcon = captionToggleIcon;
        this.footerLayout = footerLayout;
        this.categoryText = categoryText;
        this.footerAction = footerAction;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentMediaViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. Attaching is done separately
     * through addView, and a null parent with attachToParent true throws there.
     */
    public static FragmentMediaViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_media_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All nine views are required, and they are checked in the order below. If several are absent,
     * the message names only the first.
     */
    public static FragmentMediaViewerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.media_layout;
            FrameLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaLayout == null) {
                break missingId;
            }
            id = R.id.photo_view;
            // The generic return type is taken from the variable's type. If the view with this id
            // is not a PhotoView, the assignment throws ClassCastException rather than hitting the
            // null check.
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }
            id = R.id.caption_layout;
            RelativeLayout captionLayout = ViewBindings.findChildViewById(rootView, id);
            if (captionLayout == null) {
                break missingId;
            }
            id = R.id.caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.caption_toggle;
            FrameLayout captionToggle = ViewBindings.findChildViewById(rootView, id);
            if (captionToggle == null) {
                break missingId;
            }
            id = R.id.caption_toggle_icon;
            ImageView captionToggleIcon = ViewBindings.findChildViewById(rootView, id);
            if (captionToggleIcon == null) {
                break missingId;
            }
            id = R.id.footer_layout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.category_text;
            TextView categoryText = ViewBindings.findChildViewById(rootView, id);
            if (categoryText == null) {
                break missingId;
            }
            id = R.id.footer_action;
            FrameLayout footerAction = ViewBindings.findChildViewById(rootView, id);
            if (footerAction == null) {
                break missingId;
            }
            return new FragmentMediaViewerBinding((RelativeLayout) rootView, mediaLayout, photoView, captionLayout, captionText, captionToggle, captionToggleIcon, footerLayout, categoryText, footerAction);
        }
        // This local String may share the label's name because Java keeps labels in a separate
        // namespace. getResourceName throws Resources.NotFoundException for an id the resources
        // don't know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
