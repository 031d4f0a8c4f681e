package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/summary_cell.xml, holding the views its users touch.
 */
public final class SummaryCellBinding {
    /**
     * Cast from the layout root in bind, so summary_cell must have a FrameLayout root.
     */
    private final FrameLayout rootView;

    public final ImageView image;
    public final ImageView icon;
    public final TextView count;

    private SummaryCellBinding(FrameLayout rootView, ImageView image, ImageView icon, TextView count) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.count = count;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static SummaryCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SummaryCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. addView runs only when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.summary_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so after a break it names the view that was not found, and the
     * message reports that one. The FrameLayout cast runs only when all three views exist.
     */
    public static SummaryCellBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }
            return new SummaryCellBinding((FrameLayout) rootView, image, icon, count);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
