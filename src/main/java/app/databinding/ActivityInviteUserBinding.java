package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout activity_invite_user.xml. */
public final class ActivityInviteUserBinding {
    /**
     * Fields are final and non-null; a layout lacking any of the three views never yields a
     * binding.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final EditText emailsInput;
    public final ButtonView sendButton;

    private ActivityInviteUserBinding(LinearLayout rootView, Toolbar toolbar, EditText emailsInput, ButtonView sendButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.emailsInput = emailsInput;
        this.sendButton = sendButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityInviteUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is not passed to the inflater; the root is added by hand instead, so a null
     * parent is only safe when it is false.
     */
    public static ActivityInviteUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_invite_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInviteUserBinding bind(View rootView) {
        // Tracks the ID being looked up; after an early break it names the first missing view, and
        // getResourceName turns it into a readable name.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.emails_input;
            EditText emailsInput = ViewBindings.findChildViewById(rootView, id);
            if (emailsInput == null) {
                break missingId;
            }
            id = R.id.send_button;
            ButtonView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            // The cast comes after the lookups, so a wrong root type is reported only once every
            // child exists.
            return new ActivityInviteUserBinding((LinearLayout) rootView, toolbar, emailsInput, sendButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
