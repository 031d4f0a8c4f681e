package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/add_photo.xml, holding the views its users touch.
 */
public final class AddPhotoBinding {
    private final LinearLayout rootView;

    public final LinearLayout imagesContainer;
    public final LinearLayout documentContainer;
    public final ImageView documentIcon;
    public final TextView documentTitle;
    public final ImageView documentOpenButton;

    private AddPhotoBinding(LinearLayout rootView, LinearLayout imagesContainer, LinearLayout documentContainer, ImageView documentIcon, TextView documentTitle, ImageView documentOpenButton) {
        this.rootView = rootView;
        this.imagesContainer = imagesContainer;
        this.documentContainer = documentContainer;
        this.documentIcon = documentIcon;
        this.documentTitle = documentTitle;
        this.documentOpenButton = documentOpenButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; attaching is a separate addView so the parent's layout params are
     * still used when parent is given.
     */
    public static AddPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All five views are required; a layout lacking any one of them, even a document-only view,
     * fails the whole bind.
     */
    public static AddPhotoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.images_container;
            LinearLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
            if (imagesContainer == null) {
                break missingId;
            }
            id = R.id.document_container;
            LinearLayout documentContainer = ViewBindings.findChildViewById(rootView, id);
            if (documentContainer == null) {
                break missingId;
            }
            id = R.id.document_icon;
            ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
            if (documentIcon == null) {
                break missingId;
            }
            id = R.id.document_title;
            TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
            if (documentTitle == null) {
                break missingId;
            }
            // id is reassigned before each lookup so that a break after this point reports
            // document_open_button, not an earlier id.
            id = R.id.document_open_button;
            ImageView documentOpenButton = ViewBindings.findChildViewById(rootView, id);
            if (documentOpenButton == null) {
                break missingId;
            }
            // Reached only when every lookup found its view; the root cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new AddPhotoBinding((LinearLayout) rootView, imagesContainer, documentContainer, documentIcon, documentTitle, documentOpenButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
