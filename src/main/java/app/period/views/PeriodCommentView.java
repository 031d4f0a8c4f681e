/*
 * Shows a period block's comment as a single card. The author image, name, delete and reply
 * controls are hidden, and the header, comment text and formatted comment date are filled in.
 * Tapping can be enabled in bindViews. A tap opens an input dialog prefilled with the shown text,
 * and its result goes to the listener with the block id and questions.
 */
package app.period.views;

import app.base.BaseActivity;

import app.databinding.PeriodCommentViewBinding;

import app.profile.evaluation.QuestionBlockListener;

import app.util.DateUtils;
import app.util.LanguageManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

public class PeriodCommentView extends LinearLayout {
    private PeriodBlock block;
    private PeriodCommentViewBinding binding;
    private Context context;
    private QuestionBlockListener listener;
    private int moduleType;
    private UserPeriodComplete user;

    public PeriodCommentView(Context context, UserPeriodComplete userPeriodComplete, PeriodBlock periodBlock, int moduleType, QuestionBlockListener questionBlockListener) {
        super(context);
        this.context = context;
        this.user = userPeriodComplete;
        this.block = periodBlock;
        this.moduleType = moduleType;
        this.listener = questionBlockListener;
        bindViews();
    }

    private void bindViews() {
        PeriodCommentViewBinding periodCommentViewBinding = PeriodCommentViewBinding.inflate((LayoutInflater) getContext().getSystemService(strings.StringDecoder.decode(-9119801511613444752L)), this, true);
        this.binding = periodCommentViewBinding;
        periodCommentViewBinding.authorImage.setVisibility(View.GONE);
        this.binding.deleteButton.setVisibility(View.GONE);
        this.binding.authorName.setVisibility(View.GONE);
        this.binding.replyButton.setVisibility(View.GONE);
        this.binding.headerText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119801580332921488L)));
        this.binding.commentText.setText(this.block.getComment());
        this.binding.dateText.setText(DateUtils.format(this.block.getCommentDate(), strings.StringDecoder.decode(-9119801644757430928L)));
        // All four conditions must hold: module type 207, canComment 1, DateUtils.isInRange true
        // for the user's result start and finish dates, and state 1 or 3. Otherwise no listener is
        // set, and a tap does nothing; state 2 alone leaves the card inert.
        if (this.moduleType == 207 && this.block.getCanComment() == 1 && DateUtils.isInRange(this.user.getDateStartResultDate(), this.user.getDateFinishResultDate()) && (this.user.getState() == 1 || this.user.getState() == 3)) {
            this.binding.commentContainer.setOnClickListener(view -> onReplyClicked(view));
        }
    }

    private void onReplyClicked(View view) {
        // Prefills from the displayed text rather than block.getComment, and passes true as the
        // first flag, unlike the false in PeriodBlockView.
        DialogUtils.showInputDialog((BaseActivity) this.context, true, this.binding.commentText.getText().toString(), LanguageManager.translate(strings.StringDecoder.decode(-9119801717771874960L)), LanguageManager.translate(strings.StringDecoder.decode(-9119801739246711440L)), LanguageManager.translate(strings.StringDecoder.decode(-9119801838030959248L)), this.listener, this.block.getId(), this.block.getBlockQuestions());
    }
}
