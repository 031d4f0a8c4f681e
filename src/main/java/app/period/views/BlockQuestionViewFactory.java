/*
 * Builds the widget for one question of a period block. The constructor only stores its arguments.
 * buildView asks QuestionWidgetFactory for a widget from the user, block, question, index and
 * listener. It appends that widget's view to the view holder's container and then restores a
 * previously selected option into it. Every call that gets a widget adds another view to the
 * container, so it should run once per holder.
 */
package app.period.views;

import questions.QuestionWidget;
import questions.QuestionWidgetFactory;

import app.profile.evaluation.QuestionBlockListener;

import android.content.Context;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.DetailBlockAdapter;

public class BlockQuestionViewFactory {
    private PeriodBlock block;
    private Context context;
    private DetailBlockAdapter.QuestionViewHolder host;
    private int index;
    private QuestionBlockListener listener;
    private BlockQuestion question;
    private UserPeriodComplete user;

    public BlockQuestionViewFactory(Context context, UserPeriodComplete userPeriodComplete, PeriodBlock periodBlock, BlockQuestion blockQuestion, DetailBlockAdapter.QuestionViewHolder questionViewHolder, int i, QuestionBlockListener questionBlockListener) {
        this.context = context;
        this.user = userPeriodComplete;
        this.block = periodBlock;
        this.question = blockQuestion;
        this.host = questionViewHolder;
        this.index = i;
        this.listener = questionBlockListener;
    }

    public QuestionWidget buildView() {
        QuestionWidget questionWidget = new QuestionWidgetFactory(this.context).create(this.user, this.block, this.question, this.index, this.listener);
        // A null widget is returned as is, with nothing added to the container.
        if (questionWidget != null) {
            this.host.container.addView(questionWidget.getView());
            // -1 marks a question without a selected option.
            if (this.question.getSelectedOptionId() != -1.0d) {
                // The response is set after the view is in the container, so the widget already
                // shows when its value changes.
                questionWidget.setValueResponse(this.question.getSelectedOptionId());
            }
        }
        return questionWidget;
    }
}
