package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout activity_cropper.xml. */
public final class ActivityCropperBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final RelativeLayout cropContainer;
    public final ImageView cropImage;
    /**
     * Typed as plain View, so any widget carrying the touch_area id satisfies this field.
     */
    public final View touchArea;
    public final RelativeLayout previewContainer;
    public final ImageView previewImage;
    public final TextView errorText;
    public final TextView emptyView;
    public final LinearLayout frameContainer;

    /**
     * Reached only from bind(), after all nine children were found.
     */
    private ActivityCropperBinding(LinearLayout rootView, Toolbar toolbar, RelativeLayout cropContainer, ImageView cropImage, View touchArea, RelativeLayout previewContainer, ImageView previewImage, TextView errorText, TextView emptyView, LinearLayout frameContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.cropContainer = cropContainer;
        this.cropImage = cropImage;
        this.touchArea = touchArea;
        this.previewContainer = previewContainer;
        this.previewImage = previewImage;
        this.errorText = errorText;
        this.emptyView = emptyView;
        this.frameContainer = frameContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCropperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and then calling addView returns the layout's own root. A
     * null parent combined with attachToParent set to true throws NullPointerException.
     */
    public static ActivityCropperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cropper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All nine ids must exist in the layout, even if a screen uses only some of them. Any single
     * absence throws.
     */
    public static ActivityCropperBinding bind(View rootView) {
        // Always holds the id of the most recent lookup, so after a break it names exactly the
        // view that was missing.
        int id;
        // The only normal exit from this block is the return at its end. Control falling out of
        // the block means a lookup failed.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.crop_container;
            RelativeLayout cropContainer = ViewBindings.findChildViewById(rootView, id);
            if (cropContainer == null) {
                break missingId;
            }
            id = R.id.crop_image;
            ImageView cropImage = ViewBindings.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }
            id = R.id.touch_area;
            View touchArea = ViewBindings.findChildViewById(rootView, id);
            if (touchArea == null) {
                break missingId;
            }
            id = R.id.preview_container;
            RelativeLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }
            id = R.id.preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.frame_container;
            LinearLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            // The root is cast only after every lookup has passed. A wrong root type therefore
            // shows up as ClassCastException, not as a missing-view error.
            return new ActivityCropperBinding((LinearLayout) rootView, toolbar, cropContainer, cropImage, touchArea, previewContainer, previewImage, errorText, emptyView, frameContainer);
        }
        // getResourceName gives the full "package:type/entry" form. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
