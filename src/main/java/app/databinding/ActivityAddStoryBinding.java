package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;

/** View binding for layout activity_add_story.xml. */
public final class ActivityAddStoryBinding {
    /**
     * Set from the view given to bind. bind casts it to LinearLayout, so changing the layout's
     * root element type makes bind throw ClassCastException.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final TextView groupName;
    public final MultiAutoCompleteTextViewCF messageInput;
    public final ImageView sendButton;

    /**
     * Only bind calls this, after every lookup succeeded, so all public fields are non-null for
     * the life of the binding.
     */
    private ActivityAddStoryBinding(LinearLayout rootView, Toolbar toolbar, TextView groupName, MultiAutoCompleteTextViewCF messageInput, ImageView sendButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.groupName = groupName;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root's layout_* attributes are not resolved against any
     * container.
     */
    public static ActivityAddStoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params even when attachToParent is false. When it is true,
     * parent must be non-null.
     */
    public static ActivityAddStoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddStoryBinding bind(View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss. id is updated before each lookup
        // so the error below names that view.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.group_name;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }
            id = R.id.message_input;
            MultiAutoCompleteTextViewCF messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.send_button;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            return new ActivityAddStoryBinding((LinearLayout) rootView, toolbar, groupName, messageInput, sendButton);
        }
        // Reached only through a break. Only the first missing view is reported, even if later
        // ones are also absent.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
