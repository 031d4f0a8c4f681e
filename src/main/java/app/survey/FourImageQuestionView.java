/*
 * Shows a question answered by tapping one of four images, which map onto a five-entry values
 * array with the middle entry unused. bind returns all the images to full opacity. When the
 * question is enabled, bind also tags the images 0, 1, 3 and 4 and attaches one shared listener.
 * That listener dims every image, highlights the tapped one, stores values[tag] and reveals Next.
 * getAnswers and getNextDestination read selectedValue; restoreAnswers sets it and highlights an
 * image by comparing the stored value as a float.
 */
package app.survey;

import com.valtevel.woworker.R;
import app.databinding.FourImageQuestionBinding;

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

public class FourImageQuestionView implements AnswerOption{
    private final FourImageQuestionBinding binding;
    private final SurveyHost callback;
    /**
     * Indexed by image tag. The four images use entries 0, 1, 3 and 4, so a tap never stores entry
     * 2.
     */
    private final String[] values = {
            StringDecoder.decode(-9120103091332067984L),
            StringDecoder.decode(-9120103099922002576L),
            StringDecoder.decode(-9120103121396839056L),
            StringDecoder.decode(-9120103142871675536L),
            StringDecoder.decode(-9120103164346512016L)
    };
    private Question question;
    /**
     * Null until a tap or restoreAnswers sets it; while it is null, getAnswers returns null and
     * getNextDestination returns the default.
     */
    private String selectedValue;

    public FourImageQuestionView(Context context, SurveyHost callback) {
        this.callback = callback;
        binding = FourImageQuestionBinding.inflate((LayoutInflater) context.getSystemService(StringDecoder.decode(-9120103172936446608L)), null, false);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dimAll();
            highlightImage((ImageView) v);

            // Example: the third image carries tag 3, so tapping it stores values[3], not
            // values[2].
            selectedValue = values[(Integer) v.getTag()];

            callback.setNextVisibility(question, View.VISIBLE);
        }
    };

    private void dimAll() {
        dimImage(binding.firstImage);
        dimImage(binding.secondImage);
        dimImage(binding.thirdImage);
        dimImage(binding.fourthImage);
    }

    private void highlightAll() {
        highlightImage(binding.firstImage);
        highlightImage(binding.secondImage);
        highlightImage(binding.thirdImage);
        highlightImage(binding.fourthImage);
    }

    private void dimImage(ImageView imageView) {
        // An alpha of 125 out of 255 draws an image at about half opacity; highlightImage sets it
        // back to 255.
        imageView.getDrawable().setAlpha(125);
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
        return StringDecoder.decode(-9120103254540825232L);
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

        // Returning every image to full opacity on each bind clears the dimming left by any
        // earlier selection.
        highlightAll();

        // Disabled questions get no listeners or tags, so only restoreAnswers can mark an image.
        if (enabled) {
            binding.firstImage.setOnClickListener(clickListener);
            binding.firstImage.setTag(0);
            binding.secondImage.setOnClickListener(clickListener);
            binding.secondImage.setTag(1);
            // the middle value (index 2) has no image in this layout
            binding.thirdImage.setOnClickListener(clickListener);
            binding.thirdImage.setTag(3);
            binding.fourthImage.setOnClickListener(clickListener);
            binding.fourthImage.setTag(4);
        }
    }

    /**
     * Uses exact float comparison: 0, 0.25, 0.75 and 1 map to the first through fourth image. A
     * value of 0.5, or any other number, leaves all four images dimmed.
     */
    private void selectByValue(float value) {
        dimAll();

        if (value == 0.0f) {
            highlightImage(binding.firstImage);
        } else if (value == 0.25f) {
            highlightImage(binding.secondImage);
        } else if (value == 0.75f) {
            highlightImage(binding.thirdImage);
        } else if (value == 1.0f) {
            highlightImage(binding.fourthImage);
        }
    }

    @Override
    public ArrayList getAnswers() {
        // Null when nothing is selected; otherwise a single answer holding the question id and the
        // selected string.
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
        String nextStep = StringDecoder.decode(-9120103241655923344L);

        if (selectedValue != null) {
            // A matching value ends the search and wins over operator 3, which always matches.
            // A decision's value indexes the full five-entry values array.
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
        // Reads only the first answer. selectedValue is replaced before the float parse, so a
        // non-numeric value throws NumberFormatException with selectedValue already changed.
        selectedValue = ((Answer)answers.get(0)).getValue();
        selectByValue(Float.parseFloat(((Answer)answers.get(0)).getValue()));
    }
}
