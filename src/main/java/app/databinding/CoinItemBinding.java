package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout coin_item.xml. */
public final class CoinItemBinding {
    private final LinearLayout rootView;

    public final ImageView image;
    public final TextView title;
    public final LinearLayout statusBackground;
    public final TextView statusText;
    public final TextView dateText;
    public final ImageView coinIconView;
    public final TextView valueText;

    private CoinItemBinding(LinearLayout rootView, ImageView image, TextView title, LinearLayout statusBackground, TextView statusText, TextView dateText, ImageView coinIconView, TextView valueText) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.statusBackground = statusBackground;
        this.statusText = statusText;
        this.dateText = dateText;
        this.coinIconView = coinIconView;
        this.valueText = valueText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CoinItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the result is the item view itself. attachToParent true then
     * adds it by hand and needs a non-null parent.
     */
    public static CoinItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coin_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block keeps the last ID tried in id, so a break reports exactly the first
     * missing view. The check order decides which ID is named when several are absent.
     */
    public static CoinItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            // findChildViewById skips the view passed in, so each of these IDs must be on a
            // descendant of the root.
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.status_background;
            LinearLayout statusBackground = ViewBindings.findChildViewById(rootView, id);
            if (statusBackground == null) {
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
            id = R.id.coin_icon_view;
            ImageView coinIconView = ViewBindings.findChildViewById(rootView, id);
            if (coinIconView == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // Only reachable when every lookup succeeded. The root must be a LinearLayout.
            return new CoinItemBinding((LinearLayout) rootView, image, title, statusBackground, statusText, dateText, coinIconView, valueText);
        }
        // Reached only through a break, since the block otherwise ends in return.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
