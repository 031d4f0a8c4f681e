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
 * View binding for layout/item_legal_history.xml.
 */
public final class ItemLegalHistoryBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout layout;
    public final ImageView icon;
    public final TextView title;
    public final TextView date;
    public final TextView status;
    public final TextView response;
    public final ImageView arrow;

    private ItemLegalHistoryBinding(RelativeLayout rootView, RelativeLayout layout, ImageView icon, TextView title, TextView date, TextView status, TextView response, ImageView arrow) {
        this.rootView = rootView;
        this.layout = layout;
        this.icon = icon;
        this.title = title;
        this.date = date;
        this.status = status;
        this.response = response;
        this.arrow = arrow;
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
        RelativeLayout layout = ViewBindings.findChildViewById(view, R.id.layout);
        if (layout == null) {
            return missing(view, R.id.layout);
        }
        ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        if (icon == null) {
            return missing(view, R.id.icon);
        }
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            return missing(view, R.id.title);
        }
        TextView date = ViewBindings.findChildViewById(view, R.id.date);
        if (date == null) {
            return missing(view, R.id.date);
        }
        TextView status = ViewBindings.findChildViewById(view, R.id.status);
        if (status == null) {
            return missing(view, R.id.status);
        }
        TextView response = ViewBindings.findChildViewById(view, R.id.response);
        if (response == null) {
            return missing(view, R.id.response);
        }
        ImageView arrow = ViewBindings.findChildViewById(view, R.id.arrow);
        if (arrow == null) {
            return missing(view, R.id.arrow);
        }
        return new ItemLegalHistoryBinding((RelativeLayout) view, layout, icon, title, date, status, response, arrow);
    }

    private static ItemLegalHistoryBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
