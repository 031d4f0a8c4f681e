/*
 * Shows a free-text question whose length can be bounded by the question's left field as a minimum
 * and its right field as a maximum. When the question is enabled, bind attaches a text watcher.
 * The watcher copies the input into text, shows or hides Next depending on emptiness, and
 * refreshes the length counter. getQuestionType builds a message from the same bounds, and
 * getAnswers wraps the text as free text. getNextDestination follows only operator-3 decisions,
 * and restoreAnswers puts stored text back into both the field and the input widget.
 */
package app.survey;

import com.valtevel.woworker.R;
import app.databinding.TextQuestionBinding;

import strings.StringDecoder;
import app.util.LanguageManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class TextQuestionView implements AnswerOption {
    private final TextQuestionBinding binding;
    private Question question;
    private final SurveyHost callback;
    /**
     * Latest input, null until the watcher or restoreAnswers sets it; each method here treats null
     * the same as empty.
     */
    private String text;

    public TextQuestionView(Context context, SurveyHost callback) {
        this.callback = callback;
        binding = TextQuestionBinding.inflate((LayoutInflater) context.getSystemService(StringDecoder.decode(-9120104598865588880L)), null, false);
        AppUtils.tintEditText(binding.answerInput);
    }

    /**
     * Fills the counter badge and tints it. The error colour shows while the text is shorter than
     * left or longer than right; otherwise the ok colour shows.
     */
    private void updateCounter() {
        String info = StringDecoder.decode(-9120105371959702160L);
        Context context = binding.getRoot().getContext();
        int colorError = ContextCompat.getColor(context, R.color.settings_footer_link);
        int colorOk = ContextCompat.getColor(context, R.color.poll_option_background);
        int color = colorError;

        boolean isLeftPresent = !TextUtils.isEmpty(question.getLeft());
        boolean isRightPresent = !TextUtils.isEmpty(question.getRight());

        // With no text, a minimum makes the badge show a decoded prefix plus the minimum in the
        // error colour. Without a minimum, it shows another decoded string in the ok colour.
        if (TextUtils.isEmpty(text)) {
            if (isLeftPresent) {
                info = StringDecoder.decode(-9120105376254669456L) + question.getLeft();
                color = colorError;
            } else {
                info = StringDecoder.decode(-9120105384844604048L);
                color = colorOk;
            }
        } else {
            // A bound that fails to parse becomes 0 through parseIntOr, and each check below also
            // needs its field to be non-empty.
            int min = AppUtils.parseIntOr(question.getLeft(), 0);
            int max = AppUtils.parseIntOr(question.getRight(), 0);

            // The minimum is checked first. Example: left "10" with text "abc" shows a prefix plus
            // 7 in the error colour. Right "5" with an eight-character text shows a prefix plus 3.
            if (isLeftPresent && text.length() < min) {
                info = StringDecoder.decode(-9120105393434538640L) + (min - text.length());
                color = colorError;
            } else if (isRightPresent && text.length() > max) {
                info = StringDecoder.decode(-9120105402024473232L) + (text.length() - max);
                color = colorError;
            } else {
                // Within the bounds, the length is appended to the initial info string and the
                // badge turns the ok colour.
                info += text.length();
                color = colorOk;
            }
        }

        binding.counterText.setText(info);
        binding.counterText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    /**
     * Returns a message rather than a type name. It starts as the decoded default and is replaced
     * by a translated template when the length is outside the bounds or a bound is not an integer.
     */
    @Override
    public String getQuestionType() {
        String message = StringDecoder.decode(-9120104689059902096L);

        if (!TextUtils.isEmpty(question.getLeft())) {
            try {
                // Null text counts as length 0, so an untouched field with left "3" fills the
                // below-minimum template with 3.
                if ((text == null ? 0 : text.length()) < Integer.parseInt(question.getLeft())) {
                    String template = LanguageManager.translate(StringDecoder.decode(-9120104693354869392L));
                    message = AppUtils.fillPlaceholder(template, question.getLeft());
                }
            } catch (NumberFormatException e) {
                // A non-integer left bound selects a second template, filled with a decoded
                // constant instead of the bound.
                String template = LanguageManager.translate(StringDecoder.decode(-9120104856563626640L));
                message = AppUtils.fillPlaceholder(template, StringDecoder.decode(-9120105019772383888L));
            }
        }

        // The right check runs second, so its message replaces the left one when both apply.
        if (!TextUtils.isEmpty(question.getRight())) {
            try {
                if ((text == null ? 0 : text.length()) > Integer.parseInt(question.getRight())) {
                    String template = LanguageManager.translate(StringDecoder.decode(-9120105032657285776L));
                    message = AppUtils.fillPlaceholder(template, question.getRight());
                }
            } catch (NumberFormatException e) {
                String template = LanguageManager.translate(StringDecoder.decode(-9120105195866043024L));
                message = AppUtils.fillPlaceholder(template, StringDecoder.decode(-9120105359074800272L));
            }
        }

        return message;
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean enabled) {
        this.question = question;

        binding.questionText.setText(question.getQuestion());
        binding.groupTitle.setText(group.getTitle());
        callback.setHasImages(false);

        if (!TextUtils.isEmpty(group.getColor())) {
            int color = Color.parseColor(group.getColor());

            if (AppUtils.isDarkColor(color)) {
                binding.groupTitle.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.category_counter_selected));
            } else {
                binding.groupTitle.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.comment_entry_stroke));
            }

            binding.groupTitle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.groupTitle.setTextColor(AppUtils.primaryColor);
        }

        // When disabled, no watcher is attached and the input is switched off, so text changes
        // only through restoreAnswers.
        if (enabled) {
            binding.answerInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    text = editable.toString();

                    if (TextUtils.isEmpty(text)) {
                        // Clearing the field hides Next again with INVISIBLE, which keeps its
                        // layout space.
                        callback.setNextVisibility(question, View.INVISIBLE);
                    } else {
                        callback.setNextVisibility(question, View.VISIBLE);
                    }

                    updateCounter();
                }
            });

            binding.answerInput.setEnabled(true);

            // The counter is shown and filled at bind only when a bound exists, but the watcher
            // calls updateCounter on every change either way.
            if (!TextUtils.isEmpty(question.getLeft()) || !TextUtils.isEmpty(question.getRight())) {
                binding.counterText.setVisibility(View.VISIBLE);
                updateCounter();
            }
        } else {
            binding.answerInput.setEnabled(false);
        }
    }

    @Override
    public ArrayList getAnswers() {
        ArrayList answers = null;

        if (!TextUtils.isEmpty(text)) {
            // Null when the text is empty; otherwise one answer with a fixed decoded value and the
            // input as free text.
            answers = new ArrayList();

            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setValue(StringDecoder.decode(-9120104667585065616L));
            answer.setFreeText(text);

            answers.add(answer);
        }

        return answers;
    }

    @Override
    public String getNextDestination() {
        // The text is not consulted here. Each operator-3 decision overwrites nextStep, so the
        // last one wins; with none, the decoded default is returned.
        String nextStep = StringDecoder.decode(-9120104676175000208L);

        for (Decision decision : question.getDecisions()) {
            if (decision.getOperator() == 3) {
                nextStep = decision.getDestinationId();
            }
        }

        return nextStep;
    }

    @Override
    public void restoreAnswers(ArrayList answers) {
        // text is set directly because a disabled view has no watcher. When enabled, setText also
        // fires the watcher, which sets text again, updates Next and refreshes the counter.
        text = ((Answer)answers.get(0)).getFreeText();
        binding.answerInput.setText(((Answer)answers.get(0)).getFreeText());
    }
}
