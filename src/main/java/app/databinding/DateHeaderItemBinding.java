package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout date_header_item.xml. */
public final class DateHeaderItemBinding {
    private final LinearLayout rootView;

    public final TextViewCF dateText;

    /**
     * Private; only bind creates instances, so dateText is never null.
     */
    private DateHeaderItemBinding(LinearLayout rootView, TextViewCF dateText) {
        this.rootView = rootView;
        this.dateText = dateText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DateHeaderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is read only for layout params and addView. attachToParent true needs a non-null
     * parent.
     */
    public static DateHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A single required child. A layout without date_text throws NullPointerException naming that
     * id.
     */
    public static DateHeaderItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.date_text;
            TextViewCF dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            return new DateHeaderItemBinding((LinearLayout) rootView, dateText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
