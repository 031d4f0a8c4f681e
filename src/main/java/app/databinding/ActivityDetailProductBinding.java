package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout activity_detail_product.xml. */
public final class ActivityDetailProductBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout contentLayout;
    public final ImageView productImage;
    public final TextView categoryTag;
    public final FrameLayout categoryIconBackground;
    public final ImageView categoryIcon;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView valueText;
    public final ImageView coinIcon;
    public final TextView statusText;
    public final TextView dateText;
    public final LinearLayout redeemedInfoLayout;
    public final FrameLayout redeemedCategoryIconBackground;
    public final ImageView redeemedCategoryIcon;
    public final LinearLayout instructionsLayout;
    public final TextView instructionsText;
    public final ButtonView redeemButton;

    /**
     * Eighteen views, all guaranteed non-null by bind().
     */
    private ActivityDetailProductBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout contentLayout, ImageView productImage, TextView categoryTag, FrameLayout categoryIconBackground, ImageView categoryIcon, TextView titleText, TextView descriptionText, TextView valueText, ImageView coinIcon, TextView statusText, TextView dateText, LinearLayout redeemedInfoLayout, FrameLayout redeemedCategoryIconBackground, ImageView redeemedCategoryIcon, LinearLayout instructionsLayout, TextView instructionsText, ButtonView redeemButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.productImage = productImage;
        this.categoryTag = categoryTag;
        this.categoryIconBackground = categoryIconBackground;
        this.categoryIcon = categoryIcon;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.valueText = valueText;
        this.coinIcon = coinIcon;
        this.statusText = statusText;
        this.dateText = dateText;
        this.redeemedInfoLayout = redeemedInfoLayout;
        this.redeemedCategoryIconBackground = redeemedCategoryIconBackground;
        this.redeemedCategoryIcon = redeemedCategoryIcon;
        this.instructionsLayout = instructionsLayout;
        this.instructionsText = instructionsText;
        this.redeemButton = redeemButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached and then added manually, so the returned binding always wraps the
     * inflated root. Passing attachToParent with a null parent throws NullPointerException.
     */
    public static ActivityDetailProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_detail_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All eighteen children are required, including the redeemed and instructions groups. A layout
     * that leaves any of them out cannot be bound. Lookups stop at the first missing id.
     */
    public static ActivityDetailProductBinding bind(View rootView) {
        // Always the id of the latest lookup, so a break leaves it naming the missing view.
        int id;
        // Falling out of this block happens only after a failed lookup. Success always returns
        // from inside it.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.product_image;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }
            id = R.id.category_tag;
            TextView categoryTag = ViewBindings.findChildViewById(rootView, id);
            if (categoryTag == null) {
                break missingId;
            }
            // category_icon_background and redeemed_category_icon_background are both
            // FrameLayouts. Swapping their ids would still compile and bind, but silently wire the
            // wrong view.
            id = R.id.category_icon_background;
            FrameLayout categoryIconBackground = ViewBindings.findChildViewById(rootView, id);
            if (categoryIconBackground == null) {
                break missingId;
            }
            // Same risk for category_icon and redeemed_category_icon: both are ImageViews, so a
            // mix-up raises no error.
            id = R.id.category_icon;
            ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (categoryIcon == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // findChildViewById casts to the declared type without checking. A non-ImageView with
            // this id throws ClassCastException at this line.
            id = R.id.coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.redeemed_info_layout;
            LinearLayout redeemedInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (redeemedInfoLayout == null) {
                break missingId;
            }
            id = R.id.redeemed_category_icon_background;
            FrameLayout redeemedCategoryIconBackground = ViewBindings.findChildViewById(rootView, id);
            if (redeemedCategoryIconBackground == null) {
                break missingId;
            }
            id = R.id.redeemed_category_icon;
            ImageView redeemedCategoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (redeemedCategoryIcon == null) {
                break missingId;
            }
            id = R.id.instructions_layout;
            LinearLayout instructionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (instructionsLayout == null) {
                break missingId;
            }
            id = R.id.instructions_text;
            TextView instructionsText = ViewBindings.findChildViewById(rootView, id);
            if (instructionsText == null) {
                break missingId;
            }
            // Must be the custom ButtonView type. A plain Button carrying this id would fail the
            // cast.
            id = R.id.redeem_button;
            ButtonView redeemButton = ViewBindings.findChildViewById(rootView, id);
            if (redeemButton == null) {
                break missingId;
            }
            // The root is cast only after every lookup passes. A non-LinearLayout root fails here
            // with ClassCastException.
            return new ActivityDetailProductBinding((LinearLayout) rootView, toolbar, contentLayout, productImage, categoryTag, categoryIconBackground, categoryIcon, titleText, descriptionText, valueText, coinIcon, statusText, dateText, redeemedInfoLayout, redeemedCategoryIconBackground, redeemedCategoryIcon, instructionsLayout, instructionsText, redeemButton);
        }
        // Reached only via a break. getResourceName throws if the id is unknown to these
        // resources.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
