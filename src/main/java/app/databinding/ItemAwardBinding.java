package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout item_award.xml. */
public final class ItemAwardBinding {
    private final LinearLayout rootView;

    public final ImageView awardImage;
    public final View overlay;
    public final ImageView completedBadge;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView expirationText;
    public final ProgressBar progressBar;
    public final TextView votesText;
    public final LinearLayout valueLayout;
    public final ImageView coinIcon;
    public final TextView valueText;
    public final LinearLayout actionLayout;
    public final Button actionButton;

    private ItemAwardBinding(LinearLayout rootView, ImageView awardImage, View overlay, ImageView completedBadge, TextView titleText, TextView dateText, TextView expirationText, ProgressBar progressBar, TextView votesText, LinearLayout valueLayout, ImageView coinIcon, TextView valueText, LinearLayout actionLayout, Button actionButton) {
        this.rootView = rootView;
        this.awardImage = awardImage;
        this.overlay = overlay;
        this.completedBadge = completedBadge;
        this.titleText = titleText;
        this.dateText = dateText;
        this.expirationText = expirationText;
        this.progressBar = progressBar;
        this.votesText = votesText;
        this.valueLayout = valueLayout;
        this.coinIcon = coinIcon;
        this.valueText = valueText;
        this.actionLayout = actionLayout;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is created without layout params from a container.
     */
    public static ItemAwardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then attaches by hand;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAwardBinding bind(View rootView) {
        // Holds the id of the latest lookup, so after a break the message names the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.award_image;
            ImageView awardImage = ViewBindings.findChildViewById(rootView, id);
            if (awardImage == null) {
                break missingId;
            }
            // overlay is typed as plain View, so any view class under this id is accepted; the
            // other lookups require their declared class or throw ClassCastException.
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            id = R.id.completed_badge;
            ImageView completedBadge = ViewBindings.findChildViewById(rootView, id);
            if (completedBadge == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // R.id.date_text is the same id the incoming message layout uses; the lookup is scoped
            // to this root, so the two never mix.
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.expiration_text;
            TextView expirationText = ViewBindings.findChildViewById(rootView, id);
            if (expirationText == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.votes_text;
            TextView votesText = ViewBindings.findChildViewById(rootView, id);
            if (votesText == null) {
                break missingId;
            }
            id = R.id.value_layout;
            LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
            if (valueLayout == null) {
                break missingId;
            }
            id = R.id.coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.action_layout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // Reached only when all thirteen views were found; the root cast here throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ItemAwardBinding((LinearLayout) rootView, awardImage, overlay, completedBadge, titleText, dateText, expirationText, progressBar, votesText, valueLayout, coinIcon, valueText, actionLayout, actionButton);
        }
        // Lookups follow field order, so with several views absent only the first is named, for
        // example award_image before action_button.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
