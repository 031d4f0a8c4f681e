/*
 * Shows a poll attached to a story: the tappable options while the poll's end date is still ahead
 * and the story reports no vote, otherwise the results. Below them, a deadline line reads either
 * as ended or as a deadline followed by the formatted end date. Tapping an option opens a
 * confirmation dialog whose positive action reports the vote to the PollVoteListener. Whether any
 * option is marked correct picks between two wordings of each text.
 */
package app.poll;

import app.base.BaseActivity;

import app.feed.listener.PollVoteListener;

import app.databinding.PollLayoutBinding;

import strings.StringDecoder;

import app.util.LanguageManager;
import app.util.DateUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.beans.Story;

import java.util.Date;

public class PollView extends LinearLayout {
    private Story story;
    private PollLayoutBinding binding;
    Context context;
    /**
     * Set in init before the content is chosen; read by the text getters and by confirmVote.
     */
    private boolean hasCorrect;
    /**
     * When false, options are shown with no tap handler.
     */
    private boolean clickable;
    private PollVoteListener listener;

    public PollView(Context context, Story story, PollVoteListener listener, boolean clickable) {
        super(context);
        this.context = context;
        this.story = story;
        this.listener = listener;
        this.clickable = clickable;
        init();
    }

    /**
     * Scans every option without stopping early; a list with no correct option gives false.
     */
    private boolean hasCorrectAnswer() {
        boolean hasCorrect = false;
        for (PollOptions option : story.getPoll().getOptions()) {
            if (option.isCorrect()) {
                hasCorrect = true;
            }
        }
        return hasCorrect;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120129780258845328L));
        binding = PollLayoutBinding.inflate(inflater, this, true);

        // The parsed end date drives both the options-or-results choice and the deadline text.
        Date date = DateUtils.parse(story.getPoll().getDate_to());
        Date now = new Date();

        hasCorrect = hasCorrectAnswer();

        // Voting is only offered while the poll is open and the user has not voted yet
        if (story.getVoted() == 0 && date.after(now)) {
            View.OnClickListener listener = null;
            if (clickable) {
                listener = this::onOptionClicked;
            }
            binding.container.addView(new PollOptionsView(context, story.getPoll(), listener));
        } else {
            // hasCorrect is what the results view receives as its voted argument.
            binding.container.addView(new PollResultsView(context, story.getPoll(), hasCorrect));
        }

        binding.container.setClickable(false);

        binding.deadlineText.setVisibility(VISIBLE);
        // An end date exactly equal to now is neither after nor before it, so results are shown
        // alongside the deadline wording.
        if (date.before(now)) {
            binding.deadlineText.setText(getTextEnded());
        } else {
            binding.deadlineText.setText(getTextDeadline().concat(StringDecoder.decode(-9120129848978322064L)).concat(DateUtils.formatDate(story.getPoll().getDate_to(), StringDecoder.decode(-9120129857568256656L))));
        }
    }

    private void onOptionClicked(View view) {
        // Relies on the tag set by PollOptionsView; context must be a BaseActivity for the dialog.
        PollOptions option = (PollOptions) view.getTag();
        DialogUtils.showTwoButtonsDialog(((BaseActivity) context), getTitleConfirm(), getMsgConfirm().concat(StringDecoder.decode(-9120130179690803856L)).concat(option.getText()), LanguageManager.translate(StringDecoder.decode(-9120130188280738448L)), LanguageManager.translate(StringDecoder.decode(-9120130218345509520L)), (dialogInterface, i) -> confirmVote(option, dialogInterface, i));

    }

    private void confirmVote(PollOptions option, DialogInterface dialogInterface, int which) {
        // Reached only from the dialog's positive action; sends the story id, the option id,
        // whether the poll has a correct answer and whether this option is it.
        listener.onVote(story.getId(), option.getId(), hasCorrect, option.isCorrect());

    }

    /**
     * Each text getter translates one of two decoded keys chosen by hasCorrect.
     */
    private String getMsgConfirm() {
        return hasCorrect ? LanguageManager.translate(StringDecoder.decode(-9120130248410280592L)) : LanguageManager.translate(StringDecoder.decode(-9120130317129757328L));
    }

    private String getTextDeadline() {
        return hasCorrect ? LanguageManager.translate(StringDecoder.decode(-9120129930582700688L)) : LanguageManager.translate(StringDecoder.decode(-9120130007892112016L));
    }

    private String getTextEnded() {
        return hasCorrect ? LanguageManager.translate(StringDecoder.decode(-9120130068021654160L)) : LanguageManager.translate(StringDecoder.decode(-9120130132446163600L));
    }

    private String getTitleConfirm() {
        return hasCorrect ? LanguageManager.translate(StringDecoder.decode(-9120130372964332176L)) : LanguageManager.translate(StringDecoder.decode(-9120130433093874320L));
    }

}
