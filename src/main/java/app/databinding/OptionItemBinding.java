package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/option_item.xml, holding the views its users touch.
 */
public final class OptionItemBinding {
    /**
     * bind casts to this LinearLayout, so option_item must keep a LinearLayout root.
     */
    private final LinearLayout rootView;

    public final CardView imageCard;
    public final ImageView image;
    public final TextView name;
    public final TextView optionsCount;
    public final TextView price;
    public final TextView description;
    public final LinearLayout attributes;
    public final ImageView selectedIcon;
    public final ImageView arrowIcon;

    private OptionItemBinding(LinearLayout rootView, CardView imageCard, ImageView image, TextView name, TextView optionsCount, TextView price, TextView description, LinearLayout attributes, ImageView selectedIcon, ImageView arrowIcon) {
        this.rootView = rootView;
        this.imageCard = imageCard;
        this.image = image;
        this.name = name;
        this.optionsCount = optionsCount;
        this.price = price;
        this.description = description;
        this.attributes = attributes;
        this.selectedIcon = selectedIcon;
        this.arrowIcon = arrowIcon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OptionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attach false still gives the root parent-based layout params.
     * attachToParent true with a null parent throws at addView.
     */
    public static OptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine children are required, in field order from image_card to arrow_icon. If several are
     * absent, only the earliest in that order is reported.
     */
    public static OptionItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image_card;
            CardView imageCard = ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missingId;
            }
            // image is looked up separately from image_card and is required even though the card
            // exists. A card without an R.id.image descendant fails here.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // The ids name, price and description are searched below the root only, so the root's
            // own id never matches them.
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.options_count;
            TextView optionsCount = ViewBindings.findChildViewById(rootView, id);
            if (optionsCount == null) {
                break missingId;
            }
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.attributes;
            // attributes must be a LinearLayout. Another ViewGroup type under this id throws
            // ClassCastException on assignment.
            LinearLayout attributes = ViewBindings.findChildViewById(rootView, id);
            if (attributes == null) {
                break missingId;
            }
            id = R.id.selected_icon;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }
            // arrow_icon is checked last. It is reported only when all eight earlier views were
            // found.
            id = R.id.arrow_icon;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }
            // This is reached only when every lookup succeeded, so no field of the binding is ever
            // null.
            return new OptionItemBinding((LinearLayout) rootView, imageCard, image, name, optionsCount, price, description, attributes, selectedIcon, arrowIcon);
        }
        // id names the failed lookup, for example "<package>:id/options_count" when that count
        // view is missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
