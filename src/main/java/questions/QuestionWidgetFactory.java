package questions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.BlockOption;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.ViewUtils;

import java.util.ArrayList;

import app.profile.evaluation.QuestionBlockListener;

/**
 * Builds the answer control of a question: its title and description over one button per option
 * of the block. The value of an option is its position in the block's options. Choosing an option,
 * when the listener allows changes, stores it in the question and hands the block's questions back
 * to the listener; tapping the title selects the question.
 */
public class QuestionWidgetFactory {
    private final Context context;

    public QuestionWidgetFactory(Context context) {
        this.context = context;
    }

    /**
     * Null when the block has no options to answer with.
     */
    public QuestionWidget create(UserPeriodComplete user, PeriodBlock block, BlockQuestion question, int periodType,
                                 QuestionBlockListener listener) {
        ArrayList<BlockOption> options = block.getBlockOptions();
        // A null list and an empty list both give null, so callers must allow for having no
        // widget.
        if (options == null || options.isEmpty()) {
            return null;
        }
        return new OptionsWidget(block, question, options, periodType, listener);
    }

    private class OptionsWidget implements QuestionWidget {
        private final LinearLayout layout;
        private final ArrayList<TextView> buttons = new ArrayList<>();
        private final ArrayList<BlockOption> options;

        OptionsWidget(PeriodBlock block, BlockQuestion question, ArrayList<BlockOption> options, int periodType,
                      QuestionBlockListener listener) {
            this.options = options;
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // 8 dp pads the layout and each button; half of it, 4 dp, is the margin on each side
            // of a button.
            int padding = ViewUtils.dpToPx(8);
            layout.setPadding(0, padding, 0, padding);

            TextView title = new TextView(context);
            title.setText(question.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            // Selecting the question works even when the listener does not allow changes.
            title.setOnClickListener(v -> listener.onQuestionSelected(question));
            layout.addView(title);

            if (!TextUtils.isEmpty(question.getDescription())) {
                TextView description = new TextView(context);
                description.setText(question.getDescription());
                layout.addView(description);
            }

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(0, padding, 0, 0);
            for (int i = 0; i < options.size(); i++) {
                // The stored value is the option's index, not an id from the option, so the third
                // option is stored as 2.
                final int value = i;
                TextView button = new TextView(context);
                button.setText(options.get(i).getName());
                button.setGravity(Gravity.CENTER);
                button.setPadding(padding, padding, padding, padding);
                // Width 0 with weight 1 shares the row equally, so three options get a third each.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                // 4 dp on each side puts neighbouring buttons 8 dp apart.
                params.setMargins(padding / 2, 0, padding / 2, 0);
                button.setOnClickListener(v -> {
                    // When changes are not allowed, a tap does nothing at all, not even a
                    // highlight.
                    if (listener.isEditable()) {
                        question.setSelectedOptionId(value);
                        // The highlight is repainted before the listener hears of the change.
                        setValueResponse(value);
                        // All of the block's questions go to the listener, not only this one.
                        listener.onAnswerUpdated(block.getComment(), periodType, block.getBlockQuestions());
                    }
                });
                buttons.add(button);
                row.addView(button, params);
            }
            layout.addView(row);
            // -1 matches no index, so every option starts outlined and none is chosen. A stored
            // answer shows only once setValueResponse is called with it.
            setValueResponse(-1);
        }

        @Override
        public View getView() {
            return layout;
        }

        @Override
        public void setValueResponse(double value) {
            for (int i = 0; i < buttons.size(); i++) {
                // Each button gets its own drawable, because a shared one would give every button
                // the same state.
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(ViewUtils.dpToPx(4));
                // A null or malformed colour shows dark grey instead of failing.
                int color = parseColor(options.get(i).getColor());
                // The value is cut to an int, so 1.7 chooses index 1. Values at or below -1, or at
                // the option count or above, choose none.
                if (i == (int) value) {
                    background.setColor(color);
                    buttons.get(i).setTextColor(Color.WHITE);
                } else {
                    background.setStroke(ViewUtils.dpToPx(1), color);
                    buttons.get(i).setTextColor(color);
                }
                buttons.get(i).setBackground(background);
            }
        }

        private int parseColor(String color) {
            try {
                return Color.parseColor(color);
            } catch (RuntimeException e) {
                return Color.DKGRAY;
            }
        }
    }
}
