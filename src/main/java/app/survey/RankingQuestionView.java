/*
 * Shows a ranking question: a header styled from the survey group's color and a list of the
 * question's options that can be reordered by dragging when enabled. bind must run first, because
 * it creates the OptionAdapter that getAnswers and restoreAnswers read. The adapter's drag handles
 * call startDrag, which forwards to the ItemTouchHelper that is attached only when enabled. The
 * answer is one Answer whose free text is the option scores in current order, joined by a decoded
 * separator. restoreAnswers splits that text to put the options back in that order.
 */
package app.survey;

import app.databinding.ViewRankingQuestionBinding;
import strings.StringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.beans.SurveyGroup;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RankingQuestionView implements AnswerOption, DragStarter {

    private final Context context;

    // =======================
    // Variables locales
    // =======================
    private final SurveyHost listener;
    private final ViewRankingQuestionBinding binding;
    private Question question;
    /**
     * One MultimediaFile per option with a non-empty image name, rebuilt by loadMediaFiles.
     */
    private ArrayList mediaFiles = new ArrayList();
    private OptionAdapter adapter;
    /**
     * Holds the last list built by getAnswers or passed to restoreAnswers.
     */
    ArrayList answers;
    /**
     * Set only when bind runs with enable true; startDrag checks it for null.
     */
    private ItemTouchHelper touchHelper;

    // =======================
    // Inicialización
    // =======================

    /**
     * Constructor
     */
    public RankingQuestionView(Context context, SurveyHost listener) {
        this.context = context;
        this.listener = listener;
        // The inflater comes from getSystemService with a decoded service name; inflating with a
        // null parent leaves attaching the root to the host through getView.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-9120102833634030224L));
        binding = ViewRankingQuestionBinding.inflate(inflater, null, false);
    }

    // =======================
    // Métodos privados
    // =======================

    private void notifyHasImages(Question question) {
        boolean hasImages = false;

        // Stops at the first option with an image, and treats a null option list as having no
        // images.
        for (int i = 0; question.getOptions() != null && i < question.getOptions().size() && !hasImages; i++) {
            if (!TextUtils.isEmpty(question.getOptions().get(i).getImage()))
                hasImages = true;
        }

        listener.setHasImages(hasImages);
    }

    private void setupAdapter(boolean enable) {
        // Passes this view as the DragStarter, so handle touches reach startDrag.
        adapter = new OptionAdapter(context, listener, question, enable, this);
        // The touch helper is attached only when enabled, so a disabled question cannot be
        // reordered.
        if (enable) {
            ItemMoveCallback callback = new ItemMoveCallback(adapter);
            touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(binding.recyclerView);
        }
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadMediaFiles() {
        // Starts a new list on each call, so repeated binds do not pile up entries.
        mediaFiles = new ArrayList<>();

        for (int i = 0; i < question.getOptions().size(); i++) {

            QuestionOption option = question.getOptions().get(i);

            String imageName = option.getImage();

            if (!TextUtils.isEmpty(imageName)) {
                String imageUrl = imageName;

                // The image name itself serves as the URL, and the name without extension as the
                // file name.
                MultimediaFile mediaFile = new MultimediaFile(imageUrl, AppUtils.getFileNameWithoutExtension(imageName), true);

                mediaFiles.add(mediaFile);
            }

        }

    }

    private void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    // =======================
    // Interfaces
    // =======================

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Does nothing when no touch helper exists, that is, when bind ran with enable false or
        // has not run.
        if (touchHelper != null) touchHelper.startDrag(viewHolder);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public String getQuestionType() {
        return StringDecoder.decode(-9120102958188081808L);
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean enable) {
        this.question = question;

        binding.questionText.setText(question.getQuestion());
        binding.titleText.setText(group.getTitle());

        // Set before the adapter on every bind, so the RecyclerView has a layout manager when it
        // gets the adapter.
        setupLayoutManager();

        notifyHasImages(question);

        // With a group color, the title text is white on dark colors and black on light ones, and
        // the title background is tinted with that color; without one, the text uses the primary
        // color. Color.parseColor throws IllegalArgumentException on an unparsable string.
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

        // With no options, neither media files nor the adapter are set up.
        if (this.question.getOptions() != null) {
            loadMediaFiles();
            setupAdapter(enable);
        }
    }

    @Override
    public ArrayList getAnswers() {
        answers = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        // Reads scores in display order. For example, scores 3, 1 and 2 build "3s1s2s", which the
        // trim turns into "3s1s2", where s is the decoded separator.
        for (QuestionOption option : (ArrayList<QuestionOption>) adapter.getItems()) {
            sb.append(option.getScore()).append(StringDecoder.decode(-9120102902353506960L));
        }

        // Drop the trailing separator
        if (sb.length() > 0) sb.setLength(sb.length() - 1);

        // Always exactly one answer; with no options its free text is empty.
        Answer answer = new Answer();
        answer.setId(question.getId());
        answer.setFreeText(sb.toString());
        answers.add(answer);

        return answers;
    }

    @Override
    public String getNextDestination() {
        String nextDestination = StringDecoder.decode(-9120102945303179920L);

        // Only operator 3 is checked, and the last such decision wins; with none, the decoded
        // default is returned.
        for (Decision decision : question.getDecisions()) {
            if (decision.getOperator() == 3)
                nextDestination = decision.getDestinationId();
        }

        return nextDestination;
    }

    @Override
    public void restoreAnswers(ArrayList answers) {
        this.answers = answers;

        // Reads only the first answer. String.split treats the decoded separator as a regular
        // expression.
        String answerText = ((Answer) answers.get(0)).getFreeText();
        String[] scores = answerText.split(StringDecoder.decode(-9120102910943441552L));
        List selectedOptions = Arrays.asList(scores);

        HashMap options = new HashMap<>();

        // Maps each score to its option; if two options share a score, only the later one is kept.
        for (QuestionOption option : (ArrayList<QuestionOption>) adapter.getItems()) {
            options.put(option.getScore(), option);
        }

        ArrayList orderedOptions = new ArrayList<>();
        String score;
        for (Object value : selectedOptions) {
            score = (String) value;
            // A saved score with no matching option adds null to the list.
            orderedOptions.add(options.get(score));
        }

        // getAnswers reads the order set here from now on.
        adapter.setData(orderedOptions);
    }

}
