package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** View binding for layout period_item.xml. */
public final class PeriodItemBinding {
    private final LinearLayout rootView;

    /**
     * The layout's avatar must be a CircleImageView, or the assignment in bind throws
     * ClassCastException.
     */
    public final CircleImageView avatar;
    public final TextView name;
    public final TextView state;
    public final ImageView icon;

    private PeriodItemBinding(LinearLayout rootView, CircleImageView avatar, TextView name, TextView state, ImageView icon) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.name = name;
        this.state = state;
        this.icon = icon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PeriodItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the item root is returned for bind, then attaches it by hand. With
     * attachToParent true and a null parent, addView throws.
     */
    public static PeriodItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.period_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PeriodItemBinding bind(View rootView) {
        int id;
        // On a break, id holds the first absent view in the order avatar, name, state, icon, and
        // that name goes into the exception.
        missingId: {
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.state;
            TextView state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // Reached only with all four children found; the root must be a LinearLayout or this
            // cast throws.
            return new PeriodItemBinding((LinearLayout) rootView, avatar, name, state, icon);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
