package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout expense_detail.xml. */
public final class ExpenseDetailBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    private ExpenseDetailBinding(LinearLayout rootView, Toolbar toolbar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ExpenseDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Only addView attaches the root. attachToParent true with a null parent throws
     * NullPointerException.
     */
    public static ExpenseDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.expense_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExpenseDetailBinding bind(View rootView) {
        int id;
        // The toolbar is checked before recycler_view. id names whichever is missing when the
        // block is left.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast to LinearLayout runs only after both lookups succeed.
            return new ExpenseDetailBinding((LinearLayout) rootView, toolbar, recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
