package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/item_legal_history.xml; its response row is an included
 * item_legal_response.
 */
public final class ItemLegalHistoryBinding {
    private final RelativeLayout rootView;

    public final TextView title;
    public final ImageView arrow;
    public final ItemLegalResponseBinding response;

    private ItemLegalHistoryBinding(RelativeLayout rootView, TextView title, ImageView arrow, ItemLegalResponseBinding response) {
        this.rootView = rootView;
        this.title = title;
        this.arrow = arrow;
        this.response = response;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemLegalHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLegalHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_legal_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLegalHistoryBinding bind(View view) {
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            return missing(view, R.id.title);
        }
        ImageView arrow = ViewBindings.findChildViewById(view, R.id.arrow);
        if (arrow == null) {
            return missing(view, R.id.arrow);
        }
        // The included layout's root carries the response id, so it is fetched as a plain View and
        // handed to ItemLegalResponseBinding.bind.
        View response = ViewBindings.findChildViewById(view, R.id.response);
        if (response == null) {
            return missing(view, R.id.response);
        }
        // The RelativeLayout cast runs only after all three lookups and the nested bind.
        return new ItemLegalHistoryBinding((RelativeLayout) view, title, arrow, ItemLegalResponseBinding.bind(response));
    }

    /**
     * Declared with the binding type so call sites can return it. It never returns and throws
     * NullPointerException naming the resource.
     */
    private static ItemLegalHistoryBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
