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
 * View binding for layout/mood_detail.xml.
 */
public final class MoodDetailBinding {
    /**
     * The root is a LinearLayout. bind casts to it, so another root type throws
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final ImageView moodIcon;
    public final ImageView moodBadge;
    public final ImageView moodLock;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView statusText;

    private MoodDetailBinding(LinearLayout rootView, ImageView moodIcon, ImageView moodBadge, ImageView moodLock, TextView dateText, TextView timeText, TextView statusText) {
        this.rootView = rootView;
        this.moodIcon = moodIcon;
        this.moodBadge = moodBadge;
        this.moodLock = moodLock;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MoodDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required only when attachToParent is true. Without attaching, parent
     * still shapes the root's layout params.
     */
    public static MoodDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mood_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six children are required, in the order mood_icon, mood_badge, mood_lock, date_text,
     * time_text, status_text. Only the first missing one is reported.
     */
    public static MoodDetailBinding bind(View view) {
        ImageView moodIcon = ViewBindings.findChildViewById(view, R.id.mood_icon);
        if (moodIcon == null) {
            return missing(view, R.id.mood_icon);
        }
        ImageView moodBadge = ViewBindings.findChildViewById(view, R.id.mood_badge);
        if (moodBadge == null) {
            return missing(view, R.id.mood_badge);
        }
        ImageView moodLock = ViewBindings.findChildViewById(view, R.id.mood_lock);
        if (moodLock == null) {
            return missing(view, R.id.mood_lock);
        }
        // The three TextView fields accept any TextView subclass, but a non-TextView under these
        // ids throws ClassCastException on assignment.
        TextView dateText = ViewBindings.findChildViewById(view, R.id.date_text);
        if (dateText == null) {
            return missing(view, R.id.date_text);
        }
        TextView timeText = ViewBindings.findChildViewById(view, R.id.time_text);
        if (timeText == null) {
            return missing(view, R.id.time_text);
        }
        TextView statusText = ViewBindings.findChildViewById(view, R.id.status_text);
        if (statusText == null) {
            return missing(view, R.id.status_text);
        }
        // Binding reaches this only if every lookup succeeded, so no field is ever null.
        return new MoodDetailBinding((LinearLayout) view, moodIcon, moodBadge, moodLock, dateText, timeText, statusText);
    }

    /**
     * The message carries the full resource name, such as "<package>:id/status_text".
     */
    private static MoodDetailBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
