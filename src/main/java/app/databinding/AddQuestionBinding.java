package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout add_question.xml. */
public final class AddQuestionBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout contentLayout;
    public final Spinner periodSpinner;
    public final EditText titleInput;
    public final EditText descriptionInput;
    public final ButtonView saveButton;

    private AddQuestionBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout contentLayout, Spinner periodSpinner, EditText titleInput, EditText descriptionInput, ButtonView saveButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.periodSpinner = periodSpinner;
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.saveButton = saveButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true requires a non-null parent, since addView is called on it
     * directly.
     */
    public static AddQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails on the first missing view in this order: toolbar, content, spinner, the two inputs,
     * then the save button.
     */
    public static AddQuestionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.period_spinner;
            Spinner periodSpinner = ViewBindings.findChildViewById(rootView, id);
            if (periodSpinner == null) {
                break missingId;
            }
            id = R.id.title_input;
            EditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            id = R.id.description_input;
            EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.save_button;
            // The lookup result takes the type of the variable, so a layout declaring another
            // class under save_button throws ClassCastException here instead of the missing-view
            // error.
            ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // The root cast runs last, so a wrong root type is reported only after all six
            // children were found.
            return new AddQuestionBinding((LinearLayout) rootView, toolbar, contentLayout, periodSpinner, titleInput, descriptionInput, saveButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
