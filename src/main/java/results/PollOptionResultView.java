package results;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.utils.AppUtils;

/**
 * One option of a closed or answered poll: its text and vote count, and a bar with its share of all
 * votes. The most voted options stand out in bold and the primary colour; when the user has voted,
 * a correct option is marked as well.
 */
public class PollOptionResultView extends LinearLayout {
    private final TextView text;
    private final TextView votes;
    private final ProgressBar bar;

    public PollOptionResultView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 4 dp of vertical padding in pixels; at a density of 2.0 that is 8 px.
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        text = new TextView(context);
        // Zero width with weight 1 gives the text what the count leaves, so long text wraps
        // instead of pushing the count out.
        line.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        votes = new TextView(context);
        line.addView(votes, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(PollOptions option, int totalVotes, boolean mostVoted, boolean voted) {
        text.setText(option.getText());
        votes.setText(String.valueOf(option.getVotes()));
        // A max of at least 1 keeps a poll with no votes valid. With 10 votes in all, an option
        // with 3 fills 30% of the bar.
        bar.setMax(Math.max(totalVotes, 1));
        bar.setProgress(option.getVotes());
        int style = mostVoted || (voted && option.isCorrect()) ? Typeface.BOLD : Typeface.NORMAL;
        text.setTypeface(null, style);
        votes.setTypeface(null, style);
        // Only the most voted options take the primary colour; a correct option is only bold.
        if (mostVoted) {
            text.setTextColor(AppUtils.primaryColor);
        }
    }
}
