package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;

/** View binding for layout my_expenses.xml. */
public final class MyExpensesBinding {
    private final CoordinatorLayout rootView;

    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final FloatingActionButton addButton;

    private MyExpensesBinding(CoordinatorLayout rootView, Toolbar toolbar, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, FloatingActionButton addButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.addButton = addButton;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MyExpensesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives the root CoordinatorLayout its layout params. A null parent is only allowed
     * when attachToParent is false.
     */
    public static MyExpensesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_expenses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Four children are required, in the order toolbar, swipe_refresh, recycler_view, add_button.
     * The first one missing is the one named in the exception.
     */
    public static MyExpensesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            // Lookup searches the whole subtree below the root, so nested views such as the
            // recycler inside the refresh layout are still found.
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.add_button;
            // A view under add_button that is not a FloatingActionButton throws ClassCastException
            // on this assignment.
            FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a CoordinatorLayout.
            return new MyExpensesBinding((CoordinatorLayout) rootView, toolbar, swipeRefresh, recyclerView, addButton);
        }
        // id holds the lookup that failed, because each break follows its own id assignment.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
