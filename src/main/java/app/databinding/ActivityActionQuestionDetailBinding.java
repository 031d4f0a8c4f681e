package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for the activity_action_question_detail layout (res/layout/activity_action_question_detail.xml), holding the views its users touch.
 */
public final class ActivityActionQuestionDetailBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final ScrollView counterView;
    public final LinearLayout container;
    public final LinearLayout questionContainer;
    public final ProgressBar loadingView;
    public final ButtonView firstButton;
    public final ButtonView secondButton;
    public final ButtonView submitButton;

    private ActivityActionQuestionDetailBinding(LinearLayout rootView, Toolbar toolbar, ProgressBar progressBar, ScrollView counterView, LinearLayout container, LinearLayout questionContainer, ProgressBar loadingView, ButtonView firstButton, ButtonView secondButton, ButtonView submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.counterView = counterView;
        this.container = container;
        this.questionContainer = questionContainer;
        this.loadingView = loadingView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.submitButton = submitButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes are not turned into layout params.
     */
    public static ActivityActionQuestionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching lets the root take parent's layout params. Adding
     * it by hand afterwards means attachToParent true needs a non-null parent.
     */
    public static ActivityActionQuestionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_action_question_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityActionQuestionDetailBinding bind(View view) {
        // The root is cast before any lookup, so a layout whose root is not a LinearLayout fails
        // with ClassCastException before any missing-view check.
        LinearLayout rootView = (LinearLayout) view;
        // Views are checked in field order. The first missing one throws, naming its resource, and
        // later views are not looked up.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) return missing(rootView, R.id.toolbar);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) return missing(rootView, R.id.progress_bar);
        ScrollView counterView = ViewBindings.findChildViewById(rootView, R.id.counter_view);
        if (counterView == null) return missing(rootView, R.id.counter_view);
        LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) return missing(rootView, R.id.container);
        LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, R.id.question_container);
        if (questionContainer == null) return missing(rootView, R.id.question_container);
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) return missing(rootView, R.id.loading_view);
        ButtonView firstButton = ViewBindings.findChildViewById(rootView, R.id.first_button);
        if (firstButton == null) return missing(rootView, R.id.first_button);
        ButtonView secondButton = ViewBindings.findChildViewById(rootView, R.id.second_button);
        if (secondButton == null) return missing(rootView, R.id.second_button);
        ButtonView submitButton = ViewBindings.findChildViewById(rootView, R.id.submit_button);
        if (submitButton == null) return missing(rootView, R.id.submit_button);
        return new ActivityActionQuestionDetailBinding(rootView, toolbar, progressBar, counterView, container, questionContainer, loadingView, firstButton, secondButton, submitButton);
    }

    /**
     * Never returns. The binding return type only lets each check in bind be written as a single
     * return statement.
     */
    private static ActivityActionQuestionDetailBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
