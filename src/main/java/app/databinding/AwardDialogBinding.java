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
 * View binding for res/layout/award_dialog.xml, holding the views its users touch.
 */
public final class AwardDialogBinding {
    private final LinearLayout rootView;

    public final ImageView ivClose;
    public final TextView tvHeader;
    public final LinearLayout layoutUser;
    public final TextView tvTitle;
    public final ImageView ivImage;
    public final LinearLayout layoutCoins;
    public final ImageView ivCoin;
    public final TextView tvCoins;

    /**
     * Only bind calls this constructor, after all eight views were found, so no field is ever
     * null.
     */
    private AwardDialogBinding(LinearLayout rootView, ImageView ivClose, TextView tvHeader, LinearLayout layoutUser, TextView tvTitle, ImageView ivImage, LinearLayout layoutCoins, ImageView ivCoin, TextView tvCoins) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvHeader = tvHeader;
        this.layoutUser = layoutUser;
        this.tvTitle = tvTitle;
        this.ivImage = ivImage;
        this.layoutCoins = layoutCoins;
        this.ivCoin = ivCoin;
        this.tvCoins = tvCoins;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AwardDialogBinding inflate(LayoutInflater inflater) {
        // Nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    public static AwardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent generate layout params
        // for the root. A null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.award_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AwardDialogBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup, so a break leaves it pointing at the first absent
        // view. A layout variant lacking any of the eight views fails at bind, not at first use.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            id = R.id.layout_user;
            LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutUser == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.layout_coins;
            LinearLayout layoutCoins = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoins == null) {
                break missingId;
            }
            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }
            // The cast to LinearLayout happens after all lookups succeed, so a wrong root type
            // surfaces as ClassCastException, not as a missing-view error.
            return new AwardDialogBinding((LinearLayout) rootView, ivClose, tvHeader, layoutUser, tvTitle, ivImage, layoutCoins, ivCoin, tvCoins);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
