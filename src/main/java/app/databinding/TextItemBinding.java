package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout text_item.xml. */
public final class TextItemBinding {
    private final LinearLayout rootView;

    /**
     * The generic lookup result is cast to TextViewCF, so a view of another type under title_view
     * throws ClassCastException in bind.
     */
    public final TextViewCF titleView;

    private TextItemBinding(LinearLayout rootView, TextViewCF titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attached here. addView does it if asked.
        View root = inflater.inflate(R.layout.text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextItemBinding bind(View rootView) {
        // Holds the ID being looked up, so the exception after the block names the missing view.
        int id;
        missingId: {
            id = R.id.title_view;
            TextViewCF titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            return new TextItemBinding((LinearLayout) rootView, titleView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
