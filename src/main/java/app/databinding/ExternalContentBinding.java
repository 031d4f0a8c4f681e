package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout external_content.xml. */
public final class ExternalContentBinding {
    private final LinearLayout rootView;

    public final ProgressBar progressBar;
    public final RelativeLayout contentContainer;
    public final LinearLayout openButton;
    public final TextView openButtonText;
    public final FrameLayout fullscreenButton;
    public final ImageView fullscreenIcon;

    private ExternalContentBinding(LinearLayout rootView, ProgressBar progressBar, RelativeLayout contentContainer, LinearLayout openButton, TextView openButtonText, FrameLayout fullscreenButton, ImageView fullscreenIcon) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.contentContainer = contentContainer;
        this.openButton = openButton;
        this.openButtonText = openButtonText;
        this.fullscreenButton = fullscreenButton;
        this.fullscreenIcon = fullscreenIcon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ExternalContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false keeps the inflater from attaching while parent still supplies layout params. addView
     * is the only attach, and it needs a non-null parent.
     */
    public static ExternalContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.external_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExternalContentBinding bind(View rootView) {
        int id;
        // Six ids are checked in field order. id is updated before each search, so a break leaves
        // it at the first view not found.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.content_container;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.open_button;
            // open_button and open_button_text are separate required views. A layout that keeps
            // the container but drops the text fails at open_button_text.
            LinearLayout openButton = ViewBindings.findChildViewById(rootView, id);
            if (openButton == null) {
                break missingId;
            }
            id = R.id.open_button_text;
            TextView openButtonText = ViewBindings.findChildViewById(rootView, id);
            if (openButtonText == null) {
                break missingId;
            }
            id = R.id.fullscreen_button;
            FrameLayout fullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenButton == null) {
                break missingId;
            }
            id = R.id.fullscreen_icon;
            // fullscreen_icon is looked up below the whole root, not only under fullscreen_button.
            ImageView fullscreenIcon = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenIcon == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only once every child is found.
            return new ExternalContentBinding((LinearLayout) rootView, progressBar, contentContainer, openButton, openButtonText, fullscreenButton, fullscreenIcon);
        }
        // Gives a name such as package:id/fullscreen_icon for the error message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
