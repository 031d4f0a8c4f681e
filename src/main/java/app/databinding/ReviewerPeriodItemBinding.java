package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout reviewer_period_item.xml. */
public final class ReviewerPeriodItemBinding {
    private final LinearLayout rootView;

    public final TextView evaluationTitle;
    public final TextView title;
    public final TextView evaluator;
    public final TextView evaluated;
    public final TextView state;
    public final ImageView icon;

    private ReviewerPeriodItemBinding(LinearLayout rootView, TextView evaluationTitle, TextView title, TextView evaluator, TextView evaluated, TextView state, ImageView icon) {
        this.rootView = rootView;
        this.evaluationTitle = evaluationTitle;
        this.title = title;
        this.evaluator = evaluator;
        this.evaluated = evaluated;
        this.state = state;
        this.icon = icon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReviewerPeriodItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and then added with addView, so parent must be non-null
     * whenever attachToParent is true.
     */
    public static ReviewerPeriodItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reviewer_period_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six children are required and checked in this order; the first missing one throws
     * NullPointerException naming its id. The root must be a LinearLayout, cast only after every
     * lookup succeeds.
     */
    public static ReviewerPeriodItemBinding bind(View rootView) {
        int id;
        // Each lookup assigns id first, so a break leaves id pointing at the view that was not
        // found.
        missingId: {
            id = R.id.evaluation_title;
            TextView evaluationTitle = ViewBindings.findChildViewById(rootView, id);
            if (evaluationTitle == null) {
                break missingId;
            }
            // Lookups search only below rootView, so these short ids do not clash with the same
            // ids in other layouts.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.evaluator;
            TextView evaluator = ViewBindings.findChildViewById(rootView, id);
            if (evaluator == null) {
                break missingId;
            }
            id = R.id.evaluated;
            TextView evaluated = ViewBindings.findChildViewById(rootView, id);
            if (evaluated == null) {
                break missingId;
            }
            id = R.id.state;
            TextView state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }
            id = R.id.icon;
            // icon must be an ImageView; another class under this id throws ClassCastException at
            // the assignment.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            return new ReviewerPeriodItemBinding((LinearLayout) rootView, evaluationTitle, title, evaluator, evaluated, state, icon);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
