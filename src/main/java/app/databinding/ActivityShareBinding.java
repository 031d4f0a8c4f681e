package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/activity_share.xml.
 */
public final class ActivityShareBinding {
    /**
     * Root is a RelativeLayout. bind casts to it after all three children are found.
     */
    private final RelativeLayout rootView;

    public final Toolbar toolbar;
    public final RecyclerView destinationsList;
    public final TextView placeholderView;

    private ActivityShareBinding(RelativeLayout rootView, Toolbar toolbar, RecyclerView destinationsList, TextView placeholderView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.destinationsList = destinationsList;
        this.placeholderView = placeholderView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. A true attachToParent with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityShareBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            // missing always throws, so this return never completes.
            return missing(view, R.id.toolbar);
        }
        RecyclerView destinationsList = ViewBindings.findChildViewById(view, R.id.destinations_list);
        if (destinationsList == null) {
            return missing(view, R.id.destinations_list);
        }
        // Required as well. A layout without placeholder_view fails here even if the list is
        // present.
        TextView placeholderView = ViewBindings.findChildViewById(view, R.id.placeholder_view);
        if (placeholderView == null) {
            return missing(view, R.id.placeholder_view);
        }
        return new ActivityShareBinding((RelativeLayout) view, toolbar, destinationsList, placeholderView);
    }

    /**
     * Never returns normally. The return type only lets bind end each branch with return
     * missing(...).
     */
    private static ActivityShareBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
