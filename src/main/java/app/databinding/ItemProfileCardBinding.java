package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout item_profile_card.xml. */
public final class ItemProfileCardBinding {
    /**
     * Root must be a FrameLayout; bind() casts it only after all nine children are found.
     */
    private final FrameLayout rootView;

    public final LinearLayout cardShadow;
    public final FrameLayout cardContainer;
    public final LinearLayout cardBackground;
    public final ImageView cardImage;
    public final ImageView profileImage;
    public final LinearLayout infoContainer;
    public final TextView cardName;
    public final TextView userInfo;
    public final TextView date;

    private ItemProfileCardBinding(FrameLayout rootView, LinearLayout cardShadow, FrameLayout cardContainer, LinearLayout cardBackground, ImageView cardImage, ImageView profileImage, LinearLayout infoContainer, TextView cardName, TextView userInfo, TextView date) {
        this.rootView = rootView;
        this.cardShadow = cardShadow;
        this.cardContainer = cardContainer;
        this.cardBackground = cardBackground;
        this.cardImage = cardImage;
        this.profileImage = profileImage;
        this.infoContainer = infoContainer;
        this.cardName = cardName;
        this.userInfo = userInfo;
        this.date = date;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemProfileCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so a non-null parent only supplies layout params; addView runs
     * only when attachToParent is true, which then requires a non-null parent.
     */
    public static ItemProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All nine IDs are required and checked in field order; the first one absent leaves the block
     * with id set to it and throws. The search covers only views below rootView, so an ID on the
     * root itself is not found. If an ID occurs twice, the first match in child order is used.
     */
    public static ItemProfileCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.card_shadow;
            LinearLayout cardShadow = ViewBindings.findChildViewById(rootView, id);
            if (cardShadow == null) {
                break missingId;
            }
            id = R.id.card_container;
            // cardContainer is a FrameLayout like the root but must be a separate descendant,
            // since the root is never matched.
            FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }
            id = R.id.card_background;
            LinearLayout cardBackground = ViewBindings.findChildViewById(rootView, id);
            if (cardBackground == null) {
                break missingId;
            }
            id = R.id.card_image;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }
            id = R.id.profile_image;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }
            id = R.id.info_container;
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }
            id = R.id.card_name;
            TextView cardName = ViewBindings.findChildViewById(rootView, id);
            if (cardName == null) {
                break missingId;
            }
            id = R.id.user_info;
            TextView userInfo = ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            // Throws ClassCastException if the inflated root is not a FrameLayout. A typed lookup
            // that finds a view of another class fails the same way at its assignment.
            return new ItemProfileCardBinding((FrameLayout) rootView, cardShadow, cardContainer, cardBackground, cardImage, profileImage, infoContainer, cardName, userInfo, date);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
