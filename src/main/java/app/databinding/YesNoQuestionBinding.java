package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the yes_no_question layout (res/layout/yes_no_question.xml), holding the views its users touch.
 */
public final class YesNoQuestionBinding {
    private final LinearLayout rootView;

    public final TextView titleText;
    public final TextView questionText;
    public final RadioGroup optionGroup;
    public final RadioButton firstOption;
    public final RadioButton secondOption;
    public final TextView leftLabel;
    public final TextView rightLabel;

    private YesNoQuestionBinding(LinearLayout rootView, TextView titleText, TextView questionText, RadioGroup optionGroup, RadioButton firstOption, RadioButton secondOption, TextView leftLabel, TextView rightLabel) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.questionText = questionText;
        this.optionGroup = optionGroup;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static YesNoQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static YesNoQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent's layout params apply. attachToParent
        // true with a null parent throws from addView.
        View view = inflater.inflate(R.layout.yes_no_question, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Seven views in field order. The first one absent throws NullPointerException naming it. The
     * two radio buttons are looked up under the whole root, not inside optionGroup, so they are
     * found wherever they sit in the layout.
     */
    public static YesNoQuestionBinding bind(View view) {
        // Cast before any lookup, so a root of another type fails with ClassCastException before
        // any id is checked.
        LinearLayout rootView = (LinearLayout) view;
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) return missing(rootView, R.id.title_text);
        TextView questionText = ViewBindings.findChildViewById(rootView, R.id.question_text);
        if (questionText == null) return missing(rootView, R.id.question_text);
        RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, R.id.option_group);
        if (optionGroup == null) return missing(rootView, R.id.option_group);
        RadioButton firstOption = ViewBindings.findChildViewById(rootView, R.id.first_option);
        if (firstOption == null) return missing(rootView, R.id.first_option);
        RadioButton secondOption = ViewBindings.findChildViewById(rootView, R.id.second_option);
        if (secondOption == null) return missing(rootView, R.id.second_option);
        TextView leftLabel = ViewBindings.findChildViewById(rootView, R.id.left_label);
        if (leftLabel == null) return missing(rootView, R.id.left_label);
        TextView rightLabel = ViewBindings.findChildViewById(rootView, R.id.right_label);
        if (rightLabel == null) return missing(rootView, R.id.right_label);
        return new YesNoQuestionBinding(rootView, titleText, questionText, optionGroup, firstOption, secondOption, leftLabel, rightLabel);
    }

    /**
     * Never returns. The binding return type only lets bind write "return missing(...)" on each
     * failing path.
     */
    private static YesNoQuestionBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
