package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout record_item.xml. */
public final class RecordItemBinding {
    private final LinearLayout rootView;

    public final RelativeLayout imageContainer;
    public final TextView titleText;

    private RecordItemBinding(LinearLayout rootView, RelativeLayout imageContainer, TextView titleText) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecordItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater still applies the parent's layout params; attaching is left to
     * addView so it happens only when asked.
     */
    public static RecordItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both children must exist; the first absent one, in this order, is the one reported. A root
     * of any type other than LinearLayout fails at the final cast.
     */
    public static RecordItemBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it names exactly the missing view.
        missingId: {
            id = R.id.image_container;
            RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new RecordItemBinding((LinearLayout) rootView, imageContainer, titleText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
