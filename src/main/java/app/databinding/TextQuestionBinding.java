package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the text_question layout (res/layout/text_question.xml), holding the views its users touch.
 */
public final class TextQuestionBinding {
    private final LinearLayout rootView;

    public final TextView groupTitle;
    public final TextView questionText;
    /**
     * An EditText, unlike the other fields. A view of another type under answer_input throws
     * ClassCastException in bind.
     */
    public final EditText answerInput;
    public final TextView counterText;

    private TextQuestionBinding(LinearLayout rootView, TextView groupTitle, TextView questionText, EditText answerInput, TextView counterText) {
        this.rootView = rootView;
        this.groupTitle = groupTitle;
        this.questionText = questionText;
        this.answerInput = answerInput;
        this.counterText = counterText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TextQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView runs only for attachToParent true, which needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.text_question, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TextQuestionBinding bind(View view) {
        // Cast before lookups, so a wrong root type fails before missing IDs are checked.
        LinearLayout rootView = (LinearLayout) view;
        // Checked in field order. The first missing view throws with its resource name and stops
        // the rest.
        TextView groupTitle = ViewBindings.findChildViewById(rootView, R.id.group_title);
        if (groupTitle == null) return missing(rootView, R.id.group_title);
        TextView questionText = ViewBindings.findChildViewById(rootView, R.id.question_text);
        if (questionText == null) return missing(rootView, R.id.question_text);
        EditText answerInput = ViewBindings.findChildViewById(rootView, R.id.answer_input);
        if (answerInput == null) return missing(rootView, R.id.answer_input);
        TextView counterText = ViewBindings.findChildViewById(rootView, R.id.counter_text);
        if (counterText == null) return missing(rootView, R.id.counter_text);
        return new TextQuestionBinding(rootView, groupTitle, questionText, answerInput, counterText);
    }

    /**
     * Always throws. Returning the binding type lets bind use return missing(...).
     */
    private static TextQuestionBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
