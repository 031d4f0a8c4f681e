package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/list_dialog.xml, holding the views its users touch.
 */
public final class ListDialogBinding {
    private final LinearLayout rootView;

    public final TextView titleText;
    public final ImageView closeButton;
    public final RecyclerView list;

    private ListDialogBinding(LinearLayout rootView, TextView titleText, ImageView closeButton, RecyclerView list) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.list = list;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params unless attachToParent is true.
     */
    public static ListDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set just before each lookup. After "break missingId" it holds exactly the ID that was
     * not found.
     */
    public static ListDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.close_button;
            // close_button must be an ImageView or a subclass of it. A plain View under that ID
            // throws ClassCastException here.
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The root is cast only after all three lookups succeed.
            return new ListDialogBinding((LinearLayout) rootView, titleText, closeButton, list);
        }
        // Reached only through a break, e.g. "<package>:id/close_button" when the close button is
        // absent.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
