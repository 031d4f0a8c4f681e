package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout incoming_message_item.xml. */
public final class IncomingMessageItemBinding {
    private final LinearLayout rootView;

    public final ImageView userImage;
    public final LinearLayout bubble;
    public final TextView userName;
    public final TextViewCF messageText;
    public final FrameLayout mediaContainer;
    public final TextView dateText;

    private IncomingMessageItemBinding(LinearLayout rootView, ImageView userImage, LinearLayout bubble, TextView userName, TextViewCF messageText, FrameLayout mediaContainer, TextView dateText) {
        this.rootView = rootView;
        this.userImage = userImage;
        this.bubble = bubble;
        this.userName = userName;
        this.messageText = messageText;
        this.mediaContainer = mediaContainer;
        this.dateText = dateText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; callers that
     * need them use the three-argument form.
     */
    public static IncomingMessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncomingMessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then attaches by hand. With
        // attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.incoming_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncomingMessageItemBinding bind(View rootView) {
        // Holds the id of the latest lookup, so after a break it names the first view that was not
        // found.
        int id;
        missingId: {
            id = R.id.user_image;
            ImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }
            id = R.id.bubble;
            LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }
            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }
            id = R.id.message_text;
            // A view under message_text that is not a TextViewCF fails this typed assignment with
            // ClassCastException, not the missing-view error.
            TextViewCF messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.media_container;
            FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            // The root cast comes only after every lookup succeeds; a root that is not a
            // LinearLayout then throws ClassCastException.
            return new IncomingMessageItemBinding((LinearLayout) rootView, userImage, bubble, userName, messageText, mediaContainer, dateText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
