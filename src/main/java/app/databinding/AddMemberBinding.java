package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/add_member.xml, holding the views its users touch.
 */
public final class AddMemberBinding {
    private final LinearLayout rootView;

    public final LinearLayout membersLayout;
    public final TextView counterText;
    public final TextView statusText;

    private AddMemberBinding(LinearLayout rootView, LinearLayout membersLayout, TextView counterText, TextView statusText) {
        this.rootView = rootView;
        this.membersLayout = membersLayout;
        this.counterText = counterText;
        this.statusText = statusText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is added to parent by hand only when attachToParent is true; a null parent with
     * true throws at addView.
     */
    public static AddMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block leaves in id the last id looked up, so breaking out names exactly the view
     * that was not found.
     */
    public static AddMemberBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.members_layout;
            LinearLayout membersLayout = ViewBindings.findChildViewById(rootView, id);
            if (membersLayout == null) {
                break missingId;
            }
            id = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout; any other root type throws
            // ClassCastException here, only after all three lookups succeed.
            return new AddMemberBinding((LinearLayout) rootView, membersLayout, counterText, statusText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
