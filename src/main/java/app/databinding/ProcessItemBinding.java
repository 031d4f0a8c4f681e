package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for res/layout/process_item.xml, holding the views its users touch.
 */
public final class ProcessItemBinding {
    private final LinearLayout rootView;

    public final TextViewEllipsable categoryText;
    public final MediaPost imageGallery;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final ButtonView actionButton;

    private ProcessItemBinding(LinearLayout rootView, TextViewEllipsable categoryText, MediaPost imageGallery, TextView titleText, ProgressBar progressBar, TextView statusText, ButtonView actionButton) {
        this.rootView = rootView;
        this.categoryText = categoryText;
        this.imageGallery = imageGallery;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProcessItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so root is the inflated view and parent only supplies
     * LayoutParams. A true attachToParent with a null parent throws at addView.
     */
    public static ProcessItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.process_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All six ids are required. id always holds the id being tried, so a break leaves the first
     * absent one for the message. The root is cast to LinearLayout only at construction, after
     * every child was found.
     */
    public static ProcessItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.category_text;
            // The lookup casts to the local variable's type. A view of another class under this id
            // throws ClassCastException here, not the missing-view error.
            TextViewEllipsable categoryText = ViewBindings.findChildViewById(rootView, id);
            if (categoryText == null) {
                break missingId;
            }
            id = R.id.image_gallery;
            MediaPost imageGallery = ViewBindings.findChildViewById(rootView, id);
            if (imageGallery == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.action_button;
            ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // Arguments must follow the constructor's parameter order. titleText and statusText
            // are both TextView, so swapping them compiles and binds the wrong views.
            return new ProcessItemBinding((LinearLayout) rootView, categoryText, imageGallery, titleText, progressBar, statusText, actionButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
