package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout request_item.xml. */
public final class RequestItemBinding {
    private final LinearLayout rootView;

    public final TextViewCF titleView;
    public final TextView valueView;
    public final LinearLayout containerView;

    private RequestItemBinding(LinearLayout rootView, TextViewCF titleView, TextView valueView, LinearLayout containerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.containerView = containerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RequestItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached keeps the parent's layout params; addView attaches on request, so a
     * null parent works only with attachToParent false.
     */
    public static RequestItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.request_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Three children are required, checked in this order. The first absent one is reported, and
     * the LinearLayout cast on the root runs only after all are found.
     */
    public static RequestItemBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it still names the view that came back
        // null.
        missingId: {
            id = R.id.title_view;
            // titleView must be a TextViewCF; a plain TextView under this id fails the implicit
            // cast with ClassCastException.
            TextViewCF titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.value_view;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }
            id = R.id.container_view;
            LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) {
                break missingId;
            }
            return new RequestItemBinding((LinearLayout) rootView, titleView, valueView, containerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
