package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for the item_question layout (res/layout/item_question.xml), holding the views its users touch.
 */
public final class ItemQuestionBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final TextView title;
    public final View divider;
    public final LinearLayout questionContainer;
    public final LinearLayout options;
    public final ProgressBar loadingView;
    public final ButtonView submitButton;

    private ItemQuestionBinding(LinearLayout rootView, Toolbar toolbar, TextView title, View divider, LinearLayout questionContainer, LinearLayout options, ProgressBar loadingView, ButtonView submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
        this.divider = divider;
        this.questionContainer = questionContainer;
        this.options = options;
        this.loadingView = loadingView;
        this.submitButton = submitButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Null parent: no layout params are derived for the root and it is not attached.
     */
    public static ItemQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation; attaching is done separately and
     * requires a non-null parent when attachToParent is true.
     */
    public static ItemQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_question, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root is cast before any lookup, so a root that is not a LinearLayout fails with
     * ClassCastException before a missing child can be reported.
     */
    public static ItemQuestionBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        // missing(...) always throws; the return only lets the compiler treat the branch as
        // finished.
        if (toolbar == null) return missing(rootView, R.id.toolbar);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) return missing(rootView, R.id.title);
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) return missing(rootView, R.id.divider);
        LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, R.id.question_container);
        if (questionContainer == null) return missing(rootView, R.id.question_container);
        LinearLayout options = ViewBindings.findChildViewById(rootView, R.id.options);
        if (options == null) return missing(rootView, R.id.options);
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) return missing(rootView, R.id.loading_view);
        // The view under this ID must be a ButtonView; a plain button fails the cast at this
        // assignment.
        ButtonView submitButton = ViewBindings.findChildViewById(rootView, R.id.submit_button);
        if (submitButton == null) return missing(rootView, R.id.submit_button);
        return new ItemQuestionBinding(rootView, toolbar, title, divider, questionContainer, options, loadingView, submitButton);
    }

    /**
     * Always throws. For R.id.title the message ends in ":id/title", the form getResourceName
     * returns.
     */
    private static ItemQuestionBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
