package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout activity_record_detail.xml. */
public final class ActivityRecordDetailBinding {
    /**
     * LinearLayout root. bind casts the given view to it once toolbar, image and title are all
     * found.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ImageView recordImage;
    public final TextView titleText;

    private ActivityRecordDetailBinding(LinearLayout rootView, Toolbar toolbar, ImageView recordImage, TextView titleText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recordImage = recordImage;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRecordDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRecordDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is what bind receives.
        View root = inflater.inflate(R.layout.activity_record_detail, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRecordDetailBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so after break it names the first missing view.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.record_image;
            ImageView recordImage = ViewBindings.findChildViewById(rootView, id);
            if (recordImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new ActivityRecordDetailBinding((LinearLayout) rootView, toolbar, recordImage, titleText);
        }
        // Reached only by break. Reports that view's resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
