package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/dialog_attach.xml, holding the views its users touch.
 */
public final class DialogAttachBinding {
    private final LinearLayout rootView;

    public final GridLayout grid;

    /**
     * Private; bind guarantees grid is non-null.
     */
    private DialogAttachBinding(LinearLayout rootView, GridLayout grid) {
        this.rootView = rootView;
        this.grid = grid;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAttachBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout root is returned even when attached, because inflate is always called with
     * attachToRoot false.
     */
    public static DialogAttachBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_attach, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * grid is the only required child. Its absence throws NullPointerException with the resource
     * name of R.id.grid.
     */
    public static DialogAttachBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.grid;
            GridLayout grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }
            // Cast after the lookup, so a missing grid is reported before a wrong root type.
            return new DialogAttachBinding((LinearLayout) rootView, grid);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
