/*
 * Shows a two-choice question as two checkable options, reports the choice as an Answer value and
 * picks the next destination from the question's decisions. bind sets the labels and styling, then
 * either listens for check changes or blocks touches on both options when disabled. The check
 * listener keeps at most one option checked, records a decoded value for the chosen side and tells
 * the host whether to show the next control. getAnswers, getNextDestination and restoreAnswers all
 * work from that recorded value.
 */
package app.survey;

import app.databinding.YesNoQuestionBinding;
import strings.StringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class YesNoQuestionView implements AnswerOption {

    private final YesNoQuestionBinding binding;

    // =======================
    // Variables locales
    // =======================
    private final SurveyHost listener;
    private Question question;
    /**
     * Null until the check listener or restoreAnswers sets it; getAnswers treats null as no
     * answer.
     */
    private String selectedValue;

    // =======================
    // Inicialización
    // =======================

    /**
     * Constructor
     */
    public YesNoQuestionView(Context context, SurveyHost listener) {
        this.listener = listener;
        // Uses a decoded service name for the inflater, with a null parent so the host attaches
        // the root through getView.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-9120105410614407824L));
        binding = YesNoQuestionBinding.inflate(inflater, null, false);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public String getQuestionType() {
        return StringDecoder.decode(-9120105492218786448L);
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean enable) {
        this.question = question;

        binding.questionText.setText(question.getQuestion());
        binding.titleText.setText(group.getTitle());

        // This question type has no images, so the host is told so on each bind.
        listener.setHasImages(false);

        if (!TextUtils.isEmpty(group.getColor())) {
            int color = Color.parseColor(group.getColor());

            if (AppUtils.isDarkColor(color)) {
                binding.titleText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.white));
            } else {
                binding.titleText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.black));
            }
            binding.titleText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.titleText.setTextColor(AppUtils.primaryColor);
        }

        binding.leftLabel.setText(question.getLeft());
        binding.rightLabel.setText(question.getRight());

        // Both options start unchecked on each bind.
        binding.firstOption.setChecked(false);
        binding.secondOption.setChecked(false);

        // Enabled: check changes go to checkListener. Disabled: touch listeners that return true
        // consume every touch, so the user cannot toggle either option.
        if (enable) {
            binding.firstOption.setOnCheckedChangeListener(checkListener);
            binding.secondOption.setOnCheckedChangeListener(checkListener);
        }
        else {
            binding.firstOption.setOnTouchListener((view, event) -> blockLeftTouch(view, event));
            binding.secondOption.setOnTouchListener((view, event) -> blockRightTouch(view, event));
        }
    }

    @Override
    public ArrayList getAnswers() {
        // Returns null, not an empty list, when nothing has been recorded.
        ArrayList answers = null;
        if (selectedValue != null) {
            answers = new ArrayList<>();
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setValue(selectedValue);
            answers.add(answer);
        }
        return answers;
    }

    @Override
    public String getNextDestination() {
        String nextDestination = StringDecoder.decode(-9120105479333884560L);

        // With nothing selected, the decoded default is returned without looking at decisions.
        if (selectedValue != null) {
            for (Decision decision : question.getDecisions()) {
                // A decision applies if it uses operator 3 or its value equals the selection; a
                // matching value ends the search and wins over operator 3, which always matches.
                if (decision.getOperator() == 3) {
                    nextDestination = decision.getDestinationId();
                } else if (selectedValue.equals(decision.getValue())) {
                    nextDestination = decision.getDestinationId();
                    break;
                }
            }
        }

        return nextDestination;
    }

    @Override
    public void restoreAnswers(ArrayList answers) {
        // Reads only the first answer; its value must parse as a float, or parseFloat throws
        // NumberFormatException.
        selectedValue = ((Answer) answers.get(0)).getValue();

        // A value equal to 0 checks the first option and any other value checks the second; for
        // example "0.0" selects the first and "1" the second. If checkListener is attached, these
        // setChecked calls run it, which records selectedValue again and updates the next control.
        if (Float.parseFloat(((Answer) answers.get(0)).getValue()) == 0) {
            binding.firstOption.setChecked(true);
            binding.secondOption.setChecked(false);
        } else {
            binding.firstOption.setChecked(false);
            binding.secondOption.setChecked(true);
        }
    }

    // =======================
    // Listeners
    // =======================

    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // The button counts as the right side when optionGroup holds a view with its id; that
            // branch checks the second option.
            boolean isRightOption = (binding.optionGroup.findViewById(buttonView.getId()) != null);

            if (isRightOption) {
                // Checking one option unchecks the other. That setChecked call runs this listener
                // again for the other button, which sets selectedValue first; this call then
                // overwrites it with this side's decoded value.
                if (isChecked) {
                    binding.secondOption.setChecked(true);
                    binding.firstOption.setChecked(false);
                }
                selectedValue = StringDecoder.decode(-9120103404864680592L);
            } else {
                if (isChecked) {
                    binding.secondOption.setChecked(false);
                    binding.firstOption.setChecked(true);
                }
                selectedValue = StringDecoder.decode(-9120103413454615184L);
            }

            // When neither option is checked, the next control is hidden and selectedValue is set
            // to a third decoded value.
            if (binding.secondOption.isChecked() || binding.firstOption.isChecked()) {
                listener.setNextVisibility(question, View.VISIBLE);
            } else {
                listener.setNextVisibility(question, View.INVISIBLE);
                selectedValue = StringDecoder.decode(-9120103422044549776L);
            }
        }
    };

    /**
     * Returning true consumes the touch, so the option never reacts to it.
     */
    private static boolean blockLeftTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    private static boolean blockRightTouch(View view, MotionEvent motionEvent) {
        return true;
    }

}
