package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout activity_add_notes.xml. */
public final class ActivityAddNotesBinding {
    /**
     * Root of the inflated layout. bind casts the passed view to LinearLayout, so the layout's
     * root element must stay a LinearLayout.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout container;
    public final EditText notesEditText;

    /**
     * Private, so instances come only from bind, which hands over views that have each been
     * checked non-null.
     */
    private ActivityAddNotesBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout container, EditText notesEditText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.container = container;
        this.notesEditText = notesEditText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAddNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that parent only supplies layout params, then attaches
     * by hand. Passing true with a null parent throws on addView.
     */
    public static ActivityAddNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddNotesBinding bind(View rootView) {
        int id;
        // id always holds the ID looked up last, so breaking out names the first view that was not
        // found.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.notes_edit_text;
            EditText notesEditText = ViewBindings.findChildViewById(rootView, id);
            if (notesEditText == null) {
                break missingId;
            }
            return new ActivityAddNotesBinding((LinearLayout) rootView, toolbar, container, notesEditText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
