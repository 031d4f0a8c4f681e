package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the images_field layout (res/layout/images_field.xml), holding the views its users touch.
 */
public final class ImagesFieldBinding {
    /**
     * The root is the AddPhotoView itself; the binding exposes no child views.
     */
    private final AddPhotoView rootView;


    private ImagesFieldBinding(AddPhotoView rootView) {
        this.rootView = rootView;

    }

    public AddPhotoView getRoot() {
        return this.rootView;
    }

    public static ImagesFieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the root even when attached, because inflation runs detached first.
     */
    public static ImagesFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.images_field, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * No lookup happens, so the only failure is a ClassCastException when the root is not an
     * AddPhotoView.
     */
    public static ImagesFieldBinding bind(View view) {
        AddPhotoView rootView = (AddPhotoView) view;

        return new ImagesFieldBinding(rootView);
    }

    private static ImagesFieldBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
