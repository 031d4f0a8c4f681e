package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout item_user_info.xml. */
public final class ItemUserInfoBinding {
    private final LinearLayout rootView;

    /**
     * title is a TextViewCF while verifiedLabel is a plain TextView; each view in the layout must
     * match its field class or its lookup throws ClassCastException.
     */
    public final ImageView icon;
    public final TextViewCF title;
    public final ImageView documentIcon;
    public final ImageView visibilityIcon;
    public final TextView verifiedLabel;

    private ItemUserInfoBinding(LinearLayout rootView, ImageView icon, TextViewCF title, ImageView documentIcon, ImageView visibilityIcon, TextView verifiedLabel) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.documentIcon = documentIcon;
        this.visibilityIcon = visibilityIcon;
        this.verifiedLabel = verifiedLabel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only supplies layout params to inflation; addView runs only when
     * attachToParent is true and then needs a non-null parent.
     */
    public static ItemUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup so that a break out of missingId names the view that was
     * absent. All five are required and are checked in field order.
     */
    public static ItemUserInfoBinding bind(View rootView) {
        int id;
        missingId: {
            // Searched only below rootView; this ID on the root itself does not count.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextViewCF title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.document_icon;
            ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
            if (documentIcon == null) {
                break missingId;
            }
            id = R.id.visibility_icon;
            ImageView visibilityIcon = ViewBindings.findChildViewById(rootView, id);
            if (visibilityIcon == null) {
                break missingId;
            }
            id = R.id.verified_label;
            TextView verifiedLabel = ViewBindings.findChildViewById(rootView, id);
            if (verifiedLabel == null) {
                break missingId;
            }
            // The root cast runs last, so it fails with ClassCastException only after every child
            // was found.
            return new ItemUserInfoBinding((LinearLayout) rootView, icon, title, documentIcon, visibilityIcon, verifiedLabel);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
