/*
 * Shows vote results for a poll: one PollOptionResultView per option, each bound with the poll's
 * total vote count and whether it ties for the highest count. The voted flag from the constructor
 * goes unchanged to every result row. A null or empty options list leaves the container empty.
 */
package app.poll;

import results.PollOptionResultView;

import app.databinding.PollLayoutBinding;

import strings.StringDecoder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import java.util.Collections;
import java.util.Comparator;

public class PollResultsView extends LinearLayout {
    private Poll poll;
    private boolean voted;
    private PollLayoutBinding binding;
    Context context;

    public PollResultsView(Context context, Poll poll, boolean voted) {
        super(context);
        this.context = context;
        this.poll = poll;
        this.voted = voted;
        buildResults();
    }

    private void buildResults() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120129711539368592L));
        binding = PollLayoutBinding.inflate(inflater, this, true);

        if (poll.getOptions() != null && poll.getOptions().size() > 0) {
            // Collections.max with VotesComparator returns an option with the highest count; only
            // that count is used afterwards.
            PollOptions highestVoted = Collections.max(poll.getOptions(), new VotesComparator());
            // Summed over all options, e.g. votes 3, 5 and 5 give a total of 13.
            int totalVotes = 0;
            for (PollOptions option : poll.getOptions()) {
                totalVotes += option.getVotes();
            }

            for (PollOptions option : poll.getOptions()) {
                // Compares counts, so every tied option is flagged: with 3, 5 and 5 both options
                // at 5 are most voted.
                boolean mostVoted = option.getVotes() == highestVoted.getVotes();
                PollOptionResultView optionResult = new PollOptionResultView(context);
                optionResult.bind(option, totalVotes, mostVoted, voted);

                binding.container.addView(optionResult);
            }
        }
    }

    /**
     * Orders options by vote count ascending; equal counts compare as 0.
     */
    public static class VotesComparator implements Comparator<PollOptions> {

        public int compareVotes(PollOptions o1, PollOptions o2) {
            if (o1.getVotes() < o2.getVotes()) {
                return -1;
            }
            if (o1.getVotes() == o2.getVotes()) {
                return 0;
            }
            return 1;
        }

        @Override
        public int compare(PollOptions o1, PollOptions o2) {
            return compareVotes(o1, o2);
        }
    }
}
