package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout event_type_item.xml. */
public final class EventTypeItemBinding {
    private final LinearLayout rootView;

    public final LinearLayout iconContainer;
    public final ImageView icon;
    public final TextView title;
    public final ImageView check;

    private EventTypeItemBinding(LinearLayout rootView, LinearLayout iconContainer, ImageView icon, TextView title, ImageView check) {
        this.rootView = rootView;
        this.iconContainer = iconContainer;
        this.icon = icon;
        this.title = title;
        this.check = check;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EventTypeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Layout params come from parent, but only addView attaches. attachToParent true requires a
     * non-null parent.
     */
    public static EventTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventTypeItemBinding bind(View rootView) {
        int id;
        // id always holds the lookup in progress, so after a break it names the first missing
        // view. The order is icon_container, icon, title, then check.
        missingId: {
            id = R.id.icon_container;
            LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails here with ClassCastException, only after all
            // four children are found.
            return new EventTypeItemBinding((LinearLayout) rootView, iconContainer, icon, title, check);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
