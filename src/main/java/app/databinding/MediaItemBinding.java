package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout media_item.xml. */
public final class MediaItemBinding {
    private final RelativeLayout rootView;

    public final ImageView image;
    public final ImageView badge;

    private MediaItemBinding(RelativeLayout rootView, ImageView image, ImageView badge) {
        this.rootView = rootView;
        this.image = image;
        this.badge = badge;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MediaItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true a null parent fails at addView. With false, parent only shapes the
     * root's layout params.
     */
    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaItemBinding bind(View rootView) {
        // id always holds the lookup in progress, so breaking out of the labeled block reports
        // exactly the view that was absent.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // id is reassigned before each lookup. Moving a lookup without its assignment would
            // name the wrong view in the error.
            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            return new MediaItemBinding((RelativeLayout) rootView, image, badge);
        }
        // getResourceName returns "package:type/entry", for example "<package>:id/badge" when only
        // the badge is missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
