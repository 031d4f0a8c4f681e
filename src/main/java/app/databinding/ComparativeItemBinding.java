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
 * View binding for res/layout/comparative_item.xml, holding the views its users touch.
 */
public final class ComparativeItemBinding {
    private final LinearLayout rootView;

    public final ImageView ivClose;
    public final ImageView ivAvatar;
    /**
     * layoutInitials and tvInitials are bound alongside ivAvatar. All three are required even if
     * only one is shown at a time.
     */
    public final LinearLayout layoutInitials;
    public final TextView tvInitials;
    public final TextView tvName;
    public final TextView tvEmail;
    public final TextView tvPeriodsTitle;
    /**
     * tvEmpty and layoutPeriods must both exist in the layout, whichever one is visible.
     */
    public final TextView tvEmpty;
    public final LinearLayout layoutPeriods;

    private ComparativeItemBinding(LinearLayout rootView, ImageView ivClose, ImageView ivAvatar, LinearLayout layoutInitials, TextView tvInitials, TextView tvName, TextView tvEmail, TextView tvPeriodsTitle, TextView tvEmpty, LinearLayout layoutPeriods) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivAvatar = ivAvatar;
        this.layoutInitials = layoutInitials;
        this.tvInitials = tvInitials;
        this.tvName = tvName;
        this.tvEmail = tvEmail;
        this.tvPeriodsTitle = tvPeriodsTitle;
        this.tvEmpty = tvEmpty;
        this.layoutPeriods = layoutPeriods;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComparativeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent gives layout params only. The view is added after inflation when asked, which
     * needs a non-null parent.
     */
    public static ComparativeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comparative_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All nine views are required. id keeps the ID being looked up, so the exception names the
     * first one missing.
     */
    public static ComparativeItemBinding bind(View rootView) {
        int id;
        missingId: {
            // R.id.iv_close is also bound in ColorListBinding. The lookup is scoped to this root.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.layout_initials;
            LinearLayout layoutInitials = ViewBindings.findChildViewById(rootView, id);
            if (layoutInitials == null) {
                break missingId;
            }
            id = R.id.tv_initials;
            TextView tvInitials = ViewBindings.findChildViewById(rootView, id);
            if (tvInitials == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tv_periods_title;
            TextView tvPeriodsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodsTitle == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }
            id = R.id.layout_periods;
            LinearLayout layoutPeriods = ViewBindings.findChildViewById(rootView, id);
            if (layoutPeriods == null) {
                break missingId;
            }
            // The argument order must match the constructor. Six arguments are TextViews, so a
            // swap would compile unnoticed.
            return new ComparativeItemBinding((LinearLayout) rootView, ivClose, ivAvatar, layoutInitials, tvInitials, tvName, tvEmail, tvPeriodsTitle, tvEmpty, layoutPeriods);
        }
        // Reached only through a break. It throws instead of returning a partial binding.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
