package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/color_list.xml, holding the views its users touch.
 */
public final class ColorListBinding {
    private final LinearLayout rootView;

    public final ImageView ivClose;
    public final TextView tvTitle;
    public final LinearLayout layoutColors;

    private ColorListBinding(LinearLayout rootView, ImageView ivClose, TextView tvTitle, LinearLayout layoutColors) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.layoutColors = layoutColors;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ColorListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the returned root is the list view. A true attachToParent then adds it
     * and requires a non-null parent.
     */
    public static ColorListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.color_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All three views are required. id tracks the lookup in progress, so the exception names the
     * first one missing.
     */
    public static ColorListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.layout_colors;
            LinearLayout layoutColors = ViewBindings.findChildViewById(rootView, id);
            if (layoutColors == null) {
                break missingId;
            }
            // Reached only if every lookup succeeded. A root that is not a LinearLayout fails this
            // cast.
            return new ColorListBinding((LinearLayout) rootView, ivClose, tvTitle, layoutColors);
        }
        // Only a break gets here. The message carries the resource name of the failing ID.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
