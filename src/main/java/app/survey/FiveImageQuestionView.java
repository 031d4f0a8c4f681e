/*
 * Shows a question answered by tapping one of five images, each tied to an entry of values. bind
 * returns every image to full opacity. When the question is enabled, bind also tags the images 0-4
 * and attaches one shared click listener. That listener dims all the images, highlights the tapped
 * one, stores its value and reveals Next. getAnswers and getNextDestination read selectedValue;
 * restoreAnswers sets it and highlights the matching image by comparing the value as a float.
 */
package app.survey;

import com.valtevel.woworker.R;
import app.databinding.FiveImageQuestionBinding;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class FiveImageQuestionView implements AnswerOption{
    private final FiveImageQuestionBinding binding;
    private final SurveyHost callback;
    /**
     * The order must match the tags 0-4 set in bind. restoreAnswers parses stored values as floats.
     */
    private final String[] values = {
            StringDecoder.decode(-9120104431361864336L),
            StringDecoder.decode(-9120104439951798928L),
            StringDecoder.decode(-9120104461426635408L),
            StringDecoder.decode(-9120104482901471888L),
            StringDecoder.decode(-9120104504376308368L),
    };
    private Question question;
    /**
     * Null until a tap or restoreAnswers sets it; while it is null, getAnswers returns null and
     * getNextDestination returns the default.
     */
    private String selectedValue;

    public FiveImageQuestionView(Context context, SurveyHost callback) {
        this.callback = callback;
        binding = FiveImageQuestionBinding.inflate((LayoutInflater) context.getSystemService(StringDecoder.decode(-9120104512966242960L)), null, false);
    }

    /**
     * Shared by all five images. The tag it reads is set in bind together with the listener, and
     * both are set only for an enabled question.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dimAll();
            highlightImage((ImageView) v);

            // Example: a tap on the third image, tagged 2, stores values[2].
            selectedValue = values[(Integer) v.getTag()];

            callback.setNextVisibility(question, View.VISIBLE);
        }
    };

    private void dimAll() {
        dimImage(binding.firstImage);
        dimImage(binding.secondImage);
        dimImage(binding.thirdImage);
        dimImage(binding.fourthImage);
        dimImage(binding.fifthImage);
    }

    private void dimImage(ImageView imageView) {
        // An alpha of 125 out of 255 draws the image at about half opacity; highlightImage sets it
        // back to 255.
        imageView.getDrawable().setAlpha(125);
    }

    private void highlightAll() {
        highlightImage(binding.firstImage);
        highlightImage(binding.secondImage);
        highlightImage(binding.thirdImage);
        highlightImage(binding.fourthImage);
        highlightImage(binding.fifthImage);
    }

    private void highlightImage(ImageView imageView) {
        imageView.getDrawable().setAlpha(255);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public String getQuestionType() {
        return StringDecoder.decode(-9120104594570621584L);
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

        // Every bind returns all five images to full opacity, clearing any earlier dimming before
        // a selection dims them again.
        highlightAll();

        // When disabled, no listeners or tags are set, so taps do nothing and only restoreAnswers
        // can mark a choice.
        if (enabled) {
            binding.firstImage.setOnClickListener(clickListener);
            binding.firstImage.setTag(0);
            binding.secondImage.setOnClickListener(clickListener);
            binding.secondImage.setTag(1);
            binding.thirdImage.setOnClickListener(clickListener);
            binding.thirdImage.setTag(2);
            binding.fourthImage.setOnClickListener(clickListener);
            binding.fourthImage.setTag(3);
            binding.fifthImage.setOnClickListener(clickListener);
            binding.fifthImage.setTag(4);
        }
    }

    /**
     * Compares the parsed float exactly with 0, 0.25, 0.5, 0.75 and 1, which map to the first
     * through fifth image. Any other number leaves all five images dimmed.
     */
    private void selectByValue(float value) {
        dimAll();

        if (value == 0.0f) {
            highlightImage(binding.firstImage);
        } else if (value == 0.25f) {
            highlightImage(binding.secondImage);
        } else if (value == 0.5f) {
            highlightImage(binding.thirdImage);
        } else if (value == 0.75f) {
            highlightImage(binding.fourthImage);
        } else if (value == 1.0f) {
            highlightImage(binding.fifthImage);
        }
    }

    @Override
    public ArrayList getAnswers() {
        // Returns null, not an empty list, when nothing is selected. Otherwise it returns one
        // answer with the question id and the selected string as its value.
        ArrayList answers = null;
        if (selectedValue != null) {
            answers = new ArrayList();

            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setValue(selectedValue);

            answers.add(answer);
        }
        return answers;
    }

    @Override
    public String getNextDestination() {
        // With no selection, the decoded default is returned without looking at the decisions.
        String nextStep = StringDecoder.decode(-9120104581685719696L);

        if (selectedValue != null) {
            // A matching value ends the search and wins over operator 3, which always matches.
            // A decision's value is parsed as an index into values.
            for (Decision decision : question.getDecisions()) {
                if (decision.getOperator() == 3) {
                    nextStep = decision.getDestinationId();
                } else if (selectedValue.equals(values[Integer.parseInt(decision.getValue())])) {
                    nextStep = decision.getDestinationId();
                    break;
                }
            }
        }

        return nextStep;
    }

    @Override
    public void restoreAnswers(ArrayList answers) {
        // Only the first answer is read. Its value must parse as a float, or Float.parseFloat
        // throws NumberFormatException after selectedValue has already been set.
        selectedValue = ((Answer)answers.get(0)).getValue();
        selectByValue(Float.parseFloat(((Answer)answers.get(0)).getValue()));
    }
}
