package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout group_header.xml. */
public final class GroupHeaderBinding {
    private final LinearLayout rootView;

    /**
     * Both text_title and title are required, and likewise image_help and help_icon; a layout with
     * only one of each pair fails to bind.
     */
    public final TextViewCF textTitle;
    public final ImageView imageHelp;
    public final TextViewCF title;
    public final ImageView helpIcon;

    private GroupHeaderBinding(LinearLayout rootView, TextViewCF textTitle, ImageView imageHelp, TextViewCF title, ImageView helpIcon) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.imageHelp = imageHelp;
        this.title = title;
        this.helpIcon = helpIcon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GroupHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with the parent but not attaching gives the root its parent's layout params while
     * still returning the root itself.
     */
    public static GroupHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run text_title, image_help, title, help_icon; id is left on the first one not found
     * and its resource name goes into the exception.
     */
    public static GroupHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.text_title;
            TextViewCF textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.image_help;
            ImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
            if (imageHelp == null) {
                break missingId;
            }
            id = R.id.title;
            TextViewCF title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.help_icon;
            ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }
            return new GroupHeaderBinding((LinearLayout) rootView, textTitle, imageHelp, title, helpIcon);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
