package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout join_group.xml. */
public final class JoinGroupBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final EditText searchInput;
    public final RecyclerView groupsList;
    public final LinearLayout emptyView;
    public final TextView emptyText;

    private JoinGroupBinding(LinearLayout rootView, Toolbar toolbar, EditText searchInput, RecyclerView groupsList, LinearLayout emptyView, TextView emptyText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.groupsList = groupsList;
        this.emptyView = emptyView;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static JoinGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only supplies layout params during inflation; addView runs only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static JoinGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.join_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the current lookup so that a break out of missingId reports the absent view. All
     * five views are required and the root cast comes last.
     */
    public static JoinGroupBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            // Must be the androidx RecyclerView; a view of another class under this ID fails the
            // cast at this assignment.
            id = R.id.groups_list;
            RecyclerView groupsList = ViewBindings.findChildViewById(rootView, id);
            if (groupsList == null) {
                break missingId;
            }
            // emptyView and emptyText are required whatever their visibility; bind() never looks
            // at visibility.
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            return new JoinGroupBinding((LinearLayout) rootView, toolbar, searchInput, groupsList, emptyView, emptyText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
