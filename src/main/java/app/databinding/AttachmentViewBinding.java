package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/attachment_view.xml, holding the views its users touch.
 */
public final class AttachmentViewBinding {
    /**
     * Each field is set once by the private constructor, and only bind creates instances, so a
     * binding never holds a null view.
     */
    private final LinearLayout rootView;

    public final LinearLayout listContainer;
    public final ImageView addButton;
    public final LinearLayout singleContainer;
    public final ImageView singlePreview;
    public final ImageView downloadButton;
    public final ImageView deleteButton;
    public final ProgressBar progressBar;

    private AttachmentViewBinding(LinearLayout rootView, LinearLayout listContainer, ImageView addButton, LinearLayout singleContainer, ImageView singlePreview, ImageView downloadButton, ImageView deleteButton, ProgressBar progressBar) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.addButton = addButton;
        this.singleContainer = singleContainer;
        this.singlePreview = singlePreview;
        this.downloadButton = downloadButton;
        this.deleteButton = deleteButton;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AttachmentViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout params have nothing to be resolved against, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static AttachmentViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can generate layout params, and attaching is done
        // separately below. A null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.attachment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AttachmentViewBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so leaving the block by break leaves id
        // naming the first missing view. The order of the steps decides which name the exception
        // reports.
        missingId: {
            id = R.id.list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }
            id = R.id.add_button;
            ImageView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.single_container;
            LinearLayout singleContainer = ViewBindings.findChildViewById(rootView, id);
            if (singleContainer == null) {
                break missingId;
            }
            id = R.id.single_preview;
            ImageView singlePreview = ViewBindings.findChildViewById(rootView, id);
            if (singlePreview == null) {
                break missingId;
            }
            id = R.id.download_button;
            ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }
            id = R.id.delete_button;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The root must be a LinearLayout. Any other root type fails here with
            // ClassCastException, and only after every child was found.
            return new AttachmentViewBinding((LinearLayout) rootView, listContainer, addButton, singleContainer, singlePreview, downloadButton, deleteButton, progressBar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
