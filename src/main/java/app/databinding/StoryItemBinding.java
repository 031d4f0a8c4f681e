package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/story_item.xml.
 */
public final class StoryItemBinding {
    /**
     * Root of the inflated layout. The cast in bind requires story_item's root to be a
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final View cardBackground;
    public final LinearLayout contentLayout;
    public final TextView dateLabel;
    public final ImageView thumbnail;
    public final ImageView typeIcon;
    public final TextView titleText;
    public final ImageView stateIcon;
    public final ImageView favouriteIcon;
    public final ImageView hiddenIcon;
    /**
     * Binding of the nested layout under R.id.content, not a view itself. Its own views are looked
     * up inside that subtree.
     */
    public final StoryContentBinding content;

    private StoryItemBinding(RelativeLayout rootView, View cardBackground, LinearLayout contentLayout, TextView dateLabel, ImageView thumbnail, ImageView typeIcon, TextView titleText, ImageView stateIcon, ImageView favouriteIcon, ImageView hiddenIcon, StoryContentBinding content) {
        this.rootView = rootView;
        this.cardBackground = cardBackground;
        this.contentLayout = contentLayout;
        this.dateLabel = dateLabel;
        this.thumbnail = thumbnail;
        this.typeIcon = typeIcon;
        this.titleText = titleText;
        this.stateIcon = stateIcon;
        this.favouriteIcon = favouriteIcon;
        this.hiddenIcon = hiddenIcon;
        this.content = content;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static StoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so its layout params apply, but never lets the inflater attach.
     * Attaching is done by addView only when asked, and attachToParent true with a null parent
     * throws.
     */
    public static StoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed view is required. Checks run in field order, and the first missing ID throws,
     * so a layout lacking several views reports only the first. The root cast comes last, so a
     * wrong root type throws ClassCastException only after all IDs are found.
     */
    public static StoryItemBinding bind(View view) {
        View cardBackground = ViewBindings.findChildViewById(view, R.id.card_background);
        if (cardBackground == null) {
            return missing(view, R.id.card_background);
        }
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
        if (contentLayout == null) {
            return missing(view, R.id.content_layout);
        }
        TextView dateLabel = ViewBindings.findChildViewById(view, R.id.date_label);
        if (dateLabel == null) {
            return missing(view, R.id.date_label);
        }
        ImageView thumbnail = ViewBindings.findChildViewById(view, R.id.thumbnail);
        if (thumbnail == null) {
            return missing(view, R.id.thumbnail);
        }
        ImageView typeIcon = ViewBindings.findChildViewById(view, R.id.type_icon);
        if (typeIcon == null) {
            return missing(view, R.id.type_icon);
        }
        TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
        if (titleText == null) {
            return missing(view, R.id.title_text);
        }
        ImageView stateIcon = ViewBindings.findChildViewById(view, R.id.state_icon);
        if (stateIcon == null) {
            return missing(view, R.id.state_icon);
        }
        ImageView favouriteIcon = ViewBindings.findChildViewById(view, R.id.favourite_icon);
        if (favouriteIcon == null) {
            return missing(view, R.id.favourite_icon);
        }
        ImageView hiddenIcon = ViewBindings.findChildViewById(view, R.id.hidden_icon);
        if (hiddenIcon == null) {
            return missing(view, R.id.hidden_icon);
        }
        View contentView = ViewBindings.findChildViewById(view, R.id.content);
        if (contentView == null) {
            return missing(view, R.id.content);
        }
        StoryContentBinding content = StoryContentBinding.bind(contentView);
        return new StoryItemBinding((RelativeLayout) view, cardBackground, contentLayout, dateLabel, thumbnail, typeIcon, titleText, stateIcon, favouriteIcon, hiddenIcon, content);
    }

    /**
     * Declared to return the binding type so callers can write return missing(...). It never
     * returns.
     */
    private static StoryItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
