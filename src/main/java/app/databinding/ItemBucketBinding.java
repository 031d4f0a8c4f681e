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
import com.valtevel.woworker.utils.SquareImageView;

/** View binding for layout item_bucket.xml. */
public final class ItemBucketBinding {
    private final FrameLayout rootView;

    public final FrameLayout frame;
    public final RelativeLayout layout;
    public final SquareImageView image;
    public final TextView label;
    public final ImageView checkIcon;

    private ItemBucketBinding(FrameLayout rootView, FrameLayout frame, RelativeLayout layout, SquareImageView image, TextView label, ImageView checkIcon) {
        this.rootView = rootView;
        this.frame = frame;
        this.layout = layout;
        this.image = image;
        this.label = label;
        this.checkIcon = checkIcon;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBucketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBucketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then attaches by hand;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_bucket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBucketBinding bind(View rootView) {
        // Holds the id of the latest lookup, so the error names the first missing view.
        int id;
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = R.id.layout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.image;
            // The view under image must be a SquareImageView; a plain ImageView there throws
            // ClassCastException at this assignment.
            SquareImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.check_icon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }
            // The cast runs only after all five lookups succeed; the root must be a FrameLayout.
            return new ItemBucketBinding((FrameLayout) rootView, frame, layout, image, label, checkIcon);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
