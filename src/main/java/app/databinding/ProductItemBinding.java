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

/** View binding for layout product_item.xml. */
public final class ProductItemBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final ImageView image;
    public final FrameLayout statusFrame;
    public final ImageView categoryImage;
    public final TextView categoryText;
    public final TextView titleText;
    public final ImageView coinIcon;
    public final TextView priceText;

    private ProductItemBinding(LinearLayout rootView, LinearLayout container, ImageView image, FrameLayout statusFrame, ImageView categoryImage, TextView categoryText, TextView titleText, ImageView coinIcon, TextView priceText) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.statusFrame = statusFrame;
        this.categoryImage = categoryImage;
        this.categoryText = categoryText;
        this.titleText = titleText;
        this.coinIcon = coinIcon;
        this.priceText = priceText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProductItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so root is always the inflated view and parent only supplies
     * LayoutParams. A true attachToParent with a null parent throws at addView.
     */
    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All eight ids are required and tried in field order. id holds the current one, so after a
     * break it names the first absent view. A view of another class throws ClassCastException at
     * its assignment instead.
     */
    public static ProductItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.status_frame;
            FrameLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
            if (statusFrame == null) {
                break missingId;
            }
            id = R.id.category_image;
            ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
            if (categoryImage == null) {
                break missingId;
            }
            id = R.id.category_text;
            TextView categoryText = ViewBindings.findChildViewById(rootView, id);
            if (categoryText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }
            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the LinearLayout cast is the only check on
            // the root's type. Three ImageView and three TextView arguments sit side by side, so a
            // swap between them compiles and binds the wrong views.
            return new ProductItemBinding((LinearLayout) rootView, container, image, statusFrame, categoryImage, categoryText, titleText, coinIcon, priceText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
