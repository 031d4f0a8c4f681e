package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;

/** View binding for layout detail_period.xml. */
public final class DetailPeriodBinding {
    private final LinearLayout rootView;

    public final Toolbar container;
    public final RecyclerView recyclerView;
    public final FloatingActionButton addNotesButton;

    /**
     * Private; only bind constructs this, with all three children found.
     */
    private DetailPeriodBinding(LinearLayout rootView, Toolbar container, RecyclerView recyclerView, FloatingActionButton addNotesButton) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.addNotesButton = addNotesButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DetailPeriodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false.
     */
    public static DetailPeriodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_period, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the current lookup so the exception after the block names the missing view.
     */
    public static DetailPeriodBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            // The view under R.id.container must be a Toolbar; another type fails at this
            // assignment with ClassCastException.
            Toolbar container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.add_notes_button;
            FloatingActionButton addNotesButton = ViewBindings.findChildViewById(rootView, id);
            if (addNotesButton == null) {
                break missingId;
            }
            // The root cast runs only after all children are found.
            return new DetailPeriodBinding((LinearLayout) rootView, container, recyclerView, addNotesButton);
        }
        // Reached only through break; success returns inside the block.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
