package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/mood_item.xml.
 */
public final class MoodItemBinding {
    private final LinearLayout rootView;

    public final MoodContentBinding content;

    private MoodItemBinding(LinearLayout rootView, MoodContentBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MoodItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws at addView.
     */
    public static MoodItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mood_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binding cascades. This binds content, which binds its detail, so one call covers three
     * layouts and throws at the first missing view at any level.
     */
    public static MoodItemBinding bind(View view) {
        // Only the include's id is checked here. Its children are checked by MoodContentBinding.
        View contentView = ViewBindings.findChildViewById(view, R.id.content);
        if (contentView == null) {
            return missing(view, R.id.content);
        }
        MoodContentBinding content = MoodContentBinding.bind(contentView);
        // The root must be a LinearLayout, or the cast throws.
        return new MoodItemBinding((LinearLayout) view, content);
    }

    private static MoodItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
