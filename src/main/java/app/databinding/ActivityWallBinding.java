package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout activity_wall.xml. */
public final class ActivityWallBinding {
    /**
     * bind requires only the toolbar. The root must be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    private ActivityWallBinding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWallBinding bind(View rootView) {
        int id;
        // On break, id holds R.id.toolbar, the only view checked.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here.
            return new ActivityWallBinding((LinearLayout) rootView, toolbar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
