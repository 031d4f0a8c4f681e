package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout personal_document_item.xml. */
public final class PersonalDocumentItemBinding {
    /**
     * Six children are bound and all are required; bind never hands out a binding with a null
     * field.
     */
    private final LinearLayout rootView;

    public final ImageView iconImage;
    public final TextViewCF titleText;
    public final ImageView lockImage;
    public final ImageView moreImage;
    public final ImageView shareImage;
    public final ImageView deleteImage;

    private PersonalDocumentItemBinding(LinearLayout rootView, ImageView iconImage, TextViewCF titleText, ImageView lockImage, ImageView moreImage, ImageView shareImage, ImageView deleteImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.lockImage = lockImage;
        this.moreImage = moreImage;
        this.shareImage = shareImage;
        this.deleteImage = deleteImage;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PersonalDocumentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the item root is what bind receives, then attaches by hand. With
     * attachToParent true and a null parent, addView throws.
     */
    public static PersonalDocumentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.personal_document_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PersonalDocumentItemBinding bind(View rootView) {
        int id;
        // Lookups run in field order; a break leaves id on the first absent view, and only that
        // one is reported.
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            // The result is cast on assignment, so a title_text that is not a TextViewCF throws
            // ClassCastException.
            TextViewCF titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.lock_image;
            ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
            if (lockImage == null) {
                break missingId;
            }
            id = R.id.more_image;
            ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }
            id = R.id.share_image;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }
            id = R.id.delete_image;
            ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
            if (deleteImage == null) {
                break missingId;
            }
            // The root cast happens last, after every child lookup has passed.
            return new PersonalDocumentItemBinding((LinearLayout) rootView, iconImage, titleText, lockImage, moreImage, shareImage, deleteImage);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
