package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for the footer_text_item layout (res/layout/footer_text_item.xml), holding the views its users touch.
 */
public final class FooterTextItemBinding {
    private final LinearLayout rootView;

    /**
     * A view of another type under footer_text fails with ClassCastException at the lookup
     * assignment, not with the missing-view error.
     */
    public final TextViewCF footerText;

    private FooterTextItemBinding(LinearLayout rootView, TextViewCF footerText) {
        this.rootView = rootView;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FooterTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Adding after an unattached inflate
     * returns the layout root, not parent.
     */
    public static FooterTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.footer_text_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root cast comes before the lookup, so a wrong root type is reported before a missing
     * footer_text.
     */
    public static FooterTextItemBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        TextViewCF footerText = ViewBindings.findChildViewById(rootView, R.id.footer_text);
        if (footerText == null) return missing(rootView, R.id.footer_text);
        return new FooterTextItemBinding(rootView, footerText);
    }

    /**
     * Always throws. The return type lets bind return its result.
     */
    private static FooterTextItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
