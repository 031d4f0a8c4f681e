package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/additional_info.xml.
 */
public final class AdditionalInfoBinding {
    private final LinearLayout rootView;

    public final TextView title;
    public final LinearLayout mediaLayout;
    public final LinearLayout documentsLayout;

    private AdditionalInfoBinding(LinearLayout rootView, TextView title, LinearLayout mediaLayout, LinearLayout documentsLayout) {
        this.rootView = rootView;
        this.title = title;
        this.mediaLayout = mediaLayout;
        this.documentsLayout = documentsLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AdditionalInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching and added to parent by hand only when attachToParent
     * is true.
     */
    public static AdditionalInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.additional_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks title, then media_layout, then documents_layout; the first absent one is named in the
     * exception.
     */
    public static AdditionalInfoBinding bind(View view) {
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            return missing(view, R.id.title);
        }
        LinearLayout mediaLayout = ViewBindings.findChildViewById(view, R.id.media_layout);
        if (mediaLayout == null) {
            return missing(view, R.id.media_layout);
        }
        LinearLayout documentsLayout = ViewBindings.findChildViewById(view, R.id.documents_layout);
        if (documentsLayout == null) {
            return missing(view, R.id.documents_layout);
        }
        // A root that is not a LinearLayout throws ClassCastException here, after all three
        // lookups succeed.
        return new AdditionalInfoBinding((LinearLayout) view, title, mediaLayout, documentsLayout);
    }

    private static AdditionalInfoBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
