package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/timeline_expense_item.xml, holding the views its users touch.
 */
public final class TimelineExpenseItemBinding {
    private final LinearLayout rootView;

    /**
     * Nested binding for the included layout, built from the view found under R.id.expense.
     */
    public final ExpenseItemBinding expense;

    private TimelineExpenseItemBinding(LinearLayout rootView, ExpenseItemBinding expense) {
        this.rootView = rootView;
        this.expense = expense;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimelineExpenseItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TimelineExpenseItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.timeline_expense_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A failed lookup breaks out of the labeled block with id still holding the ID searched for;
     * the code after the block turns it into the exception.
     */
    public static TimelineExpenseItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.expense;
            View expenseView = ViewBindings.findChildViewById(rootView, id);
            if (expenseView == null) {
                break missingId;
            }
            ExpenseItemBinding expense = ExpenseItemBinding.bind(expenseView);
            // Root cast comes after the lookup, so a missing child is reported before a wrong root
            // type.
            return new TimelineExpenseItemBinding((LinearLayout) rootView, expense);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
