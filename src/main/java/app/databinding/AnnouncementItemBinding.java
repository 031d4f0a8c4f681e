package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout announcement_item.xml. */
public final class AnnouncementItemBinding {
    private final LinearLayout rootView;

    public final ImageView userImage;
    public final TextViewCF messageText;
    public final ImageView iconImage;

    private AnnouncementItemBinding(LinearLayout rootView, ImageView userImage, TextViewCF messageText, ImageView iconImage) {
        this.rootView = rootView;
        this.userImage = userImage;
        this.messageText = messageText;
        this.iconImage = iconImage;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AnnouncementItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true with a null parent throws at addView; passing false leaves the root unattached.
     */
    public static AnnouncementItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.announcement_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block keeps the current id in scope so the single throw after it names whichever
     * lookup came back null.
     */
    public static AnnouncementItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.user_image;
            ImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }
            id = R.id.message_text;
            // TextViewCF is required by type; a plain TextView under message_text throws
            // ClassCastException on assignment rather than reporting it missing.
            TextViewCF messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            return new AnnouncementItemBinding((LinearLayout) rootView, userImage, messageText, iconImage);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
